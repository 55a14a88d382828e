/*
 * Implements the cloud calls by building a RequestJsonObject and posting it to a /v1 path through
 * the inherited requestAsync, which reports to the given callback. Each body carries the deviceId
 * field, not declared here, as the gateway id, while the did or deviceID parameter names the
 * sub-device. createInboxQuery alone uses requestForResult and returns its parsed response instead
 * of using a callback.
 */
package app.device;

import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.RequestJsonArray;
import com.elrifen.home.model.RequestJsonObject;
import com.elrifen.home.model.SubdeviceResultBean;
import com.elrifen.home.model.UpdateCheckResponseBean;
import com.elrifen.home.model.UpdateRequestBean;
import com.elrifen.home.util.MiscUtils;

import app.device.api.AbstractDeviceApi;
import app.device.api.DeviceOperationsApi;
import app.gateway.TimezoneCallback;
import app.gateway.UpdateCallback;
import app.http.response.ParsedResponse;
import app.http.response.ResponseCallback;

public final class GatewayCloudApi extends AbstractDeviceApi implements CloudApi, DeviceOperationsApi {

    /**
     * All three values go only to AbstractDeviceApi, and this class keeps no state of its own.
     */
    public GatewayCloudApi(final DeviceType deviceType, final String macAlias, final String did) {
        super(deviceType, macAlias, did);
    }


    //region Common Api
    @Override
    public void unbindDevice(String did, DeviceType deviceType, ResponseCallback callback) {
        // Unlike bind, unbind also sends the sub-device type as its toValue().
        requestAsync("/v1/unbind", new RequestJsonObject()
                .add("deviceId", deviceId)
                .add("subDeviceId", did)
                .add("subDeviceType", deviceType.toValue()), callback);
    }

    @Override
    public void bindDevice(String did, ResponseCallback callback) {
        requestAsync("/v1/bind", new RequestJsonObject()
                .add("deviceId", deviceId)
                .add("subDeviceId", did), callback);
    }

    @Override
    public ParsedResponse createInboxQuery(DeviceType deviceType, String did, String deviceNo) {
        // The reply is read as SubdeviceResultBean and returned to the caller as a ParsedResponse.
        return requestForResult("/v1/query-bind-res", new RequestJsonObject()
                .add("deviceId", deviceId)
                .add("subDeviceId", did)
                .add("subDeviceMac", deviceNo)
                .add("subDeviceType", deviceType.toValue()), true, SubdeviceResultBean.class);
    }

    @Override
    public void updateDeviceType(String did, String deviceNo, DeviceType deviceType, ResponseCallback callback) {
        // Sends the same fields as createInboxQuery, but to the request path and asynchronously.
        requestAsync("/v1/query-bind-req", new RequestJsonObject()
                .add("deviceId", deviceId)
                .add("subDeviceId", did)
                .add("subDeviceMac", deviceNo)
                .add("subDeviceType", deviceType.toValue()), callback);

    }

    @Override
    public void sendCommand(String deviceID, int transId, ResponseCallback callback) {
        // Carries no frame data. It only asks for the result of sequence transId, the same id
        // passed to sendCommandWithData when the frame was sent.
        requestAsync("/v1/transparent-cmd-res", new RequestJsonObject()
                .add("deviceId", this.deviceId)
                .add("subDeviceId", deviceID)
                .add("seqId", transId), callback);
    }

    @Override
    public void sendCommandWithData(String deviceID, String function, int transId, byte[] data, ResponseCallback callback) {
        // The frame is sent as a hex string and ackFlag is always true. name is null for requests
        // queued through sendTimedFrame or sendPlainFrame.
        requestAsync("/v1/transparent-cmd", new RequestJsonObject()
                .add("deviceId", this.deviceId)
                .add("subDeviceId", deviceID)
                .add("name", function)
                .add("ackFlag", true)
                .add("seqId", transId)
                .add("data", MiscUtils.toHexString(data)), callback);
    }

    @Override
    public void queryFirmwareUpdate(final ResponseCallback<UpdateCheckResponseBean> callback, final UpdateRequestBean... queryFWRequests) {
        final RequestJsonObject requestModel = new RequestJsonObject();
        final RequestJsonArray deviceList = new RequestJsonArray();
        // Null entries are skipped, so calling with no arguments, or only nulls, sends an empty
        // devices array.
        for (UpdateRequestBean queryFWRequest : queryFWRequests) {
            if (queryFWRequest != null) {
                // The model value is sent under the key "mode".
                final RequestJsonObject device = new RequestJsonObject()
                        .add("deviceId", queryFWRequest.getDeviceID())
                        .add("type", queryFWRequest.getDeviceType().toValue())
                        .add("mode", queryFWRequest.getModel())
                        .add("version", queryFWRequest.getVersion());
                deviceList.add(device);
            }
        }
        requestModel.add("devices", deviceList);
        requestAsync("/v1/query-fw", requestModel, callback);
    }

    @Override
    public void confirmUpgrade(String version, UpdateCallback callback) {
        requestAsync("/v1/upgrade-confirm", new RequestJsonObject()
                .add("deviceId", deviceId)
                .add("version", version), callback);
    }

    @Override
    public void setTimeConfig(final int tzValue, final TimezoneCallback callback, final String tzName, final String tzDistrict) {
        // autoAdjust is always sent as 0, whatever the time zone.
        final RequestJsonObject requestModel = new RequestJsonObject()
                .add("deviceId", deviceId)
                .add("tzName", tzName)
                .add("tzValue", tzValue)
                .add("tzDistrict", tzDistrict)
                .add("autoAdjust", 0);

        requestAsync("/v1/time-config", requestModel, callback);
    }
    //endregion

}
