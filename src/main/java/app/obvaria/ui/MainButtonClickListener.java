/*
 * Routes taps on the main lock button. A lock in status 7 that is reachable over Wi-Fi gets a
 * toast and no action; every other case runs the fragment's performLockAction.
 */
package app.obvaria.ui;

import android.view.View;

import com.philips.home.R;

public final class MainButtonClickListener implements View.OnClickListener {
    public final ObvaRiaMainBaseFragment fragment;

    public MainButtonClickListener(ObvaRiaMainBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Show the remote unlock warning instead of operating the lock
        if (fragment.obvaRia.isWifiAccessable() &&
                fragment.obvaRia.getStatus() == 7) {
            fragment.showToast(R.string.lock_app_remote_unlock_warning);
            return;
        }

        fragment.performLockAction();
    }
}
