/*
 * The cloud client of a camera lock: the lock calls of DeviceApiClient, bound to the lock's did and
 * device id, and also carrying the id of the camera (vsn) the lock is paired with.
 */
package camera;

import com.elrifen.home.model.DeviceType;

import app.obvaria.DeviceApiClient;

public final class CameraLockServer extends DeviceApiClient {
    public final String vsn;

    public CameraLockServer(DeviceType deviceType, String did, String deviceId, String vsn, String baseUrl) {
        super(did, deviceType, deviceId, baseUrl);
        this.vsn = vsn;
    }
}
