/*
 * Handles the response to the device-list request sent by DeviceManager.setCallback. A failure
 * posts a task with the manager and the error message. A success runs three steps in sequence on
 * the common pool, each starting only after the previous one finishes, with the first two given
 * the response JSON.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.base.BaseTaskObject;
import com.google.gson.JsonObject;

import java.util.concurrent.CompletableFuture;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public final class DeviceListCallback extends ResponseCallback<JsonObject> {
    public final DeviceManager manager;

    public DeviceListCallback(DeviceManager deviceManager) {
        this.manager = deviceManager;
    }

    @Override
    public final void onFail(ApiError obj) {
        String message = ((ApiError) obj).message;
        DeviceManager deviceManager = this.manager;
        BaseTaskObject.postTask(new androidx.fragment.app.f_2(5, deviceManager, message));
    }

    @Override
    public final void onSucc(JsonObject obj) {
        JsonObject jsonObject = (JsonObject) obj;
        DeviceManager deviceManager = this.manager;
        // With thenRunAsync, if a step throws, the later steps are skipped and the chain completes
        // exceptionally.
        CompletableFuture.runAsync(new androidx.fragment.app.f_2(4, deviceManager, jsonObject))
                .thenRunAsync(new androidx.appcompat.app.w_2(3, deviceManager, jsonObject))
                .thenRunAsync(new ViewerRefreshTask(deviceManager, 0));
    }
}
