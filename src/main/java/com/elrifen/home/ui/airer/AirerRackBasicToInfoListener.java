/*
 * Opens the device information page for the device shown on the basic settings page when clicked.
 */
package com.elrifen.home.ui.airer;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.model.Airer;

public final class AirerRackBasicToInfoListener implements View.OnClickListener {

    public final AirerRackBasicSettingsActivity activity;

    public AirerRackBasicToInfoListener(AirerRackBasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, AirerRackInfoActivity.class);
        // The information page reads the device ID through this "DeviceID" extra.
        intent.putExtra("DeviceID",
                ((Airer) activity.device).getDeviceID());
        activity.startActivity(intent);
    }

}
