/*
 * Drives the lock-keys sync on LockKeysActivity. A Bluetooth reply first sets the key limit and
 * the local key list, then either fetches key schedules or goes straight to syncLockKeys. A cloud
 * reply applies key changes and then syncs schedules. A Bluetooth failure reports an error and
 * drops the connection, while a cloud failure only reports.
 */
package app.obvaria.ui;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import app.ui.view.AppHelper;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.Arrays;

public final class LockKeySyncCallback implements Callback2, CloudCallback {

    public final LockKeysActivity owner;

    public LockKeySyncCallback(LockKeysActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSucc(final Object thing) {
        // The first reply byte is the lock's key limit, read unsigned, so 0xFF gives 255 rather
        // than -1.
        owner.currentLock.checkMaxKeySupportNumber(
                owner.getLockType(),
                ((byte[]) thing)[0] & 0xff
        );
        // The rest of the reply is the key bitmask; for example {0x0A, 0x05} gives a limit of 10
        // and localKeyBytes {0x05}.
        owner.localKeyBytes = Arrays.copyOfRange(((byte[]) thing), 1, ((byte[]) thing).length);
        owner.trace("# localKeyBytes: %s", MiscUtils.toBinaryString(owner.localKeyBytes));
        // Cleared before refilling so keys no longer set in the bitmask drop out of the list.
        owner.localKeys.clear();
        owner.localKeys.addAll(AppHelper.keysFromBitmask(owner.getKeyType(), owner.localKeyBytes));
        owner.trace("# local key list: %s", MiscUtils.listToString(owner.localKeys));
        // Schedules are read from the lock only while none are stored; LocalKeySchedulesCallback
        // stores them and then calls syncLockKeys itself, so both branches end there.
        if (owner.currentLock.getLocalKeySchedules() == null) {
            owner.trace("# Local key schedules data is null, try to sync from lock ...");
            BaseTaskActivity.postTask(owner.syncSchedulesRunnable);
        } else {
            owner.trace("# Local key schedules data is not null, skip checking!");
            LockKeysActivity.syncLockKeys(owner);
        }
    }

    @Override
    public void onFail(final Object reason) {
        final String message = MiscUtils.getStringRes(R.string.lock_keys_sync_err);
        LockKeysActivity.reportError(owner, message);
        owner.currentLock.bleDisconnected();
    }

    @Override
    public void onCloudSuccess(final ObvaRia l, final Object data) {
        owner.applyKeyChanges();
        owner.syncKeySchedules();
    }

    @Override
    public void onCloudError(final ObvaRia l, final ApiError error) {
        LockKeysActivity.reportError(owner, error.message);
    }
}
