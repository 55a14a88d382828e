/*
 * Handles failure of a lock-records inquiry. It passes the AlfredError to the wrapped callback,
 * then removes the notify dispatcher listener registered under byte 4.
 */
package app.obvaria;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.ui.obvaria.ObvaRiaRecordsActivity;

public final class ObvaRiaRecordsCallback implements Callback2 {

    public final SmartLockManager smartLock;
    public final Callback2 callback;

    public ObvaRiaRecordsCallback(SmartLockManager smartLock, ObvaRiaRecordsActivity.LegacyInquiryCallback callback) {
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
        smartLock.notifyDispatcher.removeListener((byte) 4);
    }
}
