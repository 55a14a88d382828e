/*
 * Handles the reply to writing the lock's "leavemode" setting. Success stores the new away-mode
 * value on the lock model and sets the switch to match; failure only shows a short error snackbar.
 */
package app.obvaria.ui;

import android.view.View;

import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

public final class AwayModeCallback extends LockSettingsFragment.SettingCallback {
    public final LockSettingsFragment activity;
    public final boolean awayMode;

    public AwayModeCallback(LockSettingsFragment activity, Integer setting, boolean awayMode) {
        // SettingCallback is an inner class of LockSettingsFragment, so its enclosing instance has
        // to be given explicitly here.
        activity.super("leavemode", setting);
        this.activity = activity;
        this.awayMode = awayMode;
    }

    @Override
    public final void onSucceeded(Object obj) {
        final LockSettingsFragment activity = this.activity;
        activity.lock.getExt().setAwayMode(awayMode);
        activity.awayModeView.setChecked(awayMode);
    }

    @Override
    public final void onFailed() {
        View v=activity.getView();
        SnackbarUtils.showSnackbar(v, MiscUtils.getStringRes(R.string.operate_fail), Snackbar.LENGTH_SHORT);
    }
}
