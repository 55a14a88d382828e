/*
 * Implements the device management calls on top of DeviceStatusApi, each posting a small org.json
 * payload keyed by the inherited deviceId or built from a DeviceDetailRequest. Fetch and remove
 * pass the caller's callback straight to requestAsync. Rename puts its own callback in between, so
 * success goes through AppHelper before the caller hears of it.
 */
package app.device.api;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.model.DeviceDetailRequest;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.DeviceInfosBean;
import com.google.gson.JsonObject;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.ui.view.AppHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractDeviceApi extends DeviceStatusApi implements DeviceManagementBase {

    protected AbstractDeviceApi(DeviceType deviceType, String deviceId, String baseUrl) {
        super(deviceType, deviceId, baseUrl);
    }

    protected AbstractDeviceApi() {
    }

    @Override
    public final void queryDeviceInfos(final DeviceDetailRequest deviceDetailRequest, final ResponseCallback<DeviceInfosBean> callback) {
        JSONObject params = new JSONObject();
        try {
            JSONObject device = new JSONObject();
            device.put("deviceId",deviceDetailRequest.getDeviceID());
            device.put("deviceType",deviceDetailRequest.getType());
            device.put("deviceMode",deviceDetailRequest.getModel());
            // Scopes are converted to a JSON array, and the single device is wrapped in a
            // one-element "devices" array.
            device.put("scopes",new JSONArray(deviceDetailRequest.getScopes()));
            device.put("isShare",deviceDetailRequest.isShare());

            JSONArray array = new JSONArray();
            array.put(device);

            params.put("devices", array);
        } catch (JSONException e) {
        }

        requestAsync("/v1/fetch-infos", params, callback);
    }

    @Override
    public final void removeDevice(ResponseCallback<JsonObject> callback) {
        JSONObject params = new JSONObject();
        try {
            // The device is identified only by the inherited deviceId.
            params.put("deviceId", deviceId);
        } catch (JSONException e) {
        }

        requestAsync("/v1/remove", params, callback);
    }

    @Override
    public void rename(final String aliasName, final ResponseCallback<JsonObject> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("deviceId", deviceId);
            params.put("aliasName", aliasName);
        } catch (JSONException e) {
        }

        requestAsync("/v1/alias-name", params, new ResponseCallback<JsonObject>() {

            @Override
            public void onSucc(JsonObject jsonObject) {
                // On success the caller's callback is handed to AppHelper.onDeviceRenamed rather
                // than called here, so the caller is notified only through that method.
                AppHelper.instance.onDeviceRenamed(deviceId,aliasName,callback);
            }

            @Override
            public void onFail(ApiError error) {
                ResultCallback resultCallback = callback;
                // A null callback is accepted and the error is then dropped.
                if(resultCallback!=null){
                    resultCallback.onFail(error);
                }
            }
        });


    }


}
