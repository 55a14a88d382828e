/*
 * Opens the gateway maintenance screen with the gateway's id under "GatewayID", but only while the
 * gateway is online.
 */
package app.gateway;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.gateway.GatewayBasicSettingsActivity;
import com.elrifen.home.ui.gateway.GatewayMaintenanceActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

public final class GatewayMaintenanceClickListener implements View.OnClickListener {
    public final GatewayBasicSettingsActivity activity;
    
    public GatewayMaintenanceClickListener(final GatewayBasicSettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        GatewayBasicSettingsActivity activity;
        if (!(activity = this.activity).gateway.isOnline()) {
            // When the gateway is offline, a long snackbar with the offline message replaces
            // navigation, and no screen opens.
            SnackbarUtils.showLong(activity.getRootView(), R.string.home_device_lock_wifilock_offline);
        }
        else {
            final Intent intent = new Intent(activity = this.activity, GatewayMaintenanceActivity.class);
            intent.putExtra("GatewayID", this.activity.gateway.getDeviceID());
            activity.startActivity(intent);
        }
    }
}
