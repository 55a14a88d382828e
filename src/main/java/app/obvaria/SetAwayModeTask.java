/*
 * Turns the lock's away mode on or off with setting command 4 and a one-byte payload (1 on, 0
 * off), over the cloud client when ObvaRiaOperation.isRemote is true and over Bluetooth otherwise.
 */
package app.obvaria;

import app.device.LockCodeTask;
import com.elrifen.home.base.BaseTask;
import com.elrifen.home.business.smartlock.SmartLockManager;

/**
 * Set away mode
 * <pre>
 * val[0]: Boolean. away mode on
 * </pre>
 */
public final class SetAwayModeTask extends BaseTask<Boolean> {
    public final ObvaRiaOperation obvaRiaOperation;

    public SetAwayModeTask(ObvaRiaOperation obvaRiaOperation) {
        this.obvaRiaOperation = obvaRiaOperation;
    }

    @Override
    public final void taskRun(Boolean[] val) {
        final ObvaRiaOperation obvaRiaOperation = this.obvaRiaOperation;
        final byte value = (byte) (val[0] ? 1 : 0);
        if (ObvaRiaOperation.isRemote(obvaRiaOperation)) {
            LockCodeTask cloudTask = obvaRiaOperation.cloudClient;
            cloudTask.debug("Set away mode %d", value);
            cloudTask.sendRawLockData(obvaRiaOperation.session, obvaRiaOperation.deviceId, (byte) 4,
                    new byte[]{value}, obvaRiaOperation.cloudCallback);
        } else {
            SmartLockManager bleManager = obvaRiaOperation.bleManager;
            bleManager.debug("Set away mode " + value);
            bleManager.sendSettingCommand((byte) 4, new byte[]{value}, obvaRiaOperation.bleCallback);
        }
    }
}
