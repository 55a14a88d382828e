/*
 * Handles replies to FetchSharedKeysTask's getSharedKeys request. Failure is relayed as an
 * ApiError and success as a SharedKeyOwnership to the parent task's controller, for
 * controller.findLock().
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.SharedKeyOwnership;

public final class SharedKeyOwnershipCallback extends ResponseCallback<SharedKeyOwnership> {

    public final FetchSharedKeysTask parent;

    public SharedKeyOwnershipCallback(FetchSharedKeysTask parent) {
        this.parent = parent;
    }

    @Override
    public void onFail(ApiError reason) {
        parent.owner.notifyCloudError(parent.owner.findLock(), reason);
    }

    @Override
    public void onSucc(SharedKeyOwnership result) {
        parent.owner.notifyCloudSuccess(parent.owner.findLock(), result);
    }
}
