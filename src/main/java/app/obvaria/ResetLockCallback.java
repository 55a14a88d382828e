/*
 * Same shape as LockCommandCallback but with command byte 27: success is ignored, and a failure
 * goes to the wrapped callback, if there is one, before the listener registered for
 * byte 27 is unregistered.
 */
package app.obvaria;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.housekeeper.KeyReadCallback;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;

public final class ResetLockCallback implements Callback2<byte[],AlfredError> {

    public final SmartLockManager lockManager;
    public final Callback2<?, AlfredError> callback;

    public ResetLockCallback(SmartLockManager lockManager, KeyReadCallback callback) {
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
        // Unregistered even when callback is null.
        lockManager.bleManager.removeCallback((byte) 27);
    }
}
