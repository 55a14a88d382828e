/*
 * Routes Handler messages by the kind chosen at construction. Kind 0 treats the target as a
 * CameraSettingsFragment, kind 1 as an AddWaitConnectionActivity, and any other kind as a
 * CameraPlayView16To9, so the target must match the kind or the cast throws.
 */
package app.obvaria.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddWaitConnectionActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraPlayView16To9;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;

public final class MessageDispatcher implements Handler.Callback {
	
	public final int kind;
	public final Object target;

	public MessageDispatcher(Object target0, int kind0) {
		kind = kind0;
		target = target0;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (kind) {
		case 0: {
			CameraSettingsFragment fragment = (CameraSettingsFragment) target;
			// Query the device info only while the hosting activity is still alive
			if (msg.what == 0 && fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
				// This is a one-element list holding this camera's ID, and the reply goes to a
				// TfCardStatusListener on the same fragment.
				ArrayList<String> ids = new ArrayList<>();
				ids.add(fragment.camera.deviceId);
				new DeviceApiUnit(fragment.getActivity()).getDeviceInfo(fragment.camera.getGatewayUrl(), ids,
						new TfCardStatusListener(fragment));
			}
			// Returning false marks the message as not consumed, so the Handler's own
			// handleMessage still runs afterwards.
			return false;
		}
		case 1:
			return AddWaitConnectionActivity.handleWaitTimeout((AddWaitConnectionActivity) target, msg);
		default:
			return CameraPlayView16To9.handleStartEndMessage((CameraPlayView16To9) target, msg);
		}
	}

}
