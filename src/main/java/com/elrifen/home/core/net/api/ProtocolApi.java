/*
 * Client for app and device firmware checks and push registration. Each instance picks one of two
 * static base URLs by envType. Each method builds a JSONObject payload and posts it through
 * requestAsync.
 */
package com.elrifen.home.core.net.api;

import android.os.Build;

import app.http.response.ResponseCallback;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.model.LocalInfo;
import com.elrifen.home.util.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProtocolApi extends CloudApiImpl {
    public static ProtocolApi instance;
    public static String baseUrl;
    public static ProtocolApi secondaryInstance;
    public static String secondaryBaseUrl;
    public final int envType;

    public ProtocolApi(int envType) {
        this.envType = envType;
    }

    @Override
    public String getBaseUrl() {
        // Only 0 selects baseUrl; every other envType uses secondaryBaseUrl.
        switch (envType) {
            case 0:
                return baseUrl;

            default:
                return secondaryBaseUrl;
        }
    }

    public void checkAppFirmware(ResponseCallback callback) {
        LocalInfo localInfo = ActivityTrackingApplication.instance.localInfo;

        JSONObject payload = new JSONObject();
        try {
            payload.put("mode", "android-philips");
            payload.put("sn", localInfo.deviceId);
            payload.put("versionCode", androidx.activity.AppUtils.appVersionName());
            payload.put("applicationId", "com.philips.home");
            payload.put("osversion", Build.VERSION.RELEASE);
        } catch (JSONException e) {
        }

        requestAsync("/v1/fws/appfwcheck", payload, callback);
    }

    public void queryFirmware(String deviceId, String deviceModel, String deviceFirmwareVersion, ResponseCallback callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("sn", deviceId);
            payload.put("mode", deviceModel);
            // A version that does not start with an uppercase V has its first character replaced
            // by V, so v1.2 becomes V1.2. The value must be non-null and non-empty, otherwise
            // startsWith or substring throws outside the JSONException catch.
            payload.put("versionCode", !deviceFirmwareVersion.startsWith("V") ? "V" + deviceFirmwareVersion.substring(1) : deviceFirmwareVersion);
        } catch (JSONException e) {
        }

        requestAsync("/v1/fws/query", payload, callback);
    }

    public void upsertPushSetting() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("op", "upsert");

            JSONObject agent = new JSONObject();
            agent.put("accept", 1);
            agent.put("pushType", "AMS");
            // An empty token is sent when nothing has been stored under emc-push-token.
            agent.put("pushToken", SharedPrefs.get("emc-push-token", ""));

            LocalInfo localInfo = this.localInfo;
            // If name or token cannot be put, the agent object is left out but the request is
            // still sent; with a null callback the result is never reported.
            try {
                agent.put("name", localInfo.deviceName);
                agent.put("token", localInfo.deviceId);

                payload.put("agent", agent);
            } catch (JSONException e) {
            }

            requestAsync("/v1/push-setting", payload, null);

        } catch (JSONException e) {
        }
    }
}
