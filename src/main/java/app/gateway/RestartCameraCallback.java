/*
 * Handles the result of a camera restart. Both paths hide the progress. A failure shows the
 * server's message, and a success shows the restarting notice, requests fresh device info and
 * sends a DeviceInfoEvent for the camera.
 */
package app.gateway;

import org.greenrobot.eventbus.EventBus;

import app.event.DeviceInfoEvent;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.ui.gateway.GatewayMaintenanceActivity;
import com.philips.home.R;

import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public final class RestartCameraCallback implements OkgoCommonListener<Object>
{
    public final GatewayMaintenanceActivity activity;

    public RestartCameraCallback(GatewayMaintenanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFail(int i, String str)
    {
        int NO_INDEX = GatewayMaintenanceActivity.NO_INDEX;
        BaseTaskActivity gatewayMaintenanceActivity = this.activity;
        gatewayMaintenanceActivity.waitingDialog.dismissDialog();
        MessageUtil.snackbar(gatewayMaintenanceActivity.getRootView(), str);
    }

    @Override
    public final void onSuccess(Object result)
    {
        int noIndex = GatewayMaintenanceActivity.NO_INDEX;
        GatewayMaintenanceActivity maintenanceActivity = this.activity;
        maintenanceActivity.waitingDialog.dismissDialog();
        MessageUtil.snackbar(maintenanceActivity.getRootView(), R.string.set_restarting_camera);
        GatewayMaintenanceActivity.requestDeviceInfo(maintenanceActivity);
        // The event carries the activity's deviceId and the camera's numeric deviceType converted
        // through DeviceType.valueFrom, unlike ResetCameraCallback, which uses the gateway's own
        // ID and type.
        EventBus.getDefault().post(new DeviceInfoEvent(maintenanceActivity.deviceId, DeviceType.valueFrom(maintenanceActivity.camera.deviceType)));
    }
}
