/*
 * Opens SafeboxInfoActivity from the basic settings screen, identifying the safe box by putting
 * its device ID in the "DeviceID" extra.
 */
package app.safebox;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.safebox.SafeboxBasicSettingsActivity;
import com.elrifen.home.ui.safebox.SafeboxInfoActivity;

public final class InfoClickListener implements View.OnClickListener {

    public final SafeboxBasicSettingsActivity activity;

    public InfoClickListener(SafeboxBasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, SafeboxInfoActivity.class);
        intent.putExtra("DeviceID", activity.device.getDeviceID());

        activity.startActivity(intent);
    }
}
