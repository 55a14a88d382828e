/*
 * Opens MotionDetectiveActivity for the fragment's camera when the lock reports its camera
 * available; otherwise the lock shows its own warning dialog. Availability is read from lock, not
 * from camera.
 */
package app.obvaria.ui;

import android.view.View;

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.MotionDetectiveActivity;

public final class MotionDetectClickListener implements View.OnClickListener {

    public final CameraSettingsFragment fragment;

    public MotionDetectClickListener(CameraSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!fragment.lock.isCameraAvailable())
            fragment.lock.showWarningDialog(fragment.getActivity());
        else
            MotionDetectiveActivity.start(fragment.getActivity(), fragment.camera.deviceId);
    }
}
