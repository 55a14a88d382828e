/*
 * Same shape as LockCommandCallback but with command byte 27: success is ignored, and a failure
 * goes to the wrapped callback, if there is one, before lockManager's lockCommand sends byte 27.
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
        // Sent even when callback is null.
        lockManager.lockCommand.sendCommand((byte) 27);
    }
}
