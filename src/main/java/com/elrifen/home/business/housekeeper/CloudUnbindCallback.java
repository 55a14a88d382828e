/*
 * Carries a remover, device type and id across the lock server's asynchronous task, then continues
 * that deletion with unbindFromPairs once the task reports. Success and error lead to the same
 * next step. An error is only logged, so a failed device-side unbind never stops the deletion.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.google.gson.JsonObject;

import app.obvaria.CloudCallback;
import app.http.response.ApiError;

public final class CloudUnbindCallback implements CloudCallback<JsonObject> {

    public final DeviceRemover owner;
    public final DeviceType type;
    public final String deviceId;

    public CloudUnbindCallback(DeviceRemover owner, DeviceType type, String deviceId) {
        this.owner = owner;
        this.type = type;
        this.deviceId = deviceId;
    }

    @Override
    public void onCloudSuccess(ObvaRia self, JsonObject json) {
        owner.unbindFromPairs(type, deviceId);
    }

    @Override
    public void onCloudError(ObvaRia self, ApiError error) {
        owner.warn("# Unbinding %s \"%s\" from Dev failed! But we think it's OK", type, deviceId);
        owner.unbindFromPairs(type, deviceId);
    }

}
