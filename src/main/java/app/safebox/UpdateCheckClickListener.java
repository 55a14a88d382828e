/*
 * Starts a firmware update check from the basic settings screen, showing the progress dialog
 * before calling checkFirmwareUpdate.
 */
package app.safebox;

import android.view.View;

import com.elrifen.home.ui.safebox.SafeboxBasicSettingsActivity;

public final class UpdateCheckClickListener implements View.OnClickListener {

    public final SafeboxBasicSettingsActivity activity;

    public UpdateCheckClickListener(SafeboxBasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // Clicks are ignored while the device is offline, so neither the dialog nor the check
        // starts.
        if (!activity.device.isOnline()) return;

        activity.waitingDialog.showDialog();
        activity.checkFirmwareUpdate();
    }
}
