/*
 * On a tap, starts the battery-camera settings screen for the stored camera's deviceId, with true
 * as the third argument.
 */
package app.device.list;

import android.view.View;

import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatteryCameraSettingActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public final class CameraBatterySettingOnClickListener implements View.OnClickListener {
    public final CameraListAdapter owner;
    public final Camera camera;

    public CameraBatterySettingOnClickListener(CameraListAdapter owner, Camera camera) {
        this.owner = owner;
        this.camera = camera;
    }

    @Override
    public final void onClick(View p1) {
        // The context comes from casting the owner to DeviceListAdapter, which throws if the owner
        // is some other CameraListAdapter.
        BatteryCameraSettingActivity.start(((DeviceListAdapter) owner).context, camera.deviceId, true);
    }
}
