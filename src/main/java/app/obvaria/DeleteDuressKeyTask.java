/*
 * Cloud task that deletes one duress key, named by its kid (the only param).
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.google.gson.JsonObject;

/**
 * Passes its one String param to the owner's api.unbindLock. The JsonObject reply, or the
 * ApiError, goes to owner.notifyCloudSuccess or notifyCloudError, together with the lock that
 * findLock returns when the reply arrives.
 */
public final class DeleteDuressKeyTask extends CloudLockTask.ValidatedTask<String> {

    public final DeviceOperation owner;

    public DeleteDuressKeyTask(DeviceOperation owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public final boolean handle(String... params) {
        // Only params[0] is read. An empty params array throws before any call is made.
        owner.api.unbindLock(params[0], new ResponseCallback<JsonObject>() {
            @Override
            public final void onFail(ApiError error) {
                owner.notifyCloudError(owner.findLock(), error);
            }

            @Override
            public final void onSucc(JsonObject result) {
                owner.notifyCloudSuccess(owner.findLock(), result);
            }
        });
        // True is returned whatever the reply is; the outcome travels only through the callback.
        return true;
    }
}
