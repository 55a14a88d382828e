/*
 * Wraps cloud calls for device settings. It registers a lock asynchronously, and it fetches
 * time-zone and model-ability data as typed objects through blocking calls. isPreloadPath lets
 * callers recognise the full URLs of four fixed endpoints.
 */
package com.elrifen.home.core.net.api;

import android.text.TextUtils;

import app.http.response.ResponseCallback;
import com.elrifen.home.model.DeviceConfigRequest;
import com.elrifen.home.model.TelvoRioInfo;
import com.elrifen.home.model.RequestJsonObject;
import com.elrifen.home.model.SdcLockConfigBean;
import com.elrifen.home.model.TimeZoneInfo;

public final class DeviceSettingsApi extends CloudApiImpl {
    public static DeviceSettingsApi instance;
    public static String baseUrl;

    /**
     * Compares the given string exactly against buildUrl results for the four endpoints, so a bare
     * path or any other form of one of them returns false.
     */
    public final boolean isPreloadPath(String path) {
        return TextUtils.equals(buildUrl("/v1/pinner-ssl"), path)
                || TextUtils.equals(buildUrl("/v1/app-startup"), path)
                || TextUtils.equals(buildUrl("/v1/timezones"), path)
                || TextUtils.equals(buildUrl("/v1/modeability"), path);
    }

    /**
     * The device type is sent in its toValue() form, so configRequest and its type must be
     * non-null.
     */
    public final void registerLock(DeviceConfigRequest configRequest, ResponseCallback<SdcLockConfigBean> callback) {
        requestAsync("/v1/cmd/lock-register", new RequestJsonObject()
                .add("deviceId", configRequest.getDeviceID())
                .add("deviceType", configRequest.getDeviceType().toValue()), callback);
    }

    /**
     * Blocks the calling thread, sends the version string and parses the reply into TimeZoneInfo.
     */
    public final TimeZoneInfo getTimeZones(String version) {
        return requestAs("/v1/timezones", new RequestJsonObject().add("version", version), TimeZoneInfo.class);
    }

    public final TelvoRioInfo getTelvoRio(String version) {
        return requestAs("/v1/modeability", new RequestJsonObject().add("version", version), TelvoRioInfo.class);
    }

    @Override
    public final String getBaseUrl() {
        return baseUrl;
    }
}
