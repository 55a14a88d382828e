/*
 * Deletes a lock code with command 3, the code type and the user ID. ObvaRiaOperation.isRemote
 * chooses whether it goes through the cloud client, using the session and device ID, or through
 * Bluetooth. The result goes to the matching cloud or BLE callback.
 */
package app.obvaria;

import app.device.LockCodeTask;
import com.elrifen.home.base.BaseTask;
import com.elrifen.home.business.smartlock.SmartLockManager;

/**
 * Deletes a lock code by type and user ID
 * <pre>
 * val[0]: Integer. lock code type
 * val[1]: Integer. user ID
 * </pre>
 */
public final class DeleteLockCodeTask extends BaseTask<Integer> {
    public final ObvaRiaOperation obvaRiaOperation;

    public DeleteLockCodeTask(ObvaRiaOperation obvaRiaOperation) {
        this.obvaRiaOperation = obvaRiaOperation;
    }

    @Override
    public final void taskRun(Integer[] val) {
        final ObvaRiaOperation obvaRiaOperation = this.obvaRiaOperation;
        if (ObvaRiaOperation.isRemote(obvaRiaOperation)) {
            LockCodeTask cloudTask = obvaRiaOperation.cloudClient;
            // Unboxing throws NullPointerException if either element is null. Both values are
            // later cut to one byte, so a user ID of 300 is sent as 44.
            int type = val[0];
            int userId = val[1];
            cloudTask.debug("Deleting lock code (type: 0x%02X, userID: %d) ...", type, userId);
            // The cloud call waits up to 20000 where BLE passes -1, and no payload is sent.
            cloudTask.sendPinCodeCommand(obvaRiaOperation.session, obvaRiaOperation.deviceId, (byte) 3, (byte) type,
                    (byte) userId, null, 20000, obvaRiaOperation.cloudCallback);
        } else {
            SmartLockManager bleManager = obvaRiaOperation.bleManager;
            int type = val[0];
            int userId = val[1];
            bleManager.debug("Delete lock code (type " + type + ", userID " + userId + ") ...");
            bleManager.sendLockCodeCommand((byte) 3, (byte) type, (byte) userId, null, -1,
                    obvaRiaOperation.bleCallback);
        }
    }
}
