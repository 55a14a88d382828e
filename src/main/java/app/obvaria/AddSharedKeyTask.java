/*
 * Sends a cloud add-shared-key request for the controller's lock and reports the reply through the
 * controller's cloud notifications.
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.SharedKey;

import java.util.HashMap;

/**
 * Add a shared key.
 */
public final class AddSharedKeyTask extends CloudLockTask.ValidatedTask<Object> {

    public final DeviceOperation controller;

    public AddSharedKeyTask(DeviceOperation controller) {
        // controller becomes the enclosing instance of the inner ValidatedTask superclass, so this
        // call must come first.
        controller.super();
        this.controller = controller;
    }

    @Override
    public boolean handle(Object... args) {
        // args[0] must be a String and args[1] a HashMap. Both outcomes are reported against
        // controller.findLock().
        controller.api.addSharedKey((String) args[0], (HashMap) args[1], new ResponseCallback<SharedKey>() {
            @Override
            public void onFail(ApiError reason) {
                controller.notifyCloudError(controller.findLock(), reason);
            }

            @Override
            public void onSucc(SharedKey result) {
                controller.notifyCloudSuccess(controller.findLock(), result);
            }
        });
        return true;
    }
}
