/*
 * Holds the current task and the listener, plus four reporting tasks that read the listener only
 * when they run, so it can be set after construction.
 */
package app.obvaria;

import com.elrifen.home.base.BaseTask;
import com.elrifen.home.base.BaseTaskObject;

public abstract class LockTaskHolder extends BaseTaskObject {
    /**
     * Current task
     */
    public BaseTask<?> currentTask;

    public ObvaRiaRequestCallback listener;

    public final RemoteSuccessTask remoteSuccessTask = new RemoteSuccessTask(this);
    public final RemoteFailTask remoteFailTask = new RemoteFailTask(this);
    public final BluetoothSuccessTask bluetoothSuccessTask = new BluetoothSuccessTask(this);
    public final BluetoothFailTask bluetoothFailTask = new BluetoothFailTask(this);

    /**
     * Sets the given parameters, if any, on the task and makes it the current task
     *
     * @param task current task
     */
    @SafeVarargs
    public final <P> void startTask(BaseTask<P> task, P... val) {
        // With no params the task keeps whatever params it already had. startTask only records the
        // task; it does not run it.
        if (val.length > 0)
            task.setParams(val);
        currentTask = task;
    }
}
