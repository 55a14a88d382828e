/*
 * Opens SubdeviceOwnershipActivity for the activity's slaveDevice, passing its type value and id
 * as "DeviceType" and "DeviceID". Both are read at click time; a tap while slaveDevice is null
 * (no SlaveID extra) does nothing.
 */
package app.gateway;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.gateway.GatewayBasicSettingsActivity;
import com.elrifen.home.ui.gateway.SubdeviceOwnershipActivity;

public final class SubdeviceOwnershipClickListener implements View.OnClickListener {
    public final GatewayBasicSettingsActivity activity;
    
    public SubdeviceOwnershipClickListener(final GatewayBasicSettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.activity.slaveDevice == null) {
            return;
        }
        GatewayBasicSettingsActivity activity;
        final Intent intent = new Intent(activity = this.activity, SubdeviceOwnershipActivity.class);
        intent.putExtra("DeviceType", this.activity.slaveDevice.getDeviceTypeValue());
        intent.putExtra("DeviceID", this.activity.slaveDevice.getDeviceID());
        activity.startActivity(intent);
    }
}
