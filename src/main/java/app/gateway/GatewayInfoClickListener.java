/*
 * Opens GatewayInfoActivity for the gateway currently held by the settings activity, passing its
 * device id under "GatewayID".
 */
package app.gateway;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.gateway.GatewayBasicSettingsActivity;
import com.elrifen.home.ui.gateway.GatewayInfoActivity;

public final class GatewayInfoClickListener implements View.OnClickListener {
    public final GatewayBasicSettingsActivity activity;
    
    public GatewayInfoClickListener(final GatewayBasicSettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        GatewayBasicSettingsActivity activity;
        final Intent intent = new Intent(activity = this.activity, GatewayInfoActivity.class);
        // The id is read at click time rather than at construction, so a gateway replaced on the
        // activity later is the one used.
        intent.putExtra("GatewayID", this.activity.gateway.getDeviceID());
        activity.startActivity(intent);
    }
}
