/*
 * Confirm action of the reset dialog. It shows progress, counts the restore in analytics, unbinds
 * the slave cameras of a type-8 camera, and then requests a restore whose result
 * ResetCameraCallback handles.
 */
package app.gateway;

import com.elrifen.home.ui.gateway.GatewayMaintenanceActivity;
import com.elrifen.home.ui.gateway.UnbindSuccessListener;

import java.util.List;

import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog;
import net.jalvinex.wansviewplus.support.utils.FirebaseAnalyticsUtil;

import app.prisavio.CommonUtils;

public final class RestoreConfirmListener implements ConfirmDialog.OnDialogClickListener
{
    public final GatewayMaintenanceActivity activity;

    public RestoreConfirmListener(GatewayMaintenanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void confirm()
    {
        int NO_INDEX = GatewayMaintenanceActivity.NO_INDEX;
        GatewayMaintenanceActivity maintenanceActivity = this.activity;
        maintenanceActivity.waitingDialog.showDialog();
        // Logs an integer value of 1 under the restore counter key each time the user confirms.
        FirebaseAnalyticsUtil.getInstance(maintenanceActivity).logEventIntValue(FirebaseAnalyticsUtil.KEY_SET_CAMERA_RESTORE_FAC_NUM, 1);
        Camera camera = maintenanceActivity.camera;
        List<String> slaves = camera.slaves;
        // Device type 8 has slave cameras that are unbound before the restore
        if (slaves != null && camera.deviceType == 8 && slaves.size() > 0)
        {
            // Slave IDs with no cached camera, or whose camera is not a multiple camera, are
            // skipped.
            for (String slaveId : maintenanceActivity.camera.slaves)
            {
                Camera slave = CommonUtils.findCamera(slaveId);
                if (slave != null && slave.isMultipleCamera())
                {
                    // Each unbind is only issued here; the loop does not wait for its result, so
                    // the restore below is requested right after the last unbind call.
                    maintenanceActivity.deviceApi.unBindSub(maintenanceActivity.deviceId, slaveId, "", new UnbindSuccessListener(maintenanceActivity));
                }
            }
        }

        maintenanceActivity.deviceApi.restore(maintenanceActivity.camera.getGatewayUrl(), maintenanceActivity.deviceId, maintenanceActivity.camera.deviceType, new ResetCameraCallback(maintenanceActivity));
    }
}
