/*
 * Account client for sign-in endpoints whose static base URL is set outside this class. It extends
 * the shared request metadata for token refresh and recognises the public endpoints by their full
 * URL. The remaining methods build a JSONObject payload and send it through requestAsync.
 * refreshToken stores the returned tokens through AccountManager before the caller's callback
 * runs.
 */
package com.elrifen.home.core.net.api;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import account.AccountManager;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.LocalInfo;
import com.elrifen.home.model.RequestJsonObject;
import com.elrifen.home.model.SigninBean;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SigninApi extends AccountCloudApi {
    public static SigninApi instance;
    public static String baseUrl;

    @NonNull
    @Override
    public final RequestJsonObject buildMeta(@NonNull String apiPath) {
        RequestJsonObject meta = super.buildMeta(apiPath);
        // Only the refresh-token call carries the OS release, brand and model; every other path
        // gets the base metadata unchanged.
        if (TextUtils.equals(apiPath, "/v1/refresh-token")) {
            meta.add("system", Build.VERSION.RELEASE)
                    .add("devbrand", Build.BRAND)
                    .add("devmodel", Build.MODEL);
        }

        return meta;
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Compares against full URLs rebuilt from the current baseUrl, so a URL with a query string, a
     * trailing slash or a different base returns false. Each call may build up to ten strings.
     */
    public final boolean isPublicPath(String url) {
        return TextUtils.equals(buildUrl("/v3/outer-challenge"), url)
                || TextUtils.equals(buildUrl("/v1/signin"), url)
                || TextUtils.equals(buildUrl("/v2/signup"), url)
                || TextUtils.equals(buildUrl("/v2/signup-check"), url)
                || TextUtils.equals(buildUrl("/v2/reset-password"), url)
                || TextUtils.equals(buildUrl("/v2/account-active"), url)
                || TextUtils.equals(buildUrl("/v2/sms-signup"), url)
                || TextUtils.equals(buildUrl("/v2/sms-reset-password"), url)
                || TextUtils.equals(buildUrl("/v1/fast-signin"), url)
                || TextUtils.equals(buildUrl("/v1/refresh-token"), url);
    }

    public void refreshToken(ResponseCallback<SigninBean> callback) {
        LocalInfo localInfo = this.localInfo;

        JSONObject payload = new JSONObject();
        // A JSONException is swallowed here and in the methods below, so the request is still sent
        // with whatever keys were put before the failure.
        try {
            payload.put("agentName", localInfo.deviceName);
            payload.put("agentToken", localInfo.deviceId);
            payload.put("osName", "android");
            payload.put("accessToken", AccountManager.getInstance().getDecryptedAccessToken());
            payload.put("refreshToken", AccountManager.getInstance().getDecryptedRefreshToken());
        } catch (JSONException e) {
        }

        requestAsync("/v1/refresh-token", payload, new ResponseCallback<SigninBean>() {
            @Override
            public void onSucc(SigninBean data) {
                // Tokens are saved before the caller is notified, so the callback already sees the
                // refreshed account state; callback may be null.
                AccountManager.getInstance().saveSigninTokens(data);
                if (callback != null) {
                    callback.onSucc(data);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (callback != null) {
                    callback.onFail(error);
                }
            }
        });
    }

    /**
     * Like the methods below, this passes the callback through unchanged, so it may be null
     * wherever requestAsync allows that.
     */
    public void changeAliasName(String deviceId, String aliasName, ResponseCallback<JsonObject> callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("deviceId", deviceId);
            payload.put("name", aliasName);
        } catch (JSONException e) {
        }

        requestAsync("/v3/change-alias-name", payload, callback);
    }

    public void deleteSharing(String senderUid, String deviceId, ResponseCallback<JsonObject> callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("senderUid", senderUid);
            payload.put("deviceId", deviceId);
        } catch (JSONException e) {
        }

        requestAsync("/v1/delete-sharing", payload, callback);
    }

    public void unbindDevice(String deviceId, DeviceType deviceType, ArrayList reserveDeviceIds, ResponseCallback callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("deviceId", deviceId);
            // A null deviceType throws NullPointerException, which the JSONException catch does
            // not handle.
            payload.put("deviceType", deviceType.toValue());
            payload.put("reserves", new JSONArray(reserveDeviceIds));
        } catch (JSONException e) {
        }

        requestAsync("/v3/unbind", payload, callback);
    }

    public void retryCount(int retryCount, String amazonId, ResponseCallback callback) {
        JSONObject payload = new JSONObject();
        try {
            // type is always 0, retryCount is sent under the key action, and the id argument is
            // sent as retryId.
            payload.put("type", 0);
            payload.put("action", retryCount);
            payload.put("retryId", amazonId);
        } catch (JSONException e) {
        }

        requestAsync("/v1/retrycount", payload, callback);
    }
}
