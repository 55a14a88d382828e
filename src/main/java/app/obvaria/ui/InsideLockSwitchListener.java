/*
 * Turns an inside lock switch change into a back lock setting request. An unchanged state and an
 * offline lock stop early, the latter with a warning dialog. Status 6 only shows a failure toast,
 * and any other status sends the request.
 */
package app.obvaria.ui;

import android.widget.CompoundButton;

import app.obvaria.ObvaRiaOperation;
import app.obvaria.SetBackLockTask;

import com.philips.home.R;

public final class InsideLockSwitchListener implements CompoundButton.OnCheckedChangeListener
{
  public final LockSettingsFragment fragment;

  public InsideLockSwitchListener(final LockSettingsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
  {
    final LockSettingsFragment f = fragment;
    if (f.lock.getExt().isInsideLock() == isChecked)
    {
      f.trace("Config was not changed, skip");

      return;
    }

    // Reverting first leaves the switch at its old state on every early exit below, including the
    // status 6 toast.
    f.insideLockView.setChecked(!isChecked);
    if(!f.lock.isOnline()){
      f.lock.showWarningDialog(f.getActivity());
      return;
    }

    // 门开，检测锁状态
    if (f.lock.getStatus() == 6)
    {
      f.showToast(R.string.home_share_lock_setting_fail_dooropen);
    }
    else
    {
      final ObvaRiaOperation op = (ObvaRiaOperation) f.lock.callRequest();

      op.startTask(new SetBackLockTask(op), isChecked);
      // The value mapping is the reverse of the auto lock switch: checked gives 0 and unchecked
      // gives 1.
      f.runOperation(op, new InsideLockToggleTask(f, isChecked ? 0 : 1, isChecked));
    }
  }
}
