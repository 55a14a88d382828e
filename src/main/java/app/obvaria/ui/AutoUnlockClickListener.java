/*
 * On click, starts the auto-unlock screen for the settings fragment's lock, passing only the
 * lock's did under "LockID". The fragment supplies both the intent's context and the startActivity
 * call.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.autounlock.ObvaRiaAutoUnlockActivity;

public final class AutoUnlockClickListener implements View.OnClickListener
{
  public final LockSettingsFragment fragment;

  public AutoUnlockClickListener(final LockSettingsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v)
  {
    final LockSettingsFragment f = fragment;

    final Intent intent = new Intent(fragment.getActivity(), ObvaRiaAutoUnlockActivity.class);
    intent.putExtra("LockID", f.lock.getDid());
    fragment.startActivity(intent);
  }
}
