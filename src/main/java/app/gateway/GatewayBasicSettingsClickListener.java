/*
 * Starts a gateway firmware check on click. An offline gateway only produces a warning. Otherwise
 * it shows the progress dialog and sets updateCheckPending; FirmwareCheckCallback later dismisses
 * the dialog and clears the flag. BLE gateways are checked through the remote server, and every
 * other type gets a DeviceInfoEvent posted.
 */
package app.gateway;

import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.elrifen.home.model.DeviceType;
import com.elrifen.home.ui.gateway.GatewayBasicSettingsActivity;

import app.event.DeviceInfoEvent;

public final class GatewayBasicSettingsClickListener implements View.OnClickListener {
    public final GatewayBasicSettingsActivity activity;
    
    public GatewayBasicSettingsClickListener(final GatewayBasicSettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        GatewayBasicSettingsActivity activity;
        if (!(activity = this.activity).gateway.isOnline()) {
            activity.warn("Gateway is offline!!");
        }
        else {
            activity.waitingDialog.showDialog();
            ((GatewayBasicSettingsActivity)(activity = this.activity)).updateCheckPending = true;
            // Only BLE_GATEWAY uses the remote-server check with a request built by the gateway
            // itself.
            if (activity.gateway.getType() == DeviceType.BLE_GATEWAY) {
                activity.gateway.getRemoteServer().queryFirmwareUpdate(new FirmwareCheckCallback(activity), activity.gateway.buildCheckUpdateRequest());
            }
            else {
                EventBus.getDefault().post(new DeviceInfoEvent(activity.gateway.getDeviceID(), activity.gateway.getType()));
            }
        }
    }
}
