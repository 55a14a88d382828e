/*
 * Keeps one process-wide queue of lock operations and runs them one at a time from
 * Bluetooth-scanning activities. Tasks are added straight to the public taskQueue.
 * startActivateService marks the head ACTIVATED and has its owning activity run doLockOperation,
 * while startCheckService runs the head's request through LockTask.execute. Every result of that
 * request comes back through the task's taskCallback, which forwards it to the caller's callback
 * and then calls deactivateLockTask. That call drops the head and activates the next task. The
 * queue and both executors are static, so all subclasses share them, and every read-then-change
 * step on the queue holds the queue's monitor.
 */
package app.obvaria.ui;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.BleScanActivity;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.http.response.ApiError;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.DeviceTaskContract;
import app.obvaria.ObvaRiaRequestCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class LockTaskService extends BleScanActivity {
    /**
     * Reset to false when a Bluetooth check ends in either success or failure.
     */
    public boolean checking;
    /**
     * Static, so a task queued by one activity is seen and run by any other. The head is the task
     * in progress and stays in the queue until deactivateLockTask removes it.
     */
    public static final LinkedBlockingQueue<LockTask> taskQueue = new LinkedBlockingQueue<>();
    /**
     * Single-thread executor, so activateLockTask calls run one after another. It is created again
     * when it is null or terminated.
     */
    public static ExecutorService activateExecutor;
    /**
     * Single-thread executor for executeLockTask, separate from the activation one.
     */
    public static ExecutorService checkExecutor;

    /**
     * Returns the head without removing it, or null when the queue is empty; it does not take the
     * queue's monitor.
     */
    public static LockTask peekTask() {
        return taskQueue.peek();
    }

    /**
     * Starts the head task only once. A head that is already ACTIVATED is left alone, so repeated
     * startActivateService submissions cannot run the same operation twice. An empty queue does
     * nothing.
     */
    public final void activateLockTask() {
        synchronized (taskQueue) {
            if (taskQueue.isEmpty()) return;
            LockTask task = taskQueue.peek();
            if (null == task) {
                taskQueue.remove(); // Remove the empty task
                return;
            }
            verbose("# [activateLockTask] Pick one task %s", task.toString());
            if (task.state == LockTask.ACTIVATED) {
                verbose("# This task has been activated already!");
                return;
            }
            // Set before the operation starts, so taskCallback accepts the results this operation
            // produces.
            task.state = LockTask.ACTIVATED;

            ObvaRia obvaRia = task.lock;
            int opType = task.opType;
            // The operation runs on the activity that queued the task
            task.getOwner().doLockOperation(opType, obvaRia);
        }
    }

    /**
     * Submits one activation attempt. A missing or terminated executor is replaced first, for
     * example after stopActivateService set it to null.
     */
    public final void startActivateService() {
        if (null == activateExecutor || activateExecutor.isTerminated()) {
            activateExecutor = Executors.newSingleThreadExecutor();
        }
        activateExecutor.execute(this::activateLockTask);
    }

    /**
     * Its state goes back to INITIAL before removal, so any later callback for this task fails the
     * ACTIVATED check in taskCallback and cannot remove the next task. The head is removed even
     * when peek returned null.
     */
    public final void deactivateLockTask() {
        synchronized (taskQueue) {
            if (!taskQueue.isEmpty()) {
                LockTask task = taskQueue.peek();
                if (null != task) {
                    verbose("# [deactivateLockTask] Pick one task %s", task.toString());
                    task.state = LockTask.INITIAL;
                    verbose("# This task will be removd");
                }
                taskQueue.remove(); // Remove the completed task
            }
        }
        // Outside the lock; the next activation runs on the executor thread, not on the caller's.
        startActivateService();
    }

    /**
     * Interrupts the activation thread and drops every pending task. When the executor is not
     * running, the method returns early and the queue is kept.
     */
    public final void stopActivateService() {
        if (null == activateExecutor || activateExecutor.isTerminated()) {
            verbose("# lockTaskActivateService is not running, skip!");
            return;
        }
        verbose("# Deactivating lockTaskActivateService ...");
        activateExecutor.shutdownNow();
        activateExecutor = null;
        synchronized (taskQueue) {
            for (LockTask task : taskQueue) task.state = LockTask.INITIAL;
            taskQueue.clear();
        }
    }

    /**
     * Runs the head task's work without changing its state. The task itself decides whether to
     * start a request or remove itself.
     */
    public final void executeLockTask() {
        synchronized (taskQueue) {
            if (taskQueue.isEmpty()) return;
            LockTask task = taskQueue.peek();
            if (null == task) {
                taskQueue.remove(); // Remove the empty task
                return;
            }
            verbose("# [executeLockTask] Pick one task %s", task.toString());
            task.execute();
        }
    }

    /**
     * Performs the operation for opType on obvaRia; activateLockTask calls it with the queue's
     * monitor held.
     */
    public abstract void doLockOperation(int opType, ObvaRia obvaRia);

    @Override
    public final void onDevicesFound(HashMap<String, Boolean> availability) {
        boolean bluetoothAvailable = true;
        for (Map.Entry<String, Boolean> entry : availability.entrySet()) {
            if (!entry.getValue()) {
                bluetoothAvailable = false;
                break;
            }
        }

        if (bluetoothAvailable) {
            if (!isBluetoothEnabled()) return;
            if (checkLocationService()) {
                onBluetoothCheckSucc();
                return;
            }
        } else {
            // tips for bluetooth fail
            popMessage(MiscUtils.getStringRes(R.string.bluetooth_operate_fail));
        }
        onBluetoothCheckFail();
    }

    /** Asks for the Bluetooth scan permissions; the answer comes back through onDevicesFound. */
    public final void checkBluetoothPermissions() {
        startScan();
    }

    /**
     * Subclasses may override both outcomes; the base versions only log and clear checking.
     */
    public void onBluetoothCheckFail() {
        error("Bluetooth task checking failed!");
        checking = false;
    }

    public void onBluetoothCheckSucc() {
        debug("Bluetooth task checking success!");
        checking = false;
    }

    /**
     * Same lazy creation as startActivateService, but on its own executor thread.
     */
    public final void startCheckService() {
        if (null == checkExecutor || checkExecutor.isTerminated()) {
            checkExecutor = Executors.newSingleThreadExecutor();
        }
        checkExecutor.execute(this::executeLockTask);
    }

    @Override
    public final void onScanError(int errorStatus) {
        if (errorStatus == -1) {
            if (checkLocationService()) {
                onBluetoothCheckSucc();
                return;
            }
        } else {
            popMessage(MiscUtils.getStringRes(R.string.ble_state_tip));
        }
        onBluetoothCheckFail();
    }

    /**
     * Inner class, so every task holds the activity that created it, and getOwner returns that
     * activity.
     */
    public final class LockTask {
        static final int INITIAL = 0; // Initial state
        static final int ACTIVATED = 1; // Activated task state

        public final ObvaRia lock;
        public final int opType;
        public final boolean needsBluetooth;
        public final boolean needsRemote;
        /**
         * Holds a random int, used only to tell tasks apart in toString.
         */
        public final int createTime;

        public int state;
        public DeviceTaskContract request;
        /**
         * Optional work that execute posts through BaseTaskActivity.postTask before the request
         * starts.
         */
        public Runnable postTask;
        /**
         * The caller's callback; taskCallback forwards each result here and checks it for null
         * first.
         */
        public ObvaRiaRequestCallback callback;

        /**
         * Given to the request, so every result passes the ACTIVATED check before it reaches
         * callback and ends the task.
         */
        public final ObvaRiaRequestCallback taskCallback;

        public LockTask(ObvaRia lock, int opType, boolean needsBluetooth, boolean needsRemote) {
            this.taskCallback = new ObvaRiaRequestCallback() {
                @Override
                public void onRequestBluetoothSucc(ObvaRia theObvaRia, byte[] bdAddress) {
                    // Results for a task that is not ACTIVATED, for example one already ended by
                    // deactivateLockTask, are logged and dropped.
                    if (state != ACTIVATED) {
                        error("# [taskCallback] Task %s is not working, skip!!!", LockTask.this.toString());
                        return;
                    }
                    if (null != callback) callback.onRequestBluetoothSucc(theObvaRia, bdAddress);
                    // Every outcome ends the task only after the caller's callback has run.
                    deactivateLockTask();
                }

                @Override
                public void onRequestBluetoothFail(ObvaRia theObvaRia, AlfredError error) {
                    if (state != ACTIVATED) {
                        error("# [taskCallback] Task %s is not working, skip!!!", LockTask.this.toString());
                        return;
                    }
                    if (null != callback) callback.onRequestBluetoothFail(theObvaRia, error);
                    deactivateLockTask();
                }

                @Override
                public void onRequestRemoteSucc(ObvaRia theObvaRia) {
                    if (state != ACTIVATED) {
                        error("# [taskCallback] Task %s is not working, skip!!!", LockTask.this.toString());
                        return;
                    }
                    if (null != callback) callback.onRequestRemoteSucc(theObvaRia);
                    deactivateLockTask();
                }

                @Override
                public void onRequestRemoteFail(ObvaRia theObvaRia, ApiError error) {
                    if (state != ACTIVATED) {
                        error("# [taskCallback] Task %s is not working, skip!!!", LockTask.this.toString());
                        return;
                    }
                    if (null != callback) callback.onRequestRemoteFail(theObvaRia, error);
                    deactivateLockTask();
                }
            };

            this.lock = lock;
            this.opType = opType;
            this.needsBluetooth = needsBluetooth;
            this.needsRemote = needsRemote;
            this.createTime = MiscUtils.randomInt();

            state = INITIAL;
            postTask = null;
            request = null;
            callback = null;
        }

        /**
         * Posts postTask if one is set, then starts request with taskCallback. Without a request
         * the task is removed at once, so a task holding only postTask ends right after posting
         * it.
         */
        public void execute() {
            if (null != postTask) {
                verbose("# [LockTask.execute] Posting task ...");
                BaseTaskActivity.postTask(postTask);
            }
            if (null != request) {
                verbose("# [LockTask.execute] Executing request task ...");
                ((ObvaRiaOperation) request).start(taskCallback, new long[0]);
            } else {
                deactivateLockTask();
            }
        }

        @Override
        public String toString() {
            // Example: state 1, createTime 42, device id "ABC" and opType 3 give {1, 42, "ABC",
            // 3}.
            return MiscUtils.formatWithLocale("{%d, %d, \"%s\", %d}", state, createTime, lock.getDeviceID(), opType);
        }

        LockTaskService getOwner() {
            return LockTaskService.this;
        }
    }
}
