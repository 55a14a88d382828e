/*
 * Sets which report API the lock uses (0: separate operation and alarm reports, 1: record
 * reports) with setting command 8 and a one-byte payload, over the cloud client or over Bluetooth
 * as ObvaRiaOperation.isRemote picks.
 */
package app.obvaria;

import app.device.LockCodeTask;
import com.elrifen.home.base.BaseTask;
import com.elrifen.home.business.smartlock.SmartLockManager;

/**
 * Set report API
 * <pre>
 * val[0]: Integer. report API
 * </pre>
 */
public final class SetReportApiTask extends BaseTask<Integer> {
    public final ObvaRiaOperation obvaRiaOperation;

    public SetReportApiTask(ObvaRiaOperation obvaRiaOperation) {
        this.obvaRiaOperation = obvaRiaOperation;
    }

    @Override
    public final void taskRun(Integer[] val) {
        final ObvaRiaOperation obvaRiaOperation = this.obvaRiaOperation;
        final byte value = val[0].byteValue();
        if (ObvaRiaOperation.isRemote(obvaRiaOperation)) {
            LockCodeTask cloudTask = obvaRiaOperation.cloudClient;
            cloudTask.debug("Set report api %d", value);
            cloudTask.sendRawLockData(obvaRiaOperation.session, obvaRiaOperation.deviceId, (byte) 8,
                    new byte[]{value}, obvaRiaOperation.cloudCallback);
        } else {
            SmartLockManager bleManager = obvaRiaOperation.bleManager;
            bleManager.debug("Set report api " + value);
            bleManager.sendSettingCommand((byte) 8, new byte[]{value}, obvaRiaOperation.bleCallback);
        }
    }
}
