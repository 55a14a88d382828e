/*
 * Extends device management with binding, unbinding, type updates and an inbox query for the
 * sub-devices of a gateway. The inbox query returns an untyped ParsedResponse built from a device
 * type, the sub-device id and its number. The other calls report through a ResponseCallback.
 */
package app.device.api;

import com.elrifen.home.model.DeviceType;

import app.http.response.ParsedResponse;
import app.http.response.ResponseCallback;

public interface DeviceOperationsApi extends DeviceManagementBase {
    ParsedResponse createInboxQuery(DeviceType deviceType, String did, String deviceNo);

    void bindDevice(String did, ResponseCallback callback);

    /**
     * Update deviceType of specified device.
     * @param did
     * @param deviceNo
     * @param deviceType
     * @param callback
     */
    void updateDeviceType(String did, String deviceNo, DeviceType deviceType, ResponseCallback callback);


    /**
     * unbind device from the gateway
     * @param callback
     */
    void unbindDevice(String did, DeviceType deviceType, ResponseCallback callback);
}
