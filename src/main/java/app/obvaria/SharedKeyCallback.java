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
public final class SharedKeyCallback extends ResponseCallback<SharedKey> {

    public final GrantSharedKeyTask parent;

    public SharedKeyCallback(GrantSharedKeyTask parent) {
        this.parent = parent;
    }

    @Override
    public void onFail(ApiError reason) {
        parent.controller.notifyCloudError(parent.controller.findLock(), reason);
    }

    @Override
    public void onSucc(SharedKey result) {
        parent.controller.notifyCloudSuccess(parent.controller.findLock(), result);
    }
}
