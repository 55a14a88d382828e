/*
 * Opens the rename screen for the device shown on the basic settings page when clicked.
 */
package com.elrifen.home.ui.airer;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.model.Airer;

public final class AirerRackBasicToRenameListener implements View.OnClickListener {

    public final AirerRackBasicSettingsActivity activity;

    public AirerRackBasicToRenameListener(AirerRackBasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, AirerRackRenameActivity.class);
        // The rename screen finds the device by this "DeviceID" extra and closes if it is missing.
        intent.putExtra("DeviceID",
                ((Airer) activity.device).getDeviceID());
        activity.startActivity(intent);
    }

}
