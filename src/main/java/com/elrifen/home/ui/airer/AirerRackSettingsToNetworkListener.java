/*
 * Sends the user into the add-airer flow to set up the network for an existing device.
 */
package com.elrifen.home.ui.airer;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.add.airer.AddAirerActivity;

public final class AirerRackSettingsToNetworkListener implements View.OnClickListener {

    public final AirerRackSettingsActivity activity;

    public AirerRackSettingsToNetworkListener(AirerRackSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, AddAirerActivity.class);
        // "ComeForNetwork" set to true, together with the existing device's ID, is what separates
        // this launch from adding a new device.
        intent.putExtra("ComeForNetwork", true);
        intent.putExtra("DeviceID", activity.device.getDeviceID());
        activity.startActivity(intent);
    }

}
