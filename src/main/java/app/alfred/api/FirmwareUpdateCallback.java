/*
 * Returns the step 2 firmware request result to the updater: success cancels its timeout, drops
 * the camera channel and posts success, while failure posts the server message as the error.
 */
package app.alfred.api;

import com.elrifen.home.base.BaseTaskObject;

import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.UpdateBean;

public final class FirmwareUpdateCallback implements OkgoCommonListener {
    public final LockFirmwareUpdater updater;

    public FirmwareUpdateCallback(LockFirmwareUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onSuccess(Object result) {
        UpdateBean bean = (UpdateBean) result;
        BaseTaskObject.removePostTask(updater.timeoutTask);

        String deviceId = updater.camera.deviceId;
        updater.channelHelper.disconnect(deviceId, true);

        updater.postSuccess();
    }

    @Override
    public void onFail(int code, String message) {
        updater.postError(message);
    }
}
