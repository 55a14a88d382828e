/*
 * Opens the camera battery alert settings, keyed by the camera's deviceId rather than the lock's
 * id, but only when the lock reports its camera as available; otherwise the lock's own warning
 * dialog is shown.
 */
package app.obvaria.ui;

import android.view.View;

import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatterySettingAlertActivity;

public final class BatterySettingClickListener
    implements View.OnClickListener {
    public final CameraSettingsFragment fragment;

    public BatterySettingClickListener(CameraSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.lock.isCameraAvailable()) {
            BatterySettingAlertActivity.start(fragment.getActivity(), fragment.camera.deviceId);
        } else {
            // Camera not available: show the warning dialog instead.
            fragment.lock.showWarningDialog(fragment.getActivity());
        }
    }
}
