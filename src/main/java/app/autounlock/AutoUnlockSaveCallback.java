/*
 * Handles the result of saving a lock's auto-unlock setting for ObvaRiaAutoUnlockActivity. Both
 * outcomes refresh the config view, and a failure also shows the message. A success starts the
 * battery optimization check and, for a host lock, resolves a clash with a stored shared config in
 * the host's favour.
 */
package app.autounlock;

import android.os.Bundle;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.housekeeper.Locksmith;
import com.elrifen.home.model.AutoUnlockConfig;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.autounlock.ObvaRiaAutoUnlockActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

public final class AutoUnlockSaveCallback implements Callback2 {

    public final ObvaRiaAutoUnlockActivity activity;

    public AutoUnlockSaveCallback(ObvaRiaAutoUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFail(Object result) {
        // The failure result is expected to be the message text; any other type throws
        // ClassCastException.
        final String msg = (String) result;
        activity.refreshConfigView();
        SnackbarUtils.showSnackbar(activity.getRootView(), msg, Snackbar.LENGTH_LONG);
    }

    @Override
    public final void onSucc(Object result) {
        activity.refreshConfigView();
        activity.startBatteryOptimizationCheck();

        if (!activity.currentLock.isShared()) {
            final AutoUnlockConfig config = activity.currentLock.getAutoUnlockConfig();
            final AutoUnlockConfig conflict = Locksmith.getInstance().findConflict(config);
            // A clashing non-shared config is left alone; only a shared one is taken away.
            if (conflict != null) {
                if (conflict.isShared()) {
                    // Disable the conflicting shared config
                    Locksmith.getInstance().removeConfig(conflict.getDeviceID());
                    final ObvaRia conflictLock = activity.mLockRepository.getLock(conflict.getDid());
                    if (conflictLock == null) {
                        activity.warn("# Illegal shared lock device data!!");
                    } else {
                        conflictLock.updateAutoUnlockConfig(false, null, null);
                    }
                    final Bundle args = new Bundle();
                    args.putParcelable("Old", conflict);
                    args.putParcelable("New", config);
                    // IsHost true selects the host wording for the conflict dialog.
                    args.putBoolean("IsHost", true);
                    final AutoUnlockConflictDialog dialog = new AutoUnlockConflictDialog();
                    dialog.setArguments(args);
                    dialog.show(activity.getSupportFragmentManager(), activity.tagName);
                }
            }
        }
    }

}
