/*
 * Cloud-side lock task that does its work through a ObvaRiaRemoteApi and reports replies through
 * CloudLockTask's notifyCloudSuccess or notifyCloudError for the lock from findLock(). The
 * startWith methods hand a specific task and its arguments to runTask and return this for
 * chaining; startTask stores the listener and posts currentTask, now or after a delay.
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.DeviceType;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceOperation extends CloudLockTask implements DeviceTaskContract {

    public final ObvaRiaRemoteApi api;

    public DeviceOperation(DeviceType deviceType, String deviceId, ObvaRiaRemoteApi api) {
        super(deviceType, deviceId);
        this.api = api;
    }

    /**
     * Both outcomes look the lock up with findLock() when the reply arrives rather than holding a
     * reference.
     */
    public final ResponseCallback<JsonObject> resultCallback = new ResponseCallback<JsonObject>() {
        @Override
        public final void onSucc(JsonObject reply) {
            notifyCloudSuccess(findLock(), reply);
        }
        @Override
        public final void onFail(ApiError error) {
            notifyCloudError(findLock(), error);
        }
    };

    public final void startTask(CloudCallback listener, long... delay) {
        this.listener = listener;
        // Only the first delay value counts: startTask(l) or startTask(l, 0) posts at once,
        // startTask(l, 500) posts after 500; extra values are ignored.
        if (delay.length > 0 && delay[0] > 0) {
            BaseTaskObject.postTask(delay[0], currentTask);
        } else {
            BaseTaskObject.postTask(currentTask);
        }
    }

    public final DeviceOperation startWithMap(Map ext) {
        prepareTask(new LockStatusTask(this), new Map[]{ext});
        return this;
    }

    /**
     * startTask, startWithMap and prepareTask under the names some callers use.
     */
    public final void start(CloudCallback listener) {
        startTask(listener);
    }

    public final DeviceOperation setParams(Map ext) {
        return startWithMap(ext);
    }

    @SafeVarargs
    public final <P> void setTask(ValidatedTask<P> task, P... params) {
        prepareTask(task, params);
    }

    @SafeVarargs
    public final <P> void runTask(ValidatedTask<P> task, P... params) {
        prepareTask(task, params);
    }

    public final DeviceOperation startWithLists(List addKeys, ArrayList delKeys) {
        // Null lists become empty ones, so LockKeysTask always gets two non-null lists.
        if (addKeys == null) {
            addKeys = new ArrayList();
        }
        if (delKeys == null) {
            delKeys = new ArrayList();
        }
        prepareTask(new LockKeysTask(this), new List[]{addKeys, delKeys});
        return this;
    }

    public final DeviceOperation startWithList(List keyList) {
        prepareTask(new LockRecordsTask(this), new List[]{keyList});
        return this;
    }

    public final DeviceOperation startWithUserMap(String userId, Map param) {
        prepareTask(new ShareDeviceTask(this), userId, param);
        return this;
    }
}
