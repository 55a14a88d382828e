/*
 * Sends a device's new mode to the cloud as an asynchronous JSON request, reporting the result
 * through the given callback. The base URL comes from a static field shared by every instance.
 */
package com.elrifen.home.core.net.api;

import app.obvaria.ui.ProductModelUpdateCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceModeApi extends CloudApiImpl {
    public static DeviceModeApi instance;
    public static String baseUrl;

    public final void setDeviceMode(String did, String deviceId, String mode, ProductModelUpdateCallback callback) {
        JSONObject json = new JSONObject();
        // A failed put is ignored, so the request is sent even if some fields were not added.
        try {
            json.put("did", did);
            json.put("deviceid", deviceId);
            json.put("mode", mode);
        } catch (JSONException e) {
            //ignore
        }
        requestAsync("/v3/dev/mode", json, callback);
    }

    @Override
    public final String getBaseUrl() {
        return baseUrl;
    }
}
