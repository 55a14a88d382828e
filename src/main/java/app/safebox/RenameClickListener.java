/*
 * Opens SafeboxRenameActivity from the basic settings screen, identifying the safe box by its
 * device ID. This is the same "DeviceID" extra key that the other safe box listeners use.
 */
package app.safebox;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.safebox.SafeboxBasicSettingsActivity;
import com.elrifen.home.ui.safebox.SafeboxRenameActivity;

public final class RenameClickListener implements View.OnClickListener {

    public final SafeboxBasicSettingsActivity activity;

    public RenameClickListener(SafeboxBasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, SafeboxRenameActivity.class);
        intent.putExtra("DeviceID", activity.device.getDeviceID());

        activity.startActivity(intent);
    }
}
