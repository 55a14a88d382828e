/*
 * Confirms a lock's pending firmware upgrade through the lock's UpdateApi and reports the outcome
 * to a LockOperationListener. start() sends one confirm call that carries both the lock request
 * and the WLAN request. Failures reach the listener's onLockRenamed with a message, and success
 * reaches onLockSelected.
 */
package app.update2;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.UpdateResponseBean;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.obvaria.UpdateApi;
import app.obvaria.ui.LockOperation;

/**
 * Confirms the firmware upgrade of a single lock and its WLAN module.
 */
public final class LockUpdateTask extends BaseTaskObject implements LockOperation {

    public final LockOperationListener callback;
    public final ObvaRia lock;

    public LockUpdateTask(ObvaRia lock, LockOperationListener callback) {
        this.lock = lock;
        this.callback = callback;
    }

    @Override
    public final void start() {
        ObvaRia lock = this.lock;
        UpdateApi apiClient = lock.getWifiLockRemoteServer();
        // Without a remote server the task fails at once with the internal-error description and
        // makes no request.
        if (apiClient == null) {
            error("Missing remote server of %s \"%s\"!!!", lock.getType(), lock.getDeviceID());
            if (callback != null) {
                callback.onLockRenamed(lock, AlfredError.INTERNAL_ERROR.toDescription());
            }
            return;
        }
        apiClient.performUpdate(
                new ResponseCallback<UpdateResponseBean>() {

                    @Override
                    public void onFail(ApiError error) {
                        // Pending posted tasks are cleared only on failure, and the success path
                        // leaves them in place.
                        removePostTasks();
                        if (callback != null) {
                            callback.onLockRenamed(lock, error.message);
                        }
                    }

                    @Override
                    public void onSucc(UpdateResponseBean updateResponseBean) {
                        if (callback != null) {
                            callback.onLockSelected(lock);
                        }
                    }
                },
                lock.buildLockConfirmUpdateRequest(),
                lock.buildWlanConfirmUpdateRequest());
    }

}
