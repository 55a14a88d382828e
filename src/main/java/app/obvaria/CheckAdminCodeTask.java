/*
 * Sends an administrator code to the lock for checking with command 4 and type 4. It goes over the
 * cloud client when ObvaRiaOperation.isRemote is true and over Bluetooth otherwise.
 */
package app.obvaria;

import com.elrifen.home.base.BaseTask;
import com.elrifen.home.business.smartlock.SmartLockManager;
import app.device.LockCodeTask;

/**
 * Checks administrator code
 * <pre>
 * val[0]: String. administrator code
 * </pre>
 */
public final class CheckAdminCodeTask extends BaseTask<String> {
    public final ObvaRiaOperation obvaRiaOperation;

    public CheckAdminCodeTask(ObvaRiaOperation obvaRiaOperation) {
        this.obvaRiaOperation = obvaRiaOperation;
    }

    @Override
    public final void taskRun(String[] val) {
        final ObvaRiaOperation obvaRiaOperation = this.obvaRiaOperation;
        if (ObvaRiaOperation.isRemote(obvaRiaOperation)) {
            LockCodeTask cloudTask = obvaRiaOperation.cloudClient;
            String code = val[0];
            cloudTask.debug("Check lock administrator codes ...");
            // The user ID byte is -1, which is sent as 0xFF. The code goes as its default-charset
            // bytes, so a null code throws NullPointerException. The cloud path waits up to 20000,
            // while BLE passes -1.
            cloudTask.sendPinCodeCommand(obvaRiaOperation.session, obvaRiaOperation.deviceId, (byte) 4, (byte) 4,
                    (byte) -1, code.getBytes(), 20000, obvaRiaOperation.cloudCallback);
        } else {
            SmartLockManager bleManager = obvaRiaOperation.bleManager;
            String code = val[0];
            bleManager.debug("Check lock administrator codes ...");
            bleManager.sendLockCodeCommand((byte) 4, (byte) 4, (byte) -1, code.getBytes(), -1,
                    obvaRiaOperation.bleCallback);
        }
    }
}
