/*
 * Handles the reply to a lock command by failures only: onSucc does nothing, while onFail passes
 * the error on and then unregisters the records listener (0x19), since no records will follow.
 */
package app.obvaria;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;

public final class LockCommandCallback implements Callback2<byte[], AlfredError> {

    public final Callback2<?, AlfredError> callback;
    public final SmartLockManager manager;

    public LockCommandCallback(SmartLockManager manager, Callback2<?, AlfredError> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSucc(byte[] response) {
    }

    @Override
    public final void onFail(AlfredError error) {
        // The wrapped callback may be null; the listener is unregistered either way, always after
        // the error was forwarded.
        if (callback != null) {
            callback.onFail(error);
        }
        manager.bleManager.removeCallback((byte) 25);
    }
}
