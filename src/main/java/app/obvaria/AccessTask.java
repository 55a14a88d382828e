/*
 * Asks the cloud for access to the lock: params[0] is whether the lock is shared, params[1] the
 * operation code the caller picked from the lock state. The owner's cloud listener gets the
 * AccessResult or the ApiError.
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.AccessResult;

public final class AccessTask extends CloudLockTask.ValidatedTask<Object> {

    public final DeviceOperation owner;

    public AccessTask(DeviceOperation owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public final boolean handle(Object... params) {
        owner.api.setLockState((Boolean) params[0], (Integer) params[1], new ResponseCallback<AccessResult>() {
            @Override
            public final void onSucc(AccessResult result) {
                owner.notifyCloudSuccess(owner.findLock(), result);
            }

            @Override
            public final void onFail(ApiError error) {
                owner.notifyCloudError(owner.findLock(), error);
            }
        });
        return true;
    }
}
