/*
 * Handles replies to FetchSharedKeysTask's getSharedKeys request. Failure is relayed as an
 * ApiError and success as a SharedKeyOwnership to the parent task's controller, for
 * controller.findLock().
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.SharedKeyOwnership;

public final class SharedKeyOwnershipCallback extends ResponseCallback {

    public final FetchSharedKeysTask parent;

    public SharedKeyOwnershipCallback(FetchSharedKeysTask parent) {
        this.parent = parent;
    }

    @Override
    public void onFail(Object reason) {
        parent.controller.notifyCloudError(parent.controller.findLock(), (ApiError) reason);
    }

    @Override
    public void onSucc(Object result) {
        // A result of any other type throws ClassCastException.
        parent.controller.notifyCloudSuccess(parent.controller.findLock(), (SharedKeyOwnership) result);
    }
}
