/*
 * Opens AddSafeboxActivity from the settings screen for an existing safe box, passing its device
 * ID.
 */
package app.safebox;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.add.safebox.AddSafeboxActivity;
import com.elrifen.home.ui.safebox.SafeboxSettingsActivity;

public final class AddSafeboxClickListener implements View.OnClickListener {

    public final SafeboxSettingsActivity activity;

    public AddSafeboxClickListener(SafeboxSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(activity, AddSafeboxActivity.class);
        // "ComeForNetwork" set to true marks this launch as coming from an existing device rather
        // than a new add.
        intent.putExtra("ComeForNetwork", true);
        intent.putExtra("DeviceID", activity.device.getDeviceID());
        activity.startActivity(intent);
    }
}
