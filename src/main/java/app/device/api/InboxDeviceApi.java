/*
 * Sends per-device requests for share removal, push registration and inbox paging. Every push
 * change goes through updatePushSetting. It fills the device block with the inherited id, the type
 * value and a relation type, and the agent block with the name and id from the inherited
 * localInfo. It then posts the result to /v1/push-setting. unregisterPush and upsertPushToken
 * differ only in the op value and the extra fields they pre-fill.
 */
package app.device.api;

import android.text.TextUtils;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.InboxMessageBean;
import com.elrifen.home.model.LocalInfo;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.google.gson.JsonObject;

import app.http.response.ParsedResponse;
import app.http.response.ResponseCallback;

import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class InboxDeviceApi extends DeviceBaseApi implements InboxApi {

    protected InboxDeviceApi() {
        super(null, null, null);
    }

    public InboxDeviceApi(DeviceType deviceType, String deviceId, String baseUrl) {
        super(deviceType, deviceId, baseUrl);
    }

    /**
     * Remove share relation with a slave account
     * @param slaveAccount
     */
    public final void removeShareRelation(final String slaveAccount) {
        JSONObject params = new JSONObject();
        try {
            params.put("deviceId", deviceId);
            params.put("slaveUid", slaveAccount);
        } catch (JSONException e) {

        }

        // Passing a null callback makes this fire-and-forget, so the caller learns nothing of the
        // outcome.
        requestAsync("/v1/remove-share-rel", params, null);
    }

    /**
     * de-register push token with specified isAlarmReceiver
     */
    public final void unregisterPush(boolean isAlarmReceiver,String token) {
        JSONObject params = new JSONObject();
        try {
            params.put("op", "remove");
            params.put("ex", token);
            // The device and agent objects start empty and are filled by updatePushSetting; no
            // callback is given, so the result is not reported.
            updatePushSetting(isAlarmReceiver,params, new JSONObject(), new JSONObject(), null);
        } catch (JSONException e) {

        }
    }

    public void updatePushSetting(boolean isAlarmReceiver,JSONObject payload, JSONObject device, JSONObject agent, ResponseCallback<JsonObject> callback) {
        LocalInfo localInfo = this.localInfo;

        try {
            device.put("did", deviceId);
            device.put("deviceType", deviceType.toValue());
            device.put("relType", isAlarmReceiver ? 2 : 1);
            payload.put("device", device);

            agent.put("name", localInfo.deviceName);
            // The agent token is the deviceId from localInfo; upsertPushToken has already put its
            // own pushToken key into this same agent object.
            agent.put("token", localInfo.deviceId);
            payload.put("agent", agent);
        } catch (JSONException e) {
        }

        requestAsync("/v1/push-setting", payload, callback);
    }

    /**
     * register EMC push token with specified isAlarmReceiver
     * @param alias
     * @param emcUrl
     * @param isAlarmReceiver
     * @param callback
     */
    public final void upsertPushToken(String alias, String emcUrl, boolean isAlarmReceiver, ResponseCallback<JsonObject> callback) {
        JSONObject payload = new JSONObject();

        try {
            payload.put("op", "upsert");

            JSONObject dev = new JSONObject();
            dev.put("alias", alias);
            dev.put("devEmcUrl", emcUrl);

            JSONObject agt = new JSONObject();
            agt.put("accept", 1);
            agt.put("pushType", "AMS");

            // The stored token is checked against the account's PUSH_TOKEN only when it is
            // non-empty. For example, a stored "a" with an account value "b" sends "b" and saves
            // it. An empty stored value is sent as it is, without reading the account value.
            String pushToken = SharedPrefs.get("emc-push-token", "");
            if(!TextUtils.isEmpty(pushToken)) {
                SPUtil spUtil = SPUtil.getSPUtil(ActivityTrackingApplication.instance, "ACCOUNT");
                String token = (String) spUtil.get("PUSH_TOKEN", null);
                if(!TextUtils.isEmpty(token) && !TextUtils.equals(pushToken,token)) {
                    pushToken = token;
                    SharedPrefs.put("emc-push-token", pushToken);
                }
            }
            agt.put("pushToken", pushToken);

            updatePushSetting(isAlarmReceiver,payload, dev, agt, callback);
        } catch (JSONException e) {
        }
    }


    @Override
    public ParsedResponse<InboxMessageBean> fetchInboxMessages(String cdate, String ctime) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("deviceId", deviceId);
            payload.put("cdate", cdate);
            payload.put("ctime", ctime);
            // Each call asks for at most 20 messages.
            payload.put("limit", 20);
        } catch (JSONException e) {
        }

        // The type value is formatted as an integer into the path, so a value of 3 gives
        // /v1/3/alarms-list.
        String urlPath = MiscUtils.formatWithLocale("/v1/%d/alarms-list", deviceType.toValue());
        return requestForResult(urlPath, payload, true, InboxMessageBean.class);
    }
}
