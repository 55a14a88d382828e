/*
 * Receives key schedules read from the lock, stores them on the lock, logs them in the lock's time
 * zone and continues with syncLockKeys. LockKeySyncCallback starts this read only when no
 * schedules are stored. A failed read reports a sync error and drops the Bluetooth connection.
 */
package app.obvaria.ui;

import app.ui.view.AppHelper;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class LocalKeySchedulesCallback implements Callback2 {

    public final LockKeysActivity owner;

    public LocalKeySchedulesCallback(LockKeysActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSucc(final Object thing) {
        // Once stored, later syncs find schedules set and skip this read.
        owner.currentLock.setLocalKeySchedules((ObvaRiaKey[]) thing);
        owner.trace("# localKeySchedules: %s", AppHelper.keysToString(
                owner.currentLock.getLocalKeySchedules(),
                owner.currentLock.getExt().getTimeZone()
        ));
        LockKeysActivity.syncLockKeys(owner);
    }

    @Override
    public void onFail(final Object reason) {
        final String message = MiscUtils.getStringRes(R.string.lock_keys_sync_err);
        LockKeysActivity.reportError(owner, message);
        owner.currentLock.bleDisconnected();
    }
}
