/*
 * Sends the ring-sound switch's current checked state as "1" or "0" to the guest ring-sound API
 * for this gateway. The progress dialog is shown first. The callback receives the same boolean so
 * it can restore the switch if the request fails.
 */
package app.gateway;

import android.view.View;

import com.elrifen.home.ui.gateway.GatewayBasicSettingsActivity;

import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;

public final class GuestRingSoundClickListener implements View.OnClickListener {
    public final GatewayBasicSettingsActivity activity;
    
    public GuestRingSoundClickListener(final GatewayBasicSettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        final GatewayBasicSettingsActivity activity = this.activity;
        final boolean checked = activity.ringSoundSwitch.tailSwitch.isChecked();
        activity.waitingDialog.showDialog();
        new DeviceApiUnit(activity).guestRingSound(this.activity.gateway.getDeviceID(), checked ? "1" : "0", "", "", "", new GuestRingSoundCallback(this.activity, checked));
    }
}
