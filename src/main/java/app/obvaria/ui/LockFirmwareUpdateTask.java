/*
 * Firmware update prompt opened from the basic settings screen. It uses CheckUpdateTask for
 * face-module firmware and LockUpdateTask otherwise. For face firmware, confirming first shows a
 * warning: its confirm button starts the update, and its other button closes the prompt through
 * ContinueClickListener. Any other firmware updates at once.
 */
package app.obvaria.ui;

import android.view.View;

import app.alfred.ui.AlertDialogWrapper;
import app.update.CheckUpdateTask;
import app.update2.LockUpdateTask;

import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaBasicSettingsActivity;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class LockFirmwareUpdateTask extends LockFirmwareUpdateBase {
    public LockFirmwareUpdateTask(ObvaRiaBasicSettingsActivity context, ObvaRiaBasicSettingsActivity context2, String title, int progress, ObvaRia lock, boolean faceFirmware) {
        super(context, context2, title, progress);

        // Set after super() returns because the task receives this object as its listener.
        this.updateTask = faceFirmware ? new CheckUpdateTask(lock, this) : new LockUpdateTask(lock, this);

        this.faceFirmware = faceFirmware;
    }

    public final boolean faceFirmware;

    @Override
    public final String getTipsText() {
        return MiscUtils.getStringRes(R.string.wifi_lock_update_progress_tips);
    }

    @Override
    public final void onConfirm() {
        if (faceFirmware) {
            new AlertDialogWrapper(context,
                    MiscUtils.getStringRes(R.string.home_lock_setting_update_face_firmware_title),
                    MiscUtils.getStringRes(R.string.home_lock_setting_update_face_firmware_warning),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // keep update firmware
                            performUpdate();
                        }
                    },
                    new ContinueClickListener(this)).showDialog();
        } else {
            performUpdate();
        }
    }

    public final void performUpdate() {
        // The button is hidden before the base confirm starts the update, so it cannot be pressed
        // again while the update runs.
        cancelButton.setVisibility(View.GONE);

        super.onConfirm();
    }
}
