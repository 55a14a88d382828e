/*
 * Sets the lock's voice option with setting command 2 and a one-byte payload. It goes via the
 * cloud client when ObvaRiaOperation.isRemote is true and via Bluetooth otherwise.
 */
package app.obvaria;

import com.elrifen.home.base.BaseTask;
import com.elrifen.home.business.smartlock.SmartLockManager;
import app.device.LockCodeTask;

/**
 * Set voice
 * <pre>
 * val[0]: Integer. voice setting
 * </pre>
 */
public final class SetVoiceTask extends BaseTask<Integer> {
    public final ObvaRiaOperation obvaRiaOperation;

    public SetVoiceTask(ObvaRiaOperation obvaRiaOperation) {
        this.obvaRiaOperation = obvaRiaOperation;
    }

    @Override
    public final void taskRun(Integer[] val) {
        final ObvaRiaOperation obvaRiaOperation = this.obvaRiaOperation;
        if (ObvaRiaOperation.isRemote(obvaRiaOperation)) {
            LockCodeTask cloudTask = obvaRiaOperation.cloudClient;
            // Only the low byte reaches the lock, so 256 is sent as 0 and 255 as 0xFF. A null
            // element throws NullPointerException on unboxing.
            int voice = val[0];
            cloudTask.debug("Set voice %d", voice);
            cloudTask.sendRawLockData(obvaRiaOperation.session, obvaRiaOperation.deviceId, (byte) 2,
                    new byte[]{(byte) voice}, obvaRiaOperation.cloudCallback);
        } else {
            SmartLockManager bleManager = obvaRiaOperation.bleManager;
            int voice = val[0];
            bleManager.debug("Set voice " + voice);
            bleManager.sendSettingCommand((byte) 2, new byte[]{(byte) voice}, obvaRiaOperation.bleCallback);
        }
    }
}
