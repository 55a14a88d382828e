/*
 * Receives the model number bytes read from the lock during pairing, stores a whitespace-free
 * version on the lock's ext data and advances. A read failure passes the error description to
 * failWithDelay.
 */
package app.binding;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;

public final class ModelNumberStepCallback implements Callback2 {
    public final PairingStepsBase flow;

    public ModelNumberStepCallback(PairingStepsBase pairingStepsBase) {
        this.flow = pairingStepsBase;
    }

    @Override // com.elrifen.home.base.Callback2
    public final void onSucc(Object obj) {
        String bytesToAscii = MiscUtils.bytesToAscii((byte[]) obj);
        PairingStepsBase pairingStepsBase = this.flow;
        pairingStepsBase.trace("## Step%d. We got ModelNumber: %s", Integer.valueOf(pairingStepsBase.stepIndex2), bytesToAscii);
        // The pattern \s* removes every whitespace character, so "AB 12 " becomes "AB12". Both the
        // raw and the converted values are logged so they can be compared.
        String replaceAll = bytesToAscii.replaceAll("\\s*", "");
        pairingStepsBase.trace("## Step%d. ModelNumber convert to \"%s\"", Integer.valueOf(pairingStepsBase.stepIndex2), replaceAll);
        pairingStepsBase.lock.getExt().setModelNumber(replaceAll);
        pairingStepsBase.advanceStep();
    }

    @Override // com.elrifen.home.base.Callback2
    public final void onFail(Object obj) {
        PairingStepsBase pairingStepsBase = this.flow;
        pairingStepsBase.error("## Step%d. Get ModelNumber failed!", Integer.valueOf(pairingStepsBase.stepIndex2));
        pairingStepsBase.failWithDelay(((AlfredError) obj).toDescription());
    }
}
