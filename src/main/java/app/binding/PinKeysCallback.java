/*
 * Handles the pin-key read during pairing. On success the reply is split and stored on the lock's
 * ext data, then the flow advances; on failure the error description goes to failWithDelay.
 */
package app.binding;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;

import java.util.Arrays;

import app.ui.view.AppHelper;

public final class PinKeysCallback implements Callback2<byte[], AlfredError> {
    public final PairingStepsBase flow;

    public PinKeysCallback(PairingStepsBase pairingStepsBase) {
        this.flow = pairingStepsBase;
    }

    @Override // com.elrifen.home.base.Callback2
    public final void onSucc(byte[] obj) {
        byte[] bytes = (byte[]) obj;
        PairingStepsBase pairingStepsBase = this.flow;
        pairingStepsBase.trace("## Step%d. try to get lock pin-keys successfully", Integer.valueOf(pairingStepsBase.stepIndex2));
        // first byte: maximum number of pin-keys, the rest: key bitmask
        pairingStepsBase.lock.getExt().setMaxPinkeyNum(bytes[0] & 0xff);
        // The & 0xff above reads the first byte as 0 to 255, so 0xC8 gives 200 rather than -56.
        // The mask bytes from index 1 onward are copied and decoded by keysFromBitmask with 0 as
        // its first argument, so a one-byte reply yields an empty mask. The reply must hold at
        // least one byte.
        pairingStepsBase.lock.getExt().addKeys(AppHelper.keysFromBitmask((byte) 0, Arrays.copyOfRange(bytes, 1, bytes.length)));
        pairingStepsBase.advanceStep();
    }

    @Override // com.elrifen.home.base.Callback2
    public final void onFail(AlfredError obj) {
        PairingStepsBase pairingStepsBase = this.flow;
        pairingStepsBase.error("## Step%d. get lock pin-keys failed!", Integer.valueOf(pairingStepsBase.stepIndex2));
        pairingStepsBase.failWithDelay(((AlfredError) obj).toDescription());
    }
}
