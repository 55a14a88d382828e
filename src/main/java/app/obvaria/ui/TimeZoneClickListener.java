/*
 * Opens time-zone settings for the settings fragment's lock, keyed by its video ID rather than its
 * DID. An offline lock gets a long snackbar and the screen is not opened.
 */
package app.obvaria.ui;

import android.view.View;

import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.TimeZoneActivity;

public final class TimeZoneClickListener implements View.OnClickListener {
    public final ObvaRiaBasicSettingsFragment fragment;

    public TimeZoneClickListener(ObvaRiaBasicSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Check online status
        if (!fragment.lock.isOnline()) {
            SnackbarUtils.showLong(fragment.getView(), R.string.home_device_lock_wifilock_offline);
            return;
        }

        // Enter time zone
        TimeZoneActivity.start(fragment.getActivity(), fragment.lock.getVideoID());
    }
}
