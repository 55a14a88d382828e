/*
 * Routes a tap to one of two handlers chosen by kind, and owner and item change type with kind: 0
 * is a camera-list adapter with a Camera, and any other value a VideoDownloadAdapter with a
 * TaskModel. All casts are unchecked, so a wrong pairing fails only when the view is tapped.
 */
package app.device.list;

import android.view.View;

import com.elrifen.library.model.TaskModel;

import net.jalvinex.wansviewplus.main.alert.AlertDetailCommonActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryReplayActivity;
import net.jalvinex.wansviewplus.main.mine.local.adapter.VideoDownloadAdapter;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public final class CameraAlertClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public CameraAlertClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View p1) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // Kind 0 opens an alert-detail screen for the camera using the adapter's
                // DeviceListAdapter context, so the owner must be of both types.
                CameraListAdapter cameraAdapter = (CameraListAdapter) owner;
                Camera camera = (Camera) item;
                // isSingleCamera is tested first, so a camera that reports both single and
                // multiple goes to the battery alert screen; all others get
                // AlertDetailCommonActivity.
                if (camera.isSingleCamera()) {
                    BatteryReplayActivity.start(((DeviceListAdapter) cameraAdapter).context, camera.deviceId);
                } else {
                    AlertDetailCommonActivity.start(((DeviceListAdapter) cameraAdapter).context, camera.deviceId);
                }
                return;
            }
            default:
                VideoDownloadAdapter.onRetryClick((VideoDownloadAdapter) owner, (TaskModel) item, p1);
                return;
        }
    }
}
