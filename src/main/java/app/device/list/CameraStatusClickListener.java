/*
 * Handles taps on device-list rows, routed by kind: kind 0 treats adapter, item and holder as a
 * camera-list adapter, a Camera and its row holder, and opens the matching settings screen; the
 * alert adapters handle their own taps, and any other kind throws IllegalArgumentException. The
 * branch casts without checking, so whoever builds the listener must pass the matching types.
 */
package app.device.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.home.R;

import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatteryCameraSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingShareActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public final class CameraStatusClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final RecyclerView.ViewHolder holder;

    public CameraStatusClickListener(RecyclerView.Adapter adapter, Object item, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View p1) {
        int kind = this.kind;
        RecyclerView.ViewHolder holder = this.holder;
        switch (kind) {
            case 0: {
                // In kind 0 the adapter is also cast to DeviceListAdapter to reach its context, so
                // it must be both types or the tap throws ClassCastException.
                CameraListAdapter cameraAdapter = (CameraListAdapter) this.adapter;
                Camera camera = (Camera) item;
                CameraListAdapter.ViewHolder cameraHolder = (CameraListAdapter.ViewHolder) holder;
                int refreshStatus = camera.refreshStatus;
                // Settings are only reachable once the device status has been refreshed
                if (refreshStatus == 2 || refreshStatus == 1) {
                    // Status 4 is checked before sharing, so a shared camera in that state still
                    // gets only the snackbar, anchored on the row's root view, and no screen
                    // opens.
                    if (camera.onlineStatus == 4) {
                        MessageUtil.snackbar(cameraHolder.rootView, R.string.device_updating_tips);
                    } else if (camera.isShare()) {
                        DeviceSettingShareActivity.start(((DeviceListAdapter) cameraAdapter).context, camera.deviceId);
                    } else if (!camera.isSingleCamera() && !camera.isMultipleCamera()) {
                        DeviceSettingActivity.start(((DeviceListAdapter) cameraAdapter).context, camera.deviceId);
                    } else {
                        BatteryCameraSettingActivity.start(((DeviceListAdapter) cameraAdapter).context, camera.deviceId, true);
                    }
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
