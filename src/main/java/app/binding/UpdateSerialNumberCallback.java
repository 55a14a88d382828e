/*
 * Continues compatible pairing once the serial-number update call returns. On success it asks the
 * cloud for base info on this one MAC and hands the reply to a BaseInfoCallback that carries the
 * same owner, device ID and MAC. On failure it logs the API message and resets the owner with the
 * serial-number error text.
 */
package app.binding;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.ui.view.AppHelper;

import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.JsonObject;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateSerialNumberCallback extends ResponseCallback<JsonObject> {
    public final BindingCheckBase owner;
    public final String deviceId;
    public final String mac;

    public UpdateSerialNumberCallback(BindingCheckBase owner, String deviceId, String mac) {
        super();
        this.owner = owner;
        this.deviceId = deviceId;
        this.mac = mac;
    }

    @Override
    public void onFail(ApiError arg) {
        ApiError error = (ApiError) arg;
        owner.error("[Compatible pairing] Update SerialNumber failed!(%s)", error.message);
        owner.resetWithMessage(MiscUtils.getStringRes(R.string.binding_lock_error_serialnumber));
    }

    @Override
    public void onSucc(JsonObject arg) {
        JsonObject response = (JsonObject) arg;
        BindingCheckBase owner = this.owner;
        // The request body takes the form {"macs": [mac]}, a list holding just this lock's MAC.
        List<String> macs = new ArrayList<>();
        macs.add(mac);
        owner.trace("We will fetch the baseinfo of {deviceID: %s, MAC: %s} ...", deviceId, mac);
        CloudApiImpl cloudApi = AppHelper.scheduleApi;
        BaseInfoCallback callback = new BaseInfoCallback(owner, deviceId, mac);
        JSONObject body = new JSONObject();
        try {
            body.put("macs", new JSONArray(macs));
        } catch (JSONException e) {
            // the request is sent without the MAC list
        }
        // The result of this request drives the next step through BaseInfoCallback, not through
        // this class.
        cloudApi.requestAsync("/v3/dev/baseinfo", body, callback);
    }
}
