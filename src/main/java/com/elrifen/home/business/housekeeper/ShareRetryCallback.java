/*
 * Handles the reply to a quit sent with no UID. On success it reloads the device through
 * DeviceShareHelper.refreshAfterChange, which also posts the home refresh and device notice. On
 * failure it passes the ApiError on; the callback may be null in either case.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.model.DeviceType;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public final class ShareRetryCallback extends ResponseCallback<com.google.gson.JsonObject> {
    public final DeviceType deviceType;
    public final String deviceID;
    public final ResultCallback callback;

    public ShareRetryCallback(final DeviceType deviceType, final String deviceID, final ResultCallback callback) {
        this.deviceType = deviceType;
        this.deviceID = deviceID;
        this.callback = callback;
    }

    @Override
    public final void onSucc(final com.google.gson.JsonObject obj) {
        DeviceShareHelper.refreshAfterChange(this.deviceType, this.deviceID, this.callback);
    }

    @Override
    public final void onFail(final ApiError obj) {
        ApiError error = (ApiError) obj;
        if (null != this.callback) {
            this.callback.onFail(error);
        }
    }
}
