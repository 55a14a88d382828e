/*
 * Opens basic settings for the device shown on the settings page when clicked.
 */
package com.elrifen.home.ui.airer;

import android.content.Intent;
import android.view.View;

public final class AirerRackSettingsToBasicListener implements View.OnClickListener {

    public final AirerRackSettingsActivity activity;

    public AirerRackSettingsToBasicListener(AirerRackSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, AirerRackBasicSettingsActivity.class);
        // The device ID is read at click time, so a device replaced on the activity after setup is
        // still used.
        intent.putExtra("DeviceID",
                activity.device.getDeviceID());
        activity.startActivity(intent);
    }

}
