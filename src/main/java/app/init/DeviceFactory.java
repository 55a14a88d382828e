/*
 * Creates a DeviceApiClient for DeviceController but returns null when the access token is null or
 * empty, so callers must handle a missing client. InitStep installs it as the controller's
 * factory.
 */
package app.init;

import android.text.TextUtils;

import com.elrifen.home.model.DeviceType;

import bridge.DeviceController;
import app.obvaria.DeviceApiClient;

public final class DeviceFactory implements DeviceController.Factory {
    @Override
    public final DeviceApiClient createDevice(String deviceId, DeviceType deviceType, String deviceName, String accessToken) {
        if (TextUtils.isEmpty(accessToken)) {
            return null;
        }
        return new DeviceApiClient(deviceId, deviceType, deviceName, accessToken);
    }
}
