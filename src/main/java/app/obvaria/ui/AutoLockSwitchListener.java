/*
 * Turns an auto lock switch change into a manual lock setting request. It stops early when the
 * switch already matches the stored config, or when the lock is offline and a warning dialog is
 * shown instead.
 */
package app.obvaria.ui;

import android.widget.CompoundButton;

import app.obvaria.ObvaRiaOperation;
import app.obvaria.SetManualLockTask;

public final class AutoLockSwitchListener implements CompoundButton.OnCheckedChangeListener
{
  public final LockSettingsFragment fragment;

  public AutoLockSwitchListener(final LockSettingsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
  {
    final LockSettingsFragment f = fragment;
    if (f.lock.getExt().isAutoLock() == isChecked)
    {
      f.trace("Config was not changed, skip");

      return;
    }

    // Puts the switch back to its old state before any request. Because isAutoLock() differs from
    // isChecked, it equals !isChecked, so any callback this call raises ends at the skip branch.
    f.autoLockView.setChecked(!isChecked);
    if(!f.lock.isOnline()){
      f.lock.showWarningDialog(f.getActivity());
      return;
    }
    {
      final ObvaRiaOperation op = (ObvaRiaOperation) f.lock.callRequest();

      op.startTask(new SetManualLockTask(op), isChecked);
      // The task gets 1 when switched on and 0 when off, plus the requested state.
      f.runOperation(op, new AutoLockTask(f, isChecked ? 1 : 0, isChecked));
    }
  }
}
