/*
 * Builds JSON bodies for the lock cloud endpoints and sends each one through the inherited request
 * call. Most device calls identify the device by deviceId2, sent as both deviceId and vsn, by
 * deviceId, sent as lsn, and by the device type value. A JSONException from a put is ignored, so a
 * body may go out with fewer fields. Renaming runs in two stages: the cloud alias first, then the
 * device API rename.
 */
package app.alfred.api;

import com.elrifen.home.model.CameraLockDetailRequest;
import com.elrifen.home.model.CameraLockInfosBean;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.UpdateCheckResponseBean;
import com.elrifen.home.model.UpdateRequestBean;
import com.elrifen.home.model.UpdateResponseBean;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.JsonObject;

import app.ui.view.AppHelper;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.obvaria.CameraLockUpdateApi;
import app.obvaria.ui.LockRenameCloudCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LockCloudApi extends AbstractLockCloudApi implements CameraLockUpdateApi {
    protected LockCloudApi() {
        super(null, null, null, null);
    }

    public LockCloudApi(String deviceId, DeviceType deviceType, String deviceId2, String baseUrl) {
        super(deviceId, deviceType, deviceId2, baseUrl);
    }

    @Override
    public void fetchConfig(ResponseCallback<JsonObject> callback) {
        String deviceId2 = this.deviceId2;
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", deviceId2);
            body.put("lsn", deviceId);
            body.put("vsn", deviceId2);
            body.put("deviceType", deviceType.toValue());
        } catch (JSONException ignored) {}

        requestAsync("/v1/remove", body, callback);
    }

    /**
     * Needs callback to be a LockRenameCloudCallback or null, because it is cast before use. It
     * gets the result of the later device rename, or the cloud ApiError if the alias update fails.
     */
    @Override
    public void rename(String alias, ResponseCallback<JsonObject> callback) {
        String deviceId2 = this.deviceId2;
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", deviceId2);
            body.put("lsn", deviceId);
            body.put("vsn", deviceId2);
            body.put("deviceType", deviceType.toValue());
            body.put("aliasName", alias);
        } catch (JSONException ignored) {}

        LockRenameCloudCallback callback0 = (LockRenameCloudCallback) callback;
        requestAsync("/v1/alias-name", body, new ResponseCallback<JsonObject>() {
            @Override
            public void onSucc(JsonObject info) {
                // Runs only after the cloud has accepted the alias, so a failed cloud call never
                // triggers a rename on the device side.
                AppHelper.deviceApi.changeAliasName(deviceId, alias, callback0);
            }

            @Override
            public void onFail(ApiError info) {

                if (callback0 != null) callback0.onFail(info);
            }
        });
    }

    @Override
    public void sendCommand(String message, int seqId, ResponseCallback callback) {
        String deviceId2 = this.deviceId2;
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", deviceId2);
            body.put("lsn", deviceId);
            body.put("vsn", deviceId2);
            body.put("deviceType", deviceType.toValue());
            body.put("seqId", seqId);
        } catch (JSONException ignored) {}

        requestAsync("/v1/vlock-cmd-res", body, callback);
    }

    /**
     * Action command: name1 is sent as name, ackFlag is always true, cmd is always "action", and
     * the raw bytes are hex-encoded into payload.data.
     */
    @Override
    public void sendCommandWithData(String message, String name1, int seqId, byte[] data, ResponseCallback callback) {
        String deviceId2 = this.deviceId2;
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", deviceId2);
            body.put("lsn", deviceId);
            body.put("vsn", deviceId2);
            body.put("deviceType", deviceType.toValue());
            body.put("name", name1);
            body.put("ackFlag", true);
            body.put("seqId", seqId);
            body.put("cmd", "action");

            JSONObject payload = new JSONObject();
            payload.put("data", MiscUtils.toHexString(data));
            body.put("payload", payload);
        } catch (JSONException ignored) {}

        requestAsync("/v1/vlock-cmd", body, callback);
    }

    /**
     * Null entries are skipped, so requests {a, null, b} give a devices array of two, and with no
     * usable entries an empty array is still sent. The model goes out under the key "mode".
     */
    @Override
    public void checkUpdate(ResponseCallback<UpdateCheckResponseBean> callback, UpdateRequestBean... requests) {
        JSONObject body = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (UpdateRequestBean item : requests) {
                if (item == null) continue;
                JSONObject jo = new JSONObject();
                jo.put("deviceId", item.getDeviceID());
                jo.put("type", item.getDeviceType().toValue());
                jo.put("mode", item.getModel());
                jo.put("version", item.getVersion());
                jsonArray.put(jo);
            }
            body.put("devices", jsonArray);
        } catch (JSONException ignored) {}

        requestAsync("/v1/query-fw", body, callback);
    }

    @Override
    public void update(ResponseCallback<UpdateResponseBean> callback, UpdateRequestBean... requests) {
        // Same per-device list as checkUpdate, plus this API's own deviceId and type at the top
        // level of the body.
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", deviceId);
            body.put("type", deviceType.toValue());

            JSONArray jsonArray = new JSONArray();
            for (UpdateRequestBean item : requests) {
                if (item == null) continue;
                JSONObject jo = new JSONObject();
                jo.put("deviceId", item.getDeviceID());
                jo.put("type", item.getDeviceType().toValue());
                jo.put("mode", item.getModel());
                jo.put("version", item.getVersion());
                jsonArray.put(jo);
            }
            body.put("devices", jsonArray);
        } catch (JSONException ignored) {}

        requestAsync("/v2/upgrade-confirm", body, callback);
    }

    /**
     * Sends a single device entry in the devices array: the video ID fills both deviceId and vsn,
     * the device ID fills lsn, and scopes become a JSON array.
     */
    @Override
    public void getCameraLockInfos(CameraLockDetailRequest request, ResponseCallback<CameraLockInfosBean> callback) {
        JSONObject body = new JSONObject();
        try {
            JSONObject recipe = new JSONObject();
            recipe.put("deviceId", request.getVideoID());
            recipe.put("lsn", request.getDeviceID());
            recipe.put("vsn", request.getVideoID());
            recipe.put("deviceType", request.getType());
            recipe.put("deviceMode", request.getModel());
            recipe.put("scopes", new JSONArray(request.getScopes()));
            recipe.put("isShare", request.isShare());

            JSONArray recipes = new JSONArray();
            recipes.put(recipe);
            body.put("devices", recipes);
        } catch (JSONException ignored) {}

        requestAsync("/v1/fetch-infos", body, callback);
    }
}
