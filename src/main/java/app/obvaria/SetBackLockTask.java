/*
 * Turns the lock's inside (back) locking on or off with setting command 6 and a one-byte payload
 * (1 on, 0 off), over the cloud client or over Bluetooth as ObvaRiaOperation.isRemote picks.
 */
package app.obvaria;

import app.device.LockCodeTask;
import com.elrifen.home.base.BaseTask;
import com.elrifen.home.business.smartlock.SmartLockManager;

/**
 * Set inside lock
 * <pre>
 * val[0]: Boolean. inside lock on
 * </pre>
 */
public final class SetBackLockTask extends BaseTask<Boolean> {
    public final ObvaRiaOperation obvaRiaOperation;

    public SetBackLockTask(ObvaRiaOperation obvaRiaOperation) {
        this.obvaRiaOperation = obvaRiaOperation;
    }

    @Override
    public final void taskRun(Boolean[] val) {
        final ObvaRiaOperation obvaRiaOperation = this.obvaRiaOperation;
        final byte value = (byte) (val[0] ? 1 : 0);
        if (ObvaRiaOperation.isRemote(obvaRiaOperation)) {
            LockCodeTask cloudTask = obvaRiaOperation.cloudClient;
            cloudTask.debug("Set inside lock %d", value);
            cloudTask.sendRawLockData(obvaRiaOperation.session, obvaRiaOperation.deviceId, (byte) 6,
                    new byte[]{value}, obvaRiaOperation.cloudCallback);
        } else {
            SmartLockManager bleManager = obvaRiaOperation.bleManager;
            bleManager.debug("Set inside lock " + value);
            bleManager.sendSettingCommand((byte) 6, new byte[]{value}, obvaRiaOperation.bleCallback);
        }
    }
}
