/*
 * Static slots of the library bridge's device controller: the lock manager and the factory that
 * makes device API clients, both installed by InitStep.
 */
package bridge;

import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.DeviceType;

import app.obvaria.DeviceApiClient;

public final class DeviceController {
    public static SmartLockManager lockManager;
    public static Factory deviceFactory;

    public interface Factory {
        DeviceApiClient createDevice(String deviceId, DeviceType deviceType, String deviceName, String accessToken);
    }
}
