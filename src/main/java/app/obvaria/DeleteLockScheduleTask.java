/*
 * Deletes one schedule from a lock by sending a 16-byte frame through the cloud client or over
 * Bluetooth, as ObvaRiaOperation.isRemote picks. args are (schedule type, schedule id). The type
 * selects the command byte, and the id fills payload byte 0 with the rest left zero.
 */
package app.obvaria;

import app.http.response.ApiError;
import com.elrifen.home.base.BaseTask;
import com.elrifen.home.model.AlfredError;

/**
 * Delete schedule for a lock key.
 */
public final class DeleteLockScheduleTask extends BaseTask<Integer> {

    public final ObvaRiaOperation task;

    public DeleteLockScheduleTask(ObvaRiaOperation task) {
        this.task = task;
    }

    @Override
    public void taskRun(Integer[] args) {
        if (ObvaRiaOperation.isRemote(task)) {
            task.cloudClient.debug("Delete lock schedule {type: 0x%02X, id: %d} ...", args[0], args[1]);
            byte[] payload = new byte[16];
            payload[0] = (byte) ((int) args[1]);  // id;
            int command;
            // Type 2 maps to command 0x0D and type 3 to 0x10. Any other type, such as 1, fails
            // with REQUEST_ILLEGAL_PARAMETER and sends nothing, and a null entry throws on
            // unboxing.
            int scheduleType = args[0];
            if (scheduleType == 2) {
                command = 0x0D;
            } else if (scheduleType == 3) {
                command = 0x10;
            } else {
                if (task.cloudCallback != null) {
                    task.cloudCallback.onFail(new ApiError(AlfredError.REQUEST_ILLEGAL_PARAMETER.toDescription()));
                }
                return;
            }
            task.cloudClient.sendPlainFrame(task.session, task.deviceId, (byte) command, payload, task.cloudCallback);
        } else {
            task.bleManager.debug("Delete lock schedule {type: 0x%02X, id: %d} ...", args[0], args[1]);
            byte[] payload = new byte[16];
            payload[0] = (byte) ((int) args[1]);  // id;
            int command;
            int scheduleType = args[0];
            if (scheduleType == 2) {
                command = 0x0D;
            } else if (scheduleType == 3) {
                command = 0x10;
            } else {
                if (task.bleCallback != null) {
                    // The Bluetooth path reports the AlfredError directly, while the cloud path
                    // wraps its description in an ApiError.
                    task.bleCallback.onFail(AlfredError.REQUEST_ILLEGAL_PARAMETER);
                }
                return;
            }
            task.bleManager.sendRequest((byte) command, payload, task.bleCallback);
        }
    }
}
