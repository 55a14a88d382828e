/*
 * Serves two callback roles in the pairing flow. As a Callback2 it receives the hardware revision
 * bytes read from the lock, and as a CloudCallback it receives the outcome of a cloud request.
 * Both success paths call advanceStep and both failure paths hand a message to failWithDelay, so
 * one instance can be passed to either kind of request.
 */
package app.binding;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;

public final class HardwareRevCallback implements CloudCallback, Callback2 {
    public final PairingStepsBase flow;

    public HardwareRevCallback(PairingStepsBase flow) {
        this.flow = flow;
    }

    @Override // app.obvaria.CloudCallback
    public void onCloudSuccess(ObvaRia obvaRia, Object obj) {
        int i = PairingStepsBase.INITIAL_STEP;
        this.flow.advanceStep();
    }

    @Override // app.obvaria.CloudCallback
    public void onCloudError(ObvaRia obvaRia, ApiError apiError) {
        int i = PairingStepsBase.INITIAL_STEP;
        // Cloud errors pass apiError.message through unchanged, while device errors in onFail are
        // converted with toDescription.
        this.flow.failWithDelay(apiError.message);
    }

    @Override // com.elrifen.home.base.Callback2
    public void onSucc(Object obj) {
        // The raw bytes become text through bytesToAscii before they are logged and before they
        // are stored as the hardware version on the lock's ext data.
        String bytesToAscii = MiscUtils.bytesToAscii((byte[]) obj);
        PairingStepsBase pairingStepsBase = this.flow;
        pairingStepsBase.trace("## Step%d. We got HardwareRev: %s", Integer.valueOf(pairingStepsBase.stepIndex2), bytesToAscii);
        pairingStepsBase.lock.getExt().setHardwareVer(bytesToAscii);
        pairingStepsBase.advanceStep();
    }

    @Override // com.elrifen.home.base.Callback2
    public void onFail(Object obj) {
        PairingStepsBase pairingStepsBase = this.flow;
        pairingStepsBase.error("## Step%d. Get HardwareRev failed!", Integer.valueOf(pairingStepsBase.stepIndex2));
        pairingStepsBase.failWithDelay(((AlfredError) obj).toDescription());
    }
}
