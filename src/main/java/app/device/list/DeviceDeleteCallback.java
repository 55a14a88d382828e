/*
 * Receives the result of a guest unbind started by GuestUnbindConfirmListener: either outcome
 * closes the CameraK_Q.LOADING dialog, and only success goes on to pass a DeviceDeleteEvent for
 * deviceId to EventBus.getDefault().post.
 */
package app.device.list;

import org.greenrobot.eventbus.EventBus;
import com.elrifen.home.model.ResponseBean;

import net.jalvinex.wansviewplus.main.device.widget.type.CameraK_Q;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.event.DeviceDeleteEvent;

public final class DeviceDeleteCallback implements OkgoCommonListener {
    public final String deviceId;

    public DeviceDeleteCallback(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public final void onSuccess(Object response) {
        ResponseBean responseBean = (ResponseBean) response;
        ProgressDialogManager.getDialogManager().dimissDialog(CameraK_Q.LOADING, 0);
        EventBus.getDefault().post(new DeviceDeleteEvent(deviceId));
    }

    @Override
    public final void onFail(int code, String message) {
        // On failure only the dialog is closed; the code and message go unused and no event is
        // sent.
        ProgressDialogManager.getDialogManager().dimissDialog(CameraK_Q.LOADING, 0);
    }
}
