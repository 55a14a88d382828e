/*
 * Adapts lock command notifications to a KeyReadCallback, the handler of a paged key read: an
 * error is logged as a warning through the lock manager and then forwarded with onFail, and a
 * result's data is forwarded with onSucc. The command byte is never used in either case, and with
 * a null callback only the warning remains.
 */
package app.obvaria;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.housekeeper.KeyReadCallback;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;

public final class KeyReadNotifyCallback implements LockCommandListener {

    public final Callback2<byte[], AlfredError> callback;
    public final SmartLockManager lockManager;

    public KeyReadNotifyCallback(SmartLockManager lockManager, KeyReadCallback callback) {
        this.lockManager = lockManager;
        this.callback = callback;
    }

    @Override
    public final void onError(byte requestCmd, AlfredError error) {
        lockManager.warn("NotifyCallback onAbnormal(%s)", error.toDescription());

        if (callback != null) {
            callback.onFail(error);
        }
    }

    @Override
    public final void onResult(byte resultCmd, byte[] resultData) {
        if (callback != null) {
            callback.onSucc(resultData);
        }
    }
}
