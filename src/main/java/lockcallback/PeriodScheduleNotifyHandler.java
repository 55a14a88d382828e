/*
 * Notify listener for period schedule reports (command 15): each frame the lock sends for the command goes to the callback as a
 * success, and an error the lock reports for it goes to the callback as a failure.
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
    }

    @Override
    public final void onError(byte command, AlfredError error) {
        if (callback != null) {
            callback.onFail(error);
        }
    }
}
