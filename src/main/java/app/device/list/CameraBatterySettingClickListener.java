/*
 * Opens the battery-camera settings screen for one camera when its view is tapped, passing true as
 * the last argument.
 */
package app.device.list;

import android.view.View;

import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatteryCameraSettingActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public final class CameraBatterySettingClickListener implements View.OnClickListener {
    public final CameraListAdapter owner;
    public final Camera camera;

    public CameraBatterySettingClickListener(CameraListAdapter owner, Camera camera) {
        this.owner = owner;
        this.camera = camera;
    }

    @Override
    public final void onClick(View p1) {
        // The owner is cast to DeviceListAdapter for its context, so it must be one.
        BatteryCameraSettingActivity.start(((DeviceListAdapter) owner).context, camera.deviceId, true);
    }
}
