/*
 * Handles the lock's fingerprint reply during pairing: on success it records the fingerprint
 * capacity and keys on the lock's extension data and moves the owner to its next step, and on
 * failure it logs and fails the pairing after the owner's 500 ms delay.
 */
package app.binding;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;

import java.util.Arrays;

import app.ui.view.AppHelper;

public final class FingerprintStepCallback implements Callback2<byte[], AlfredError> {
    public final PairingStepsBase owner;

    public FingerprintStepCallback(PairingStepsBase owner) {
        this.owner = owner;
    }

    @Override public final void onFail(AlfredError data) {
        AlfredError error = (AlfredError) data;

        owner.error("## Step%d. get lock fingerprints failed!", owner.stepIndex2);

        owner.failWithDelay(error.toDescription());
    }

    @Override public final void onSucc(byte[] data) {
        var fpData = (byte[]) data;

        owner.logDeviceFormatted("## Step%d. try to get lock fingerprints successfully", owner.stepIndex2);

        // The first byte is read unsigned, so 0xC8 gives 200 rather than -56; the reply must hold
        // at least this byte, and the rest is converted and added as keys.
        int maxUsers = fpData[0] & 0xFF;
        owner.lock.getExt().setMaxFingerprintNum(maxUsers);
        var fingerprintData = AppHelper.keysFromBitmask((byte) 0x04, Arrays.copyOfRange(fpData, 1, fpData.length));

        owner.lock.getExt().addKeys(fingerprintData);

        owner.advanceStep();
    }
}
