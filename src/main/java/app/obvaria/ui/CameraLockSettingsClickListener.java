/*
 * Opens lock settings from the camera-lock main fragment after starting an animation on the
 * settings button. Shared locks go to the basic settings activity and owned locks to the full one,
 * and either way the lock's did is passed under the "LockID" extra.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.obvaria.ObvaRiaBasicSettingsActivity;
import com.elrifen.home.ui.obvaria.ObvaRiaSettingsActivity;

public final class CameraLockSettingsClickListener implements View.OnClickListener {
    public final CameraLockMainFragment fragment;

    public CameraLockSettingsClickListener(CameraLockMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // start use animation
        fragment.settingsButton.startAnimation(androidx.activity.AppUtils.pressAnimation());

        // go to settings
        Intent intent;
        if (fragment.obvaRia.isShared()) {
            intent = new Intent(fragment.getActivity(), ObvaRiaBasicSettingsActivity.class);
        } else {
            intent = new Intent(fragment.getActivity(), ObvaRiaSettingsActivity.class);
        }

        intent.putExtra("LockID", fragment.obvaRia.getDid());
        fragment.startActivity(intent);
    }
}
