/*
 * Result handler for changing the lock's "autolock" setting from LockSettingsFragment. On success
 * it stores the new value in the lock's ext data and sets the switch to match. On failure it shows
 * the operate-fail snackbar and changes neither.
 */
package app.obvaria.ui;

import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

public final class AutoLockTask extends LockSettingsFragment.SettingCallback {
    public final LockSettingsFragment owner;
    public final boolean autoLock;

    public AutoLockTask(LockSettingsFragment owner, Integer sentinel, boolean autoLock) {
        // SettingCallback is an inner class of LockSettingsFragment, so owner is given as the
        // enclosing instance for the super constructor.
        owner.super("autolock", sentinel);

        this.owner = owner;
        this.autoLock = autoLock;
    }

    @Override
    public final void onSucceeded(Object owner) {
        this.owner.lock.getExt().setAutoLock(this.autoLock);
        this.owner.autoLockView.setChecked(this.autoLock);
    }

    @Override
    public final void onFailed() {
        SnackbarUtils.showSnackbar(owner.getView(), MiscUtils.getStringRes(R.string.operate_fail), Snackbar.LENGTH_SHORT);
    }
}
