/*
 * Extends device management with binding, unbinding, type updates and an inbox query. The inbox
 * query returns an untyped ParsedResponse built from a device type plus a previous date and time.
 * bindDevice and updateDeviceType both take an alias and report through a JsonObject callback.
 */
package app.device.api;

import com.elrifen.home.model.DeviceType;
import com.google.gson.JsonObject;

import app.http.response.ParsedResponse;
import app.http.response.ResponseCallback;

public interface DeviceOperationsApi extends DeviceManagementBase {
    ParsedResponse createInboxQuery(DeviceType deviceType, String previousDate, String previousTime);
    void bindDevice(String alias, DeviceType deviceType, ResponseCallback<JsonObject> callback);

    /**
     * Update deviceType of specified device.
     * @param deviceId
     * @param deviceType
     * @param callback
     */
    void updateDeviceType(String alias, String deviceId, DeviceType deviceType, ResponseCallback<JsonObject> callback);


    /**
     * unbind device from login account
     * @param callback
     */
    void unbindDevice(String bindAccount,ResponseCallback<JsonObject> callback);
}
