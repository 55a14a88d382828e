/*
 * Starts the video-lock add-device flow with the settings fragment's lock device ID, the fixed
 * argument 4 and true. The lock is read at click time.
 */
package app.obvaria.ui;

import android.view.View;

import net.jalvinex.wansviewplus.main.device.videolock.addDevice.AddDeviceVideoLockActivity;

public final class AddVideoLockClickListener implements View.OnClickListener {
    public final ObvaRiaBasicSettingsFragment fragment;

    public AddVideoLockClickListener(ObvaRiaBasicSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View button) {
        AddDeviceVideoLockActivity.start(fragment.getActivity(), fragment.lock.getDeviceID(), 4, true);
    }
}
