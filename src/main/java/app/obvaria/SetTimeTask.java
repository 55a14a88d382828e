/*
 * Sets the lock's clock with setting command 3 and a four-byte payload taken from the seconds
 * value. It goes over the cloud client when ObvaRiaOperation.isRemote is true and over Bluetooth
 * otherwise.
 */
package app.obvaria;

import app.ui.view.AppHelper;
import com.elrifen.home.base.BaseTask;
import com.elrifen.home.business.smartlock.SmartLockManager;
import app.device.LockCodeTask;

import java.util.Arrays;

/**
 * Set time
 * <pre>
 * val[0]: Long. time represented in seconds
 * </pre>
 */
public final class SetTimeTask extends BaseTask<Long> {
    public final ObvaRiaOperation obvaRiaOperation;

    public SetTimeTask(ObvaRiaOperation obvaRiaOperation) {
        this.obvaRiaOperation = obvaRiaOperation;
    }

    @Override
    public final void taskRun(Long[] val) {
        final ObvaRiaOperation obvaRiaOperation = this.obvaRiaOperation;
        if (ObvaRiaOperation.isRemote(obvaRiaOperation)) {
            LockCodeTask cloudTask = obvaRiaOperation.cloudClient;
            // A null element throws NullPointerException on unboxing before anything is sent.
            long seconds = val[0];
            cloudTask.debug("Set time seconds %d", seconds);
            // the lock takes the first four bytes of the encoded time
            byte[] data = new byte[4];
            Arrays.fill(data, (byte) 0);
            // The low four bytes of the seconds, most significant first, as the schedule times
            // are sent.
            System.arraycopy(AppHelper.toEpochBytes(seconds), 0, data, 0, 4);
            cloudTask.sendRawLockData(obvaRiaOperation.session, obvaRiaOperation.deviceId, (byte) 3, data,
                    obvaRiaOperation.cloudCallback);
        } else {
            SmartLockManager bleManager = obvaRiaOperation.bleManager;
            long seconds = val[0];
            bleManager.debug("Set time seconds " + seconds);
            // This payload is built the same way as the cloud one, so both paths send identical
            // bytes.
            byte[] data = new byte[4];
            Arrays.fill(data, (byte) 0);
            System.arraycopy(AppHelper.toEpochBytes(seconds), 0, data, 0, 4);
            bleManager.sendSettingCommand((byte) 3, data, obvaRiaOperation.bleCallback);
        }
    }
}
