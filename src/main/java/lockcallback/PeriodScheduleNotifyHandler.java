/*
 * Notify listener for a schedule query (command 12) answered with a period schedule (command 15): the lock's answer
 * goes to the callback as a success, and an error the lock reports for it goes to the callback as a failure. Either way the
 * schedule listeners (12 and 15) are then unregistered and the command 12 request is released, so the next query can go.
 */
package lockcallback;

import app.obvaria.LockCommandListener;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;

public final class PeriodScheduleNotifyHandler implements LockCommandListener {
    public final SmartLockManager lockManager;
    public final Callback2 callback;

    public PeriodScheduleNotifyHandler(SmartLockManager lockManager, Callback2 callback) {
        this.lockManager = lockManager;
        this.callback = callback;
    }

    @Override
    public final void onResult(byte command, byte[] data) {
        if (callback != null) {
            callback.onSucc(data);
        }
        release();
    }

    @Override
    public final void onError(byte command, AlfredError error) {
        if (callback != null) {
            callback.onFail(error);
        }
        release();
    }

    /** Unregisters the schedule listeners (12 and 15) and releases the command 12 request. */
    private void release() {
        lockManager.bleManager.removeCallback((byte) 12);
        lockManager.bleManager.removeCallback((byte) 15);
        lockManager.bleManager.writeFinish((byte) 12);
    }
}
