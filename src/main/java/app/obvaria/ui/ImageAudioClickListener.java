/*
 * Opens image and audio settings for the fragment's camera ID, but only when the lock reports its
 * camera available; otherwise the lock shows a warning dialog.
 */
package app.obvaria.ui;

import android.view.View;

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.ImageAndAudioActivity;

public final class ImageAudioClickListener implements View.OnClickListener {
	
	public final CameraSettingsFragment owner;

	public ImageAudioClickListener(CameraSettingsFragment owner0) {
		owner = owner0;
	}

	@Override
	public void onClick(View v) {
		if (!owner.lock.isCameraAvailable()) {
			owner.lock.showWarningDialog(owner.getActivity());
			return;
		}
		
		ImageAndAudioActivity.start(owner.getActivity(), owner.camera.deviceId);
	}

}
