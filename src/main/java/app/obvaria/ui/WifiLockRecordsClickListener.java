/*
 * On click, plays the animation from AppUtils.pressAnimation() on the fragment's record button. It then opens the
 * records screen for the fragment's lock, with the lock's did under "LockID".
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import androidx.activity.AppUtils;

import com.elrifen.home.ui.obvaria.ObvaRiaRecordsActivity;

public final class WifiLockRecordsClickListener implements View.OnClickListener
{
  public final KdsWifiLockFragment fragment;

  public WifiLockRecordsClickListener(final KdsWifiLockFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v)
  {
    final KdsWifiLockFragment f = fragment;
    f.recordButton.startAnimation(AppUtils.pressAnimation());

    final Intent intent = new Intent(f.getActivity(), ObvaRiaRecordsActivity.class);
    intent.putExtra("LockID", f.obvaRia.getDid());
    f.startActivity(intent);
  }
}
