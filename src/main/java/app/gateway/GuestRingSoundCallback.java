/*
 * Handles the reply to a guest ring-sound change. On failure it dismisses the dialog and sets the
 * switch to the opposite of the requested state, restoring what was shown before. On success it
 * writes the requested state into the cached camera's config, then dismisses the dialog.
 */
package app.gateway;

import com.elrifen.home.ui.gateway.GatewayBasicSettingsActivity;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.GuestRingSound;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public final class GuestRingSoundCallback implements OkgoCommonListener<Object> {
    public final GatewayBasicSettingsActivity activity;
    public final boolean enabled;
    
    public GuestRingSoundCallback(final GatewayBasicSettingsActivity activity, final boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }
    
    @Override
    public final void onFail(final int code, final String message) {
        final int noIndex = GatewayBasicSettingsActivity.NO_INDEX;
        this.activity.waitingDialog.dismissDialog();
        this.activity.ringSoundSwitch.setChecked(!this.enabled);
    }
    
    @Override
    public final void onSuccess(final Object result) {
        // The cache is looked up by the gateway's device id; a missing entry or missing config
        // skips the update, but the dialog is still dismissed.
        final Camera value = MainApplication.getApplication().getDeviceCache().get(this.activity.gateway.getDeviceID());
        if (value != null) {
            final GuestRingSound guestRingSoundConfig = value.guestRingSoundConfig;
            if (guestRingSoundConfig != null) {
                int enable;
                // For example, a request made with the switch checked stores 1, and an unchecked
                // one stores 0.
                if (this.enabled) {
                    enable = 1;
                }
                else {
                    enable = 0;
                }
                guestRingSoundConfig.setEnable(enable);
            }
        }
        this.activity.waitingDialog.dismissDialog();
    }
}
