/*
 * Handles a click on the firmware update entry of the basic settings page.
 */
package com.elrifen.home.ui.airer;

import android.view.View;

import com.elrifen.home.model.Airer;

public final class AirerRackBasicUpdateListener implements View.OnClickListener {

    public final AirerRackBasicSettingsActivity activity;

    public AirerRackBasicUpdateListener(AirerRackBasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // No offline device
        if (((Airer) activity.device).isOnline()) {
            activity.waitingDialog.showDialog();
            activity.checkFirmwareUpdate();
        }
    }

}
