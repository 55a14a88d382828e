/*
 * Opens the basic settings screen from the shared lock screen's setting button, using the same
 * 2000 ms throttle as the list's settings action.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaBasicSettingsActivity;

public final class SharedLockSettingsClickListener implements View.OnClickListener
{
    public final SharedLockFragment fragment;

    public SharedLockSettingsClickListener(SharedLockFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        SharedLockFragment fragment = this.fragment;
        // The animation starts before the throttle check, so a tap within 2000 ms of the last
        // operation still animates but opens nothing.
        fragment.settingButton.startAnimation(androidx.activity.AppUtils.pressAnimation());
        ObvaRia lock = fragment.obvaRia;
        long diff = lock.sinceLastOperation();
        if (diff < 2000) {
            fragment.trace("Just %d milliseconds since the last operate, skip!", diff);
            return;
        }
        // This path always opens the basic screen, unlike ObvaRiaListItem.openSettings, which
        // chooses by needCompatible.
        Intent intent = new Intent(fragment.getActivity(), ObvaRiaBasicSettingsActivity.class);
        intent.putExtra("LockID", lock.getDid());
        fragment.startActivity(intent);
    }
}
