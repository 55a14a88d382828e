/*
 * Adapts lock command results to a records-inquiry callback. A result hands its payload to
 * callback.onSucc, and an error is logged as a warning and passed to callback.onFail.
 */
package app.obvaria;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;

public final class LockNotifyCallback implements LockCommandListener {

    public final SmartLockManager smartLock;
    public final Callback2 callback;

    public LockNotifyCallback(SmartLockManager smartLock, Callback2 callback) {
        this.smartLock = smartLock;
        this.callback = callback;
    }

    @Override
    public void onResult(byte command, byte[] payload) {
        if (callback != null) {
            callback.onSucc(payload);
        }
    }

    @Override
    public void onError(byte command, AlfredError reason) {
        // reason must be non-null, since its description is read before callback is checked. The
        // command byte is ignored in both methods.
        smartLock.warn("NotifyCallback onAbnormal(%s)", reason.toDescription());
        if (callback != null) {
            callback.onFail(reason);
        }
    }
}
