/*
 * Opens SafeboxTouchKeysActivity from the settings screen, identifying the safe box by putting its
 * device ID in the "DeviceID" extra.
 */
package app.safebox;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.safebox.SafeboxSettingsActivity;
import com.elrifen.home.ui.safebox.SafeboxTouchKeysActivity;

public final class TouchKeysClickListener implements View.OnClickListener {

    public final SafeboxSettingsActivity activity;

    public TouchKeysClickListener(SafeboxSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, SafeboxTouchKeysActivity.class);
        intent.putExtra("DeviceID", activity.device.getDeviceID());

        activity.startActivity(intent);
    }
}
