/*
 * Saves a downloaded snapshot as tmp.jpg in the given directory, has CameraUtil rename it for the
 * device, marks the cached camera as having its snapshot, then publishes a DeviceRefreshEvent so
 * the device list redraws that row.
 */
package app.device.list;

import org.greenrobot.eventbus.EventBus;
import java.io.File;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.utils.CameraUtil;

import app.netcallback.FileCallback;
import app.net2.HttpResult;

public final class SnapshotDownloadCallback extends FileCallback {
    public final SnapshotCallback parent;

    public SnapshotDownloadCallback(SnapshotCallback parent, String dest) {
        super(dest, "tmp.jpg");
        this.parent = parent;
    }

    @Override
    public final void onSuccess(HttpResult<File> response) {
        CameraUtil.renameImage(parent.deviceId);
        Camera camera = MainApplication.getApplication().getDeviceCache().get(parent.deviceId);
        if (camera != null) {
            camera.hasSnapShot = true;
        }

        EventBus.getDefault().post(new DeviceRefreshEvent(parent.deviceId));
    }
}
