/*
 * Handles the result of a camera reset. A failure hides progress and shows the server message. A
 * success hides progress, shows the resetting notice, requests fresh device info and sends a
 * DeviceInfoEvent.
 */
package app.gateway;

import org.greenrobot.eventbus.EventBus;

import app.event.DeviceInfoEvent;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.ui.gateway.GatewayMaintenanceActivity;
import com.philips.home.R;

import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public final class ResetCameraCallback implements OkgoCommonListener<Object>
{
    public final GatewayMaintenanceActivity activity;

    public ResetCameraCallback(GatewayMaintenanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFail(int i, String str)
    {
        int noIndex = GatewayMaintenanceActivity.NO_INDEX;
        BaseTaskActivity gatewayMaintenanceActivity = this.activity;
        gatewayMaintenanceActivity.waitingDialog.dismissDialog();
        MessageUtil.snackbar(gatewayMaintenanceActivity.getRootView(), str);
    }

    @Override
    public final void onSuccess(Object obj)
    {
        int i = GatewayMaintenanceActivity.NO_INDEX;
        GatewayMaintenanceActivity gatewayMaintenanceActivity = this.activity;
        gatewayMaintenanceActivity.waitingDialog.dismissDialog();
        MessageUtil.snackbar(gatewayMaintenanceActivity.getRootView(), R.string.set_resetting_Camera);
        GatewayMaintenanceActivity.requestDeviceInfo(gatewayMaintenanceActivity);
        // The event names the activity's gateway by its own ID and type, not by deviceId with the
        // camera's type as RestartCameraCallback does; gateway must be non-null here.
        EventBus.getDefault().post(new DeviceInfoEvent(gatewayMaintenanceActivity.gateway.getDeviceID(), gatewayMaintenanceActivity.gateway.getType()));
    }
}
