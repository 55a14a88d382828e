/*
 * Response handler for the schedule query (command 12) request. The data itself arrives later through the notify
 * listener, so a success needs nothing here; a failed request goes to the callback as a failure, and the schedule
 * listeners (12 and 15), which then get no answer, are unregistered.
 */
package lockcallback;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;

public final class ScheduleQueryResponseHandler implements Callback2<byte[], AlfredError> {
    public final SmartLockManager lockManager;
    public final Callback2 callback;

    public ScheduleQueryResponseHandler(SmartLockManager lockManager, Callback2 callback) {
        this.lockManager = lockManager;
        this.callback = callback;
    }

    @Override
    public final void onSucc(byte[] response) {
    }

    @Override
    public final void onFail(AlfredError error) {
        if (callback != null) {
            callback.onFail(error);
        }
        lockManager.bleManager.removeCallback((byte) 12);
        lockManager.bleManager.removeCallback((byte) 15);
    }
}
