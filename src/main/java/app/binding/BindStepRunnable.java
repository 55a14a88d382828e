/*
 * Runs one numbered binding step for a PairingStepsBase, with step choosing the branch. Each
 * branch logs using task.stepIndex2 and then does one of two things. It either calls advanceStep
 * straight away, or it starts a Bluetooth or server operation whose callback carries the flow on.
 * Step 0 defers to runCurrentStep, step 5 ends the flow with onStepsFinished, and any value above
 * 6 reads the lock's base info.
 */
package app.binding;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.business.housekeeper.LockKeyChecker;
import com.elrifen.home.model.DevicePlatform;

import app.obvaria.CheckLockInfoTask;
import app.obvaria.DeviceOperation;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.SyncLocksTask;

public final class BindStepRunnable implements Runnable {
    public final int step;
    public final PairingStepsBase task;

    public BindStepRunnable(PairingStepsBase task, int step) {
        this.step = step;
        this.task = task;
    }

    @Override
    public void run() {
        switch (this.step) {
            case 0:
                PairingStepsBase.runCurrentStep(task);
                break;

            case 1:
                task.trace("## Step%d. try to get lock access cards ...", task.stepIndex2);
                // A lock without access-card support is skipped; otherwise LockKeyChecker is run
                // with code 3, and AccessCardsCallback continues the flow.
                if (!task.lock.isSupportAccessCard()) {
                    task.trace("Current lock is not support access cards, skip!");
                    task.advanceStep();
                } else {
                    LockKeyChecker.getInstance(task.lock, (byte) 3)
                            .checkLockCodes(new AccessCardsCallback(task));
                }
                break;

            case 2:
                // Locks in compatible mode, and locks on the TI platform, skip the check and are
                // fixed to report API 1.
                if (!task.lock.getExt().needCompatible() && task.lock.getExt().getBlePlatform() != DevicePlatform.TI) {
                    task.trace("## Step%d. current lock report api is %d", task.stepIndex2, task.lock.getExt().getReportAPI());
                    if (task.lock.getLockFunctions().isSupportReportAPI()) {
                        task.trace("## Step%d. support change lock report api", task.stepIndex2);
                        // A ReportApiTask is posted after 500 ms only when the current report API
                        // is not already 1.
                        if (task.lock.getExt().getReportAPI() != 1) {
                            BaseTaskFragment.postDelayed(500L, new ReportApiTask(task));
                        } else {
                            task.trace("## Step%d. no need to change lock report api", task.stepIndex2);
                            task.advanceStep();
                        }
                    } else {
                        task.warn("## Step%d. not support change lock report api, skip!", task.stepIndex2);
                        task.advanceStep();
                    }
                } else {
                    task.trace("## Step%d. old model lock, just use report api 1", task.stepIndex2);
                    task.lock.getExt().setReportAPI(1);
                    task.advanceStep();
                }
                break;

            case 3:
                task.trace("# Step%d. try to bind device to Dev Server...", task.stepIndex2);
                // Like the default branch, this sets the task up before startTask
                // supplies the callback that continues the flow.
                DeviceOperation deviceOperation = (DeviceOperation) task.lock.callServer();
                deviceOperation.setTask(new SyncLocksTask(deviceOperation), new Void[0]);
                deviceOperation.startTask(new AccessCardsCallback(task));
                break;

            case 4:
                task.trace("## Step%d. Try to get SystemID ...", task.stepIndex2);
                // This UUID is the standard Bluetooth GATT System ID characteristic;
                // SystemIdStepCallback receives the value.
                task.smartLockManager.readCharacteristic("00002a23-0000-1000-8000-00805f9b34fb", new SystemIdStepCallback(task));
                break;

            case 5:
                task.onStepsFinished();
                break;

            case 6:
                task.trace("## Step%d. try to get HardwareRev ...", task.stepIndex2);
                // This UUID is the standard Bluetooth GATT Hardware Revision String
                // characteristic.
                task.smartLockManager.readCharacteristic("00002a27-0000-1000-8000-00805f9b34fb", new HardwareRevCallback(task));
                break;

            default:
                task.trace("## Step%d. try to get lock base info ...", task.stepIndex2);
                ObvaRiaOperation lockOperation = (ObvaRiaOperation) task.lock.callBluetoothRequest();
                lockOperation.execute(new CheckLockInfoTask(lockOperation), new Void[0]);
                lockOperation.start(new FaceIdsCallback(task));
                break;
        }
    }
}
