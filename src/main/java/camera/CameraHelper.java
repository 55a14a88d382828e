/*
 * Looks up a camera among the devices the app has cached, by its device id.
 */
package camera;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public final class CameraHelper {

    private CameraHelper() {
    }

    /** The cached camera with this id, or null when none is cached. */
    public static Camera findCamera(String deviceId) {
        return MainApplication.getApplication().getDeviceCache().get(deviceId);
    }
}
