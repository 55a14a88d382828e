/*
 * Builds JSON request bodies for gateway firmware and configuration calls and sends them with the
 * inherited requestAsync, which hands each reply to the caller's ResponseCallback. The deviceId
 * and deviceType fields come from DeviceStatusApi and describe the gateway this client was made
 * for. Direct command sending is not offered, and both command methods fail at once through their
 * callback. Every builder catches and ignores JSONException, so the request still goes out with
 * whatever fields were added before the throw.
 */
package app.update2;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.UpdateCheckResponseBean;
import com.elrifen.home.model.UpdateRequestBean;
import com.elrifen.home.model.UpdateResponseBean;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.device.api.DeviceStatusApi;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.obvaria.UpdateApi;

public class GatewayRemoteServer extends DeviceStatusApi implements UpdateApi {

    public GatewayRemoteServer(DeviceType deviceType, String deviceId, String baseUrl) {
        super(deviceType, deviceId, baseUrl);
    }

    protected GatewayRemoteServer() {
    }

    @Override
    public final void fetchConfig(ResponseCallback<JsonObject> callback) {
        // The gateway's own id is also sent as the sub-device id, so both fields carry the same
        // value.
        String subDeviceId = deviceId;
        JSONObject params = new JSONObject();
        try {
            params.put("deviceId", deviceId);
            params.put("subDeviceId", subDeviceId);
            params.put("subDeviceType", deviceType.toValue());
        } catch (JSONException e) {
        }
        // Posts to "/v1/unbind", and the reply goes straight to the caller's callback.
        requestAsync("/v1/unbind", params, callback);
    }

    @Override
    public final void sendCommand(String cmd, int type, ResponseCallback callback) {
        // Fails synchronously with the not-supported description before returning, and no request
        // is made.
        callback.onFail(new ApiError(AlfredError.REQUSET_NOT_SUPPORTED.toDescription()));
    }

    @Override
    public final void sendCommandWithData(String data, String controller, int type, byte[] key, ResponseCallback dataCallback) {
        dataCallback.onFail(new ApiError(AlfredError.REQUSET_NOT_SUPPORTED.toDescription()));
    }

    @Override
    public final void checkUpdate(ResponseCallback<UpdateCheckResponseBean> callback, UpdateRequestBean... requests) {
        JSONObject params = new JSONObject();
        try {
            JSONArray devicesArray = new JSONArray();
            // Each non-null request becomes one entry of the "devices" array, in argument order,
            // and null entries are skipped. For example, a lock request and a WLAN request give a
            // two-element array, and no requests give an empty array.
            for (UpdateRequestBean request : requests) {
                if (request == null) {
                    continue;
                }
                JSONObject deviceJson = new JSONObject();
                deviceJson.put("deviceId", request.getDeviceID());
                deviceJson.put("type", request.getDeviceType().toValue());
                deviceJson.put("mode", request.getModel());
                deviceJson.put("version", request.getVersion());
                devicesArray.put(deviceJson);
            }
            params.put("devices", devicesArray);
        } catch (JSONException e) {
        }
        requestAsync("/v1/query-fw", params, callback);
    }

    @Override
    public final void performUpdate(
            ResponseCallback<UpdateResponseBean> callback,
            UpdateRequestBean... requests
    ) {
        JSONObject params = new JSONObject();
        try {
            // Unlike checkUpdate, the confirm body also names the gateway itself at the top
            // level, next to a per-device list built the same way.
            params.put("deviceId", deviceId);
            params.put("type", deviceType.toValue());
            JSONArray devicesArray = new JSONArray();
            for (UpdateRequestBean request : requests) {
                if (request == null) {
                    continue;
                }
                JSONObject deviceJson = new JSONObject();
                deviceJson.put("deviceId", request.getDeviceID());
                deviceJson.put("type", request.getDeviceType().toValue());
                deviceJson.put("mode", request.getModel());
                deviceJson.put("version", request.getVersion());
                devicesArray.put(deviceJson);
            }
            params.put("devices", devicesArray);
        } catch (JSONException e) {
        }
        requestAsync("/v2/upgrade-confirm", params, callback);
    }

}
