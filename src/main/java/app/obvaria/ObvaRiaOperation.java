/*
 * A lock command that runs over the lock's gateway (remote, when a command server is given) or
 * over Bluetooth. The task set with startTask picks its route with isRemote and reports through
 * cloudCallback or bleCallback, which post the matching reporting task to the listener given to
 * start.
 */
package app.obvaria;

import app.device.LockCodeTask;
import app.http.response.ApiError;
import com.elrifen.home.base.BaseTask;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;

public final class ObvaRiaOperation extends LockTaskHolder implements DeviceTaskContract {

    public final DeviceType deviceType;
    public final String deviceId;
    /**
     * The lock's gateway command server; null for a Bluetooth operation.
     */
    public final LockCommandApi session;
    public final LockCodeTask cloudClient;
    public final SmartLockManager bleManager;

    public ObvaRiaOperation(DeviceType deviceType, String deviceId) {
        this(deviceType, deviceId, null);
    }

    public ObvaRiaOperation(DeviceType deviceType, String deviceId, LockCommandApi session) {
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.session = session;
        if (LockCodeTask.instance == null) {
            synchronized (LockCodeTask.class) {
                if (LockCodeTask.instance == null) {
                    LockCodeTask.instance = new LockCodeTask();
                }
            }
        }
        this.cloudClient = LockCodeTask.instance;
        this.bleManager = SmartLockManager.getInstance();
    }

    public static boolean isRemote(ObvaRiaOperation operation) {
        return operation.session != null;
    }

    /**
     * Looked up each time, so the result reflects the lock as it is when a reply arrives.
     */
    public static ObvaRia getLock(ObvaRiaOperation operation) {
        return (ObvaRia) DelegatingDeviceManager.getInstance().findDevice(operation.deviceType, operation.deviceId);
    }

    public final Callback2<Void, ApiError> cloudCallback = new Callback2<Void, ApiError>() {
        @Override
        public void onSucc(Void result) {
            BaseTaskObject.postTask(remoteSuccessTask, getLock(ObvaRiaOperation.this));
        }

        @Override
        public void onFail(ApiError error) {
            BaseTaskObject.postTask(remoteFailTask, getLock(ObvaRiaOperation.this), error);
        }
    };

    /**
     * The reply bytes travel to BluetoothSuccessTask as a hex string.
     */
    public final Callback2<byte[], AlfredError> bleCallback = new Callback2<byte[], AlfredError>() {
        @Override
        public void onSucc(byte[] data) {
            BaseTaskObject.postTask(bluetoothSuccessTask, getLock(ObvaRiaOperation.this), MiscUtils.toHexString(data));
        }

        @Override
        public void onFail(AlfredError error) {
            BaseTaskObject.postTask(bluetoothFailTask, getLock(ObvaRiaOperation.this), error);
        }
    };

    /**
     * Sets an AddLockCodeTask for the code of this type and user as the current task.
     */
    public final void submit(int type, int userId, String code) {
        startTask(new AddLockCodeTask(this), type, userId, code);
    }

    /**
     * startTask under the names some callers use.
     */
    @SafeVarargs
    public final <P> void execute(BaseTask<P> task, P... val) {
        startTask(task, val);
    }

    @SafeVarargs
    public final <P> void setRequest(BaseTask<P> task, P... val) {
        startTask(task, val);
    }

    /**
     * Stores the listener and posts currentTask; only the first delay value counts, as in
     * DeviceOperation.startTask.
     */
    public final void start(ObvaRiaRequestCallback listener, long... delay) {
        this.listener = listener;
        if (delay.length > 0 && delay[0] > 0) {
            BaseTaskObject.postTask(delay[0], currentTask);
        } else {
            BaseTaskObject.postTask(currentTask);
        }
    }
}
