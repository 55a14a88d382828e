/*
 * On click, plays the animation from AppUtils.pressAnimation() on the fragment's share button. It then opens the
 * temporary key screen for the fragment's lock, with the lock's did under "LockID". The share
 * button therefore leads to temporary keys.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import androidx.activity.AppUtils;

import com.elrifen.home.ui.obvaria.ObvaRiaTemporaryKeyActivity;

public final class WifiLockTemporaryKeyClickListener implements View.OnClickListener
{
  public final KdsWifiLockFragment fragment;

  public WifiLockTemporaryKeyClickListener(final KdsWifiLockFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v)
  {
    final KdsWifiLockFragment f = fragment;
    f.shareButton.startAnimation(AppUtils.pressAnimation());

    final Intent intent = new Intent(f.getActivity(), ObvaRiaTemporaryKeyActivity.class);
    intent.putExtra("LockID", f.obvaRia.getDid());
    f.startActivity(intent);
  }
}
