/*
 * Decides what tapping a camera row in the list does, with checks run in order. A sleeping
 * doorbell shows a tip, and a shared camera that is not valid does nothing. Status 4 shows an
 * updating tip, single or multiple cameras open the battery player, and every other camera opens
 * the detail screen with arguments 0 and true.
 */
package app.device.list;

import android.view.View;

import com.philips.home.R;

import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public final class CameraItemClickListener implements View.OnClickListener {
    public final CameraListAdapter presenter;
    public final Camera camera;
    public final CameraListAdapter.ViewHolder holder;

    public CameraItemClickListener(CameraListAdapter presenter, Camera camera, CameraListAdapter.ViewHolder holder) {
        this.presenter = presenter;
        this.camera = camera;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (camera.isDoorBellSleep()) {
            MessageUtil.snackbar(holder.itemView, R.string.home_sleep_tips);
        } else if (camera.isShare()) {
            if (!camera.isVaild()) {
                // invalid shared device: nothing to do
            } else if (camera.onlineStatus == 4) {
                MessageUtil.snackbar(holder.itemView, R.string.device_updating_tips);
            } else if (camera.isSingleCamera() || camera.isMultipleCamera()) {
                BatteryPlayActivity.start(((DeviceListAdapter) presenter).context, camera.deviceId);
            } else {
                DeviceDetailActivity.start(((DeviceListAdapter) presenter).context, camera.deviceId, 0, true);
            }
        } else if (camera.onlineStatus == 4) {
            MessageUtil.snackbar(holder.itemView, R.string.device_updating_tips);
        } else if (camera.isSingleCamera() || camera.isMultipleCamera()) {
            BatteryPlayActivity.start(((DeviceListAdapter) presenter).context, camera.deviceId);
        } else {
            DeviceDetailActivity.start(((DeviceListAdapter) presenter).context, camera.deviceId, 0, true);
        }
    }
}
