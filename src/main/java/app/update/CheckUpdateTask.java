/*
 * Asks a lock's remote server to check for a module update and reports the result to the listener.
 * start() needs the server from getWifiLockRemoteServer. When there is none, the task reports an
 * internal-error description and sends no request. Otherwise it sends the body built by
 * buildModuleCheckUpdateRequest and gets the reply asynchronously through a ResponseCallback.
 */
package app.update;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.UpdateCheckResponseBean;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

import app.obvaria.ui.LockOperation;

import app.obvaria.UpdateApi;

public final class CheckUpdateTask extends BaseTaskObject implements LockOperation {
    public final ObvaRia obvaRia;
    public final LockOperationListener callback;

    public CheckUpdateTask(ObvaRia obvaRia, LockOperationListener callback) {
        this.obvaRia = obvaRia;
        this.callback = callback;
    }

    @Override
    public void start() {
        ObvaRia lock = obvaRia;

        UpdateApi api = lock.getWifiLockRemoteServer();
        // A null api stops the task early, after error() records the lock's type and device ID.
        if (api == null) {
            this.error("Missing remote server of %s \"%s\"!!!", lock.getType(), lock.getDeviceID());
            if (callback != null)
                callback.onLockRenamed(lock, AlfredError.INTERNAL_ERROR.toDescription());
            return;
        }

        api.checkUpdate(new ResponseCallback<UpdateCheckResponseBean>() {
            @Override
            public void onSucc(UpdateCheckResponseBean result) {
                if(callback != null){
                    callback.onLockSelected(obvaRia);
                }
            }
            @Override
            public void onFail(ApiError error) {
                // The error's message is what the listener receives; removePostTasks runs before
                // the listener is told.
                removePostTasks();
                if (callback != null)
                    callback.onLockRenamed(obvaRia, error.message);
            }
        }, lock.buildModuleCheckUpdateRequest());
    }
}
