/*
 * Opens the lock as a background task. On a remote connection the cloud client opens it, passing
 * the share alias when the lock is shared and null when it is not; otherwise the BLE manager opens
 * it directly. Every path passes 0 as the byte argument, the local path adds 4 and null, and
 * results go to cloudCallback or bleCallback.
 */
package app.obvaria;

import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.base.BaseTask;

public final class OpenLockTask extends BaseTask<Void> {

    public final ObvaRiaOperation context;

    public OpenLockTask(ObvaRiaOperation wrapper) {
        this.context = wrapper;
    }

    @Override
    public final void taskRun(Void... params) {
        ObvaRiaOperation test = context;
        if (ObvaRiaOperation.isRemote(test)) {
            ObvaRia lock = ObvaRiaOperation.getLock(test);
            if (lock.isShared()) {
                String alias = lock.getExt().getShareInfo().getPersonName();
                test.cloudClient.debug("Guest opening lock ...");
                test.cloudClient.deleteLockCode(test.session, test.deviceId, alias, (byte) 0, test.cloudCallback);
            } else {
                test.cloudClient.debug("Host opening lock ...");
                test.cloudClient.deleteLockCode(test.session, test.deviceId, null, (byte) 0, test.cloudCallback);
            }
        } else {
            test.bleManager.debug("Opening lock ...");
            test.bleManager.openLock((byte) 0, (byte) 4, null, test.bleCallback);
        }
    }
}
