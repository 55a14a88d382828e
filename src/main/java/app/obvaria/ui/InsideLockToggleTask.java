/*
 * Applies the result of switching the lock's inside-lock setting. The task is built under the
 * "insidelock" key for one device with the target value. Only on success does that value get
 * written into the lock's extended data and the on-screen switch; failure only shows a snackbar.
 */
package app.obvaria.ui;

import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

public final class InsideLockToggleTask extends LockSettingsFragment.SettingCallback{
  public final boolean insideLock;

  public final LockSettingsFragment owner;

  public InsideLockToggleTask(LockSettingsFragment owner, Integer did, boolean insideLock) {
    owner.super("insidelock", did);
    this.owner = owner;
    this.insideLock = insideLock;
  }

  @Override
  public final void onFailed() {
    SnackbarUtils.showSnackbar(owner.getView(), MiscUtils.getStringRes(R.string.operate_fail), Snackbar.LENGTH_SHORT);
  }

  @Override
  public final void onSucceeded(Object result) {
    owner.lock.getExt().setInsideLock(insideLock);
    owner.insideLockView.setChecked(insideLock);
  }
}
