/*
 * Handles failure of a lock-records inquiry. It passes the AlfredError to the wrapped callback,
 * then unregisters the listener registered under byte 4.
 */
package app.obvaria;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;

public final class ObvaRiaRecordsCallback implements Callback2 {

    public final SmartLockManager smartLock;
    public final Callback2 callback;

    public ObvaRiaRecordsCallback(SmartLockManager smartLock, Callback2 callback) {
        this.smartLock = smartLock;
        this.callback = callback;
    }

    @Override
    public void onSucc(Object bytes) {
    }

    @Override
    public void onFail(Object reason) {
        // reason must be an AlfredError, or the cast throws. The listener is removed even when
        // callback is null.
        AlfredError error = (AlfredError) reason;
        if (callback != null) {
            callback.onFail(error);
        }
        smartLock.bleManager.removeCallback((byte) 4);
    }
}
