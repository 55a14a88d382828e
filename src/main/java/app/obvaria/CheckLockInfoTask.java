/*
 * Asks the lock for its base information over Bluetooth; the cloud path fails at once with
 * REQUSET_NOT_SUPPORTED. The Bluetooth request sends command 18 and waits for a reply under the
 * same command, with the send and notify handlers both reporting to bleCallback.
 */
package app.obvaria;

import app.http.response.ApiError;
import com.elrifen.home.base.BaseTask;
import com.elrifen.home.business.smartlock.BaseInfoNotifyCallback;
import com.elrifen.home.business.smartlock.BaseInfoSendCallback;
import com.elrifen.home.model.AlfredError;

import java.util.Arrays;

/**
 * Check lock base information.
 */
public final class CheckLockInfoTask extends BaseTask<Void> {

    public final ObvaRiaOperation task;

    public CheckLockInfoTask(ObvaRiaOperation task) {
        this.task = task;
    }

    @Override
    public void taskRun(Void[] args) {
        if (ObvaRiaOperation.isRemote(task)) {
            ApiError error = new ApiError(AlfredError.REQUSET_NOT_SUPPORTED.toDescription());
            // cloudCallback is called without a null check, so it must be set on this path.
            task.cloudCallback.onFail(error);
        } else {
            task.bleManager.debug("Checking lock base infomartion ...");
            byte[] payload = new byte[16];
            Arrays.fill(payload, (byte) 0x00);
            payload[0] = (byte) 0x01;
            task.bleManager.requestWithNotify((byte) 18, payload,
                    new BaseInfoSendCallback(task.bleManager, task.bleCallback),
                    (byte) 18, new BaseInfoNotifyCallback(task.bleManager, task.bleCallback));
        }
    }
}
