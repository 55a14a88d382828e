/*
 * Opens the lock language screen from the basic settings fragment, unless the lock is shared and
 * its share is disabled, in which case it only logs.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.obvaria.ObvaRiaVoiceActivity;
import com.elrifen.home.ui.obvaria.WifiLockVoiceActivity;
import com.philips.home.R;

public final class LockLanguageClickListener implements View.OnClickListener {

    public final ObvaRiaBasicSettingsFragment fragment;

    public LockLanguageClickListener(ObvaRiaBasicSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.fragment.lock.isShared() && !this.fragment.lock.getExt().getShareInfo().isEnable()) {
            this.fragment.trace("Shared device is disabled now, skip!");
            return;
        }
        Intent intent;
        // Remote-inaccessible locks open WifiLockVoiceActivity with only the lock ID. Other locks
        // open ObvaRiaVoiceActivity with a language title, the same activity
        // LockVoiceClickListener opens with a voice title instead.
        if (this.fragment.lock.isRemoteInaccessible()) {
            intent = new Intent(this.fragment.getActivity(), WifiLockVoiceActivity.class);
            intent.putExtra("LockID", this.fragment.lock.getDid());
        } else {
            intent = new Intent(this.fragment.getActivity(), ObvaRiaVoiceActivity.class);
            intent.putExtra("LockID", this.fragment.lock.getDid());
            intent.putExtra("Title", R.string.home_lock_setting_lock_language_title);
        }
        this.fragment.startActivity(intent);
    }
}
