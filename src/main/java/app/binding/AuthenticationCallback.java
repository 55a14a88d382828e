/*
 * Handles the authentication step of pairing. On success the step is logged without the returned
 * bytes and the flow advances without storing them; on failure the error's description goes to
 * failWithDelay. The result must be a byte[] and the failure object an AlfredError, or the casts
 * throw.
 */
package app.binding;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;

public final class AuthenticationCallback implements Callback2<byte[], AlfredError> {
    public final PairingStepsBase flow;

    public AuthenticationCallback(PairingStepsBase pairingStepsBase) {
        this.flow = pairingStepsBase;
    }

    @Override // com.elrifen.home.base.Callback2
    public final void onSucc(byte[] obj) {
        PairingStepsBase pairingStepsBase = this.flow;
        pairingStepsBase.trace("## Step%d. we got password3", Integer.valueOf(pairingStepsBase.stepIndex2));
        pairingStepsBase.advanceStep();
    }

    @Override // com.elrifen.home.base.Callback2
    public final void onFail(AlfredError obj) {
        PairingStepsBase pairingStepsBase = this.flow;
        pairingStepsBase.error("## Step%d. try to do authentication failed!", Integer.valueOf(pairingStepsBase.stepIndex2));
        pairingStepsBase.failWithDelay(((AlfredError) obj).toDescription());
    }
}
