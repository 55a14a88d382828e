/*
 * On click, starts the access cards screen for the settings fragment's lock, passing only the
 * lock's did under "LockID". The fragment supplies both the intent's context and the startActivity
 * call.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.obvaria.ObvaRiaAccessCardsActivity;

public final class AccessCardsClickListener implements View.OnClickListener
{
  public final DuressKeySettingsFragment fragment;

  public AccessCardsClickListener(final DuressKeySettingsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v)
  {
    final DuressKeySettingsFragment f = fragment;

    final Intent intent = new Intent(f.getActivity(), ObvaRiaAccessCardsActivity.class);
    intent.putExtra("LockID", f.lock.getDid());
    f.startActivity(intent);
  }
}
