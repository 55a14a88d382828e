/*
 * Handles the result of reading the lock's SystemID during pairing. On success the raw bytes are
 * logged as hex, stored on the lock's ext data, and the step advances. On failure the error's
 * description is handed to failWithDelay instead of advancing.
 */
package app.binding;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;

public final class SystemIdStepCallback implements Callback2 {
    public final PairingStepsBase flow;

    public SystemIdStepCallback(PairingStepsBase flow) {
        this.flow = flow;
    }

    @Override // com.elrifen.home.base.Callback2
    public final void onSucc(Object obj) {
        PairingStepsBase pairingStepsBase = this.flow;
        pairingStepsBase.trace("## Step%d. We got SystemID: %s", Integer.valueOf(pairingStepsBase.stepIndex2), MiscUtils.toHexString((byte[]) obj));
        // The same byte array that was logged is the one stored. The result must be a byte[], or
        // the cast throws ClassCastException.
        pairingStepsBase.lock.getExt().setSystemID((byte[]) obj);
        pairingStepsBase.advanceStep();
    }

    @Override // com.elrifen.home.base.Callback2
    public final void onFail(Object obj) {
        PairingStepsBase pairingStepsBase = this.flow;
        pairingStepsBase.error("## Step%d. Get SystemID failed!", Integer.valueOf(pairingStepsBase.stepIndex2));
        pairingStepsBase.failWithDelay(((AlfredError) obj).toDescription());
    }
}
