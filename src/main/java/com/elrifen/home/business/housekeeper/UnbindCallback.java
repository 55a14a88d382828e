/*
 * Continues a deletion with unbindFromPairs when a device's remote server answers removeDevice,
 * holding the remover, type and id that step needs. A failure is logged as a warning and takes the
 * same path, so the chain always reaches the pair cleanup and the finish.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.DeviceType;
import com.google.gson.JsonObject;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public final class UnbindCallback extends ResponseCallback<JsonObject> {

    public final DeviceRemover owner;
    public final DeviceType type;
    public final String deviceId;

    public UnbindCallback(DeviceRemover owner, DeviceType type, String deviceId) {
        this.owner = owner;
        this.type = type;
        this.deviceId = deviceId;
    }

    @Override
    public void onSucc(JsonObject response) {
        owner.unbindFromPairs(type, deviceId);
    }

    @Override
    public void onFail(ApiError error) {
        owner.warn("# Unbinding %s \"%s\" from Dev failed! But we think it's OK", type, deviceId);
        owner.unbindFromPairs(type, deviceId);
    }

}
