/*
 * Lock activity layer between the task queue of LockTaskService and the compatible-mode lock
 * activities: it names the activity for log lines (tagName) and drives the queue. A passed
 * Bluetooth check goes on to the lock connection check; a failed one ends the current task.
 * runNextTask runs the head task's request, finishCurrentTask drops the head without running it,
 * and startTaskProcessing activates the head.
 */
package app.obvaria.ui;

public abstract class DebugLog extends LockTaskService {

    public final String tagName = getClass().getSimpleName();

    public final void stopScanning() {
        showProgress();
    }

    public final void startTaskProcessing() {
        startActivateService();
    }

    public final void runNextTask() {
        startCheckService();
    }

    public final void finishCurrentTask() {
        deactivateLockTask();
    }

    @Override
    public final void onBluetoothCheckSucc() {
        super.onBluetoothCheckSucc();
        checkBleConnection();
    }

    @Override
    public final void onBluetoothCheckFail() {
        super.onBluetoothCheckFail();
        onCheckBluetoothTaskFailed();
    }

    public void checkBleConnection() {
        verbose("# Bluetooth task check passed");
    }

    public void onCheckBluetoothTaskFailed() {
        verbose("# Bluetooth task check failed");
    }
}
