/*
 * Runs a safe box WLAN firmware update as numbered steps. Step 1 asks the safe box's server to
 * confirm the upgrade, with UpdateTaskCallback handling the reply; on success that callback resets
 * the update state and posts updateTask, which moves on to step 2. Step 2 waits 60 s for the safe
 * box to install the firmware before reporting success, and the step after it ends the task.
 */
package app.safebox;

import app.device.list.DeviceUpdateTask;
import app.device.list.DeviceWorker;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.SafeBox;

public final class UpdateWorker extends DeviceUpdateTask<SafeBox> {

    public final Runnable updateTask = new Runnable() {
        @Override
        public final void run() {
            moveToNextStep();
        }
    };

    public final Runnable probeTask = new Runnable() {
        @Override
        public final void run() {
            postSuccess();
        }
    };

    public UpdateWorker(SafeBox device, DeviceWorker.TaskListener<SafeBox> listener) {
        super(device, listener);
    }

    public final void showError(String message) {
        this.onUpdateFailed(message);
    }

    /**
     * Starts the progress over from 0 and restarts the one-second ticks, which the caller's
     * removePostTasks has just cleared.
     */
    public final void resetUpdateState() {
        this.progress = 0;
        BaseTaskObject.postTask(this.tickTask);
    }

    @Override
    public final void onStep(int newStep) {
        switch (newStep) {
            case 1:
                this.device.getSafeboxRemoteServer()
                        .performUpdate(new UpdateTaskCallback(this), this.device.buildWlanCheckUpdateRequest());
                break;
            case 2:
                BaseTaskObject.postTask(60000L, this.probeTask);
                break;
            default:
                BaseTaskObject.removePostTasks();
                BaseTaskObject.postTask(this.finishTask);
        }
    }
}
