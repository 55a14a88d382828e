/*
 * Receives the result of the camera list's hibernate request: both outcomes close the
 * CameraK_Q.LOADING dialog, and success also updates the cached device.
 */
package app.device.list;

import org.greenrobot.eventbus.EventBus;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.widget.type.CameraK_Q;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.event.DeviceOnOffEvent;

public final class DeviceHibernateCallback implements OkgoCommonListener<Object> {
    public final String deviceId;

    public DeviceHibernateCallback(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public final void onSuccess(Object response) {
        ProgressDialogManager.getDialogManager().dimissDialog(CameraK_Q.LOADING, 0);
        // The cached hibernateConfig.enable is set to 0 before the DeviceOnOffEvent with 1 is
        // built, so the cache already holds the new value when that event goes out.
        MainApplication.getApplication().getDeviceCache().get(deviceId).hibernateConfig.enable = 0;
        EventBus.getDefault().post(new DeviceOnOffEvent(deviceId, 1));
    }

    @Override
    public final void onFail(int code, String message) {
        ProgressDialogManager.getDialogManager().dimissDialog(CameraK_Q.LOADING, 0);
    }
}
