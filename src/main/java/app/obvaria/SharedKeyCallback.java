/*
 * Handles replies to GrantSharedKeyTask's shareKey request by relaying failure or success to the
 * parent task's controller, tagged with controller.findLock().
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.SharedKey;

/**
 * Share key(remote).
 */
public final class SharedKeyCallback extends ResponseCallback {

    public final GrantSharedKeyTask parent;

    public SharedKeyCallback(GrantSharedKeyTask parent) {
        this.parent = parent;
    }

    @Override
    public void onFail(Object reason) {
        // reason must be an ApiError and result a SharedKey, or the casts throw
        // ClassCastException.
        parent.controller.notifyCloudError(parent.controller.findLock(), (ApiError) reason);
    }

    @Override
    public void onSucc(Object result) {
        parent.controller.notifyCloudSuccess(parent.controller.findLock(), (SharedKey) result);
    }
}
