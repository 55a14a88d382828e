/*
 * Confirm action of the restart dialog: it shows progress and asks deviceApi to restart the camera
 * at its gateway URL, and RestartCameraCallback hides the progress on either outcome.
 */
package app.gateway;

import com.elrifen.home.ui.gateway.GatewayMaintenanceActivity;

import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog;

public final class RestartConfirmListener implements ConfirmDialog.OnDialogClickListener
{
    public final GatewayMaintenanceActivity activity;

    public RestartConfirmListener(GatewayMaintenanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void confirm()
    {
        int i = GatewayMaintenanceActivity.NO_INDEX;
        GatewayMaintenanceActivity gatewayMaintenanceActivity = this.activity;
        gatewayMaintenanceActivity.waitingDialog.showDialog();
        // The camera's numeric deviceType is passed as is; the callback later converts it with
        // DeviceType.valueFrom.
        gatewayMaintenanceActivity.deviceApi.restart(gatewayMaintenanceActivity.camera.getGatewayUrl(), gatewayMaintenanceActivity.deviceId, gatewayMaintenanceActivity.camera.deviceType, new RestartCameraCallback(gatewayMaintenanceActivity));
    }
}
