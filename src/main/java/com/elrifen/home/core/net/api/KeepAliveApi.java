/*
 * Sends a keep-alive report to the cloud. It combines the signed-in account, the phone's brand,
 * model, OS release and app version with the device fields the caller passes in. No callback is
 * given, so nothing here handles the response.
 */
package com.elrifen.home.core.net.api;

import android.os.Build;

import account.AccountManager;
import androidx.activity.AppUtils;
import com.elrifen.home.model.RequestJsonObject;

public final class KeepAliveApi extends CloudApiImpl {
    public static KeepAliveApi instance;
    /**
     * Static, so all instances share it, and getBaseUrl returns it as is, which is null until
     * something assigns it.
     */
    public static String baseUrl;

    public final void sendKeepAlive(String deviceId, String deviceType, String mode, String info) {
        requestAsync("/v1/keepalive", new RequestJsonObject()
                .add("account", AccountManager.getInstance().getDecryptedUsername())
                .add("devbrand", Build.BRAND)
                .add("devmodel", Build.MODEL)
                .add("devtype", "Android")
                .add("system", Build.VERSION.RELEASE)
                .add("version", AppUtils.appVersionName())
                .add("deviceid", deviceId)
                .add("devicetype", deviceType)
                .add("mode", mode)
                .add("info", info), null);
    }

    @Override
    public final String getBaseUrl() {
        return baseUrl;
    }
}
