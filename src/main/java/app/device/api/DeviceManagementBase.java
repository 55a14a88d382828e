package app.device.api;

import com.elrifen.home.core.net.api.BaseUrlProvider;
import com.elrifen.home.model.DeviceDetailRequest;
import com.elrifen.home.model.DeviceInfosBean;
import com.google.gson.JsonObject;

import app.http.response.ResponseCallback;

/**
 * Basic management API to influence or know about a device
 */
public interface DeviceManagementBase extends BaseUrlProvider, DeviceStatusQuery {

    /**
     * query device infos of a {@code DeviceDetailRequest}
     * @param callback
     */
    void queryDeviceInfos(DeviceDetailRequest deviceDetailRequest, ResponseCallback<DeviceInfosBean> callback);
    /**
     * remove logged device from login account
     * @param callback
     */
    void removeDevice(ResponseCallback<JsonObject> callback);

    /**
     * rename logged device.
     * @param aliasName
     * @param callback
     */
    void rename(String aliasName, ResponseCallback<JsonObject> callback);
}
