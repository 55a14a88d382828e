/*
 * Handles a tap on the lock voice setting by checking the fragment's lock in a fixed order, then
 * either logging, showing an offline snackbar, or opening ObvaRiaVoiceActivity for that lock.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.obvaria.ObvaRiaVoiceActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

public final class LockVoiceClickListener implements View.OnClickListener {

    public final ObvaRiaBasicSettingsFragment fragment;

    public LockVoiceClickListener(ObvaRiaBasicSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The checks run in order, so a disabled shared lock is only logged even if it is also
        // offline, and the offline snackbar appears only for locks that pass the first two checks.
        if (fragment.lock.isShared() && !fragment.lock.getExt().getShareInfo().isEnable()) {
            fragment.trace("Shared device is disabled now, skip!!");
        } else if (fragment.lock.isRemoteInaccessible()) {
            fragment.warn("%s is not support voice setting!!", fragment.lock.getType());
        } else if (!fragment.lock.isOnline()) {
            SnackbarUtils.showLong(fragment.getView(), R.string.home_device_lock_wifilock_offline);
        } else {
            Intent intent = new Intent(fragment.getActivity(), ObvaRiaVoiceActivity.class);
            intent.putExtra("LockID", fragment.lock.getDid());
            intent.putExtra("Title", R.string.home_lock_setting_lock_language_voice_title);
            fragment.startActivity(intent);
        }
    }
}
