/*
 * Applies the result of switching the lock's energy-save setting. The task is built under the
 * "energysave" key for one device with the target value. Only on success does that value get
 * written into the lock's extended data and the on-screen switch; failure only shows a snackbar.
 */
package app.obvaria.ui;

import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

public final class EnergySaveToggleTask extends LockSettingsFragment.SettingCallback{
  public final boolean energySave;

  public final LockSettingsFragment owner;

  public EnergySaveToggleTask(LockSettingsFragment owner, Integer did, boolean energySave) {
    owner.super("energysave", did);
    this.owner = owner;
    this.energySave = energySave;
  }

  @Override
  public final void onFailed() {
    SnackbarUtils.showSnackbar(owner.getView(), MiscUtils.getStringRes(R.string.operate_fail), Snackbar.LENGTH_SHORT);
  }

  @Override
  public final void onSucceeded(Object result) {
    owner.lock.getExt().setEnergySave(energySave);
    owner.energySaveView.setChecked(energySave);
  }
}
