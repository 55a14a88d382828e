/*
 * Fetches which person holds each of the lock's keys; the KeyOwnership, or the ApiError, goes to
 * the owner's cloud listener.
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.KeyOwnership;

public final class LockOwnershipTask extends CloudLockTask.ValidatedTask<Void> {

    public final DeviceOperation owner;

    public LockOwnershipTask(DeviceOperation owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public final boolean handle(Void... params) {
        owner.api.getKeys(new ResponseCallback<KeyOwnership>() {
            @Override
            public final void onSucc(KeyOwnership ownership) {
                owner.notifyCloudSuccess(owner.findLock(), ownership);
            }

            @Override
            public final void onFail(ApiError error) {
                owner.notifyCloudError(owner.findLock(), error);
            }
        });
        return true;
    }
}
