/*
 * Joins device operations and lock commands with firmware update, upgrade confirmation and time
 * zone requests in one cloud interface.
 */
package app.device;

import com.elrifen.home.model.UpdateCheckResponseBean;
import com.elrifen.home.model.UpdateRequestBean;

import app.gateway.TimezoneCallback;
import app.gateway.UpdateCallback;
import app.http.response.ResponseCallback;
import app.device.api.DeviceOperationsApi;
import app.obvaria.LockCommandApi;

public interface CloudApi extends DeviceOperationsApi, LockCommandApi {  // Cloud Request Api Interface
    /**
     * Accepts any number of devices; GatewayCloudApi skips null entries.
     */
    void queryFirmwareUpdate(final ResponseCallback<UpdateCheckResponseBean> callback, final UpdateRequestBean... queryFWRequests);

    void confirmUpgrade(String version, UpdateCallback callback);

    /**
     * tzValue comes first and the callback second, ahead of the two name strings.
     */
    void setTimeConfig(final int tzValue, final TimezoneCallback callback, final String tzName, final String tzDistrict);
}
