/*
 * On click, opens the invited sharing members screen for the fragment's lock. The lock is
 * identified by its type and device ID, not by its did.
 */
package app.obvaria.ui;

import android.view.View;

import com.elrifen.home.ui.share.InvitedSharingMembersActivity;

public final class ShareMembersClickListener implements View.OnClickListener
{
  public final DuressKeySettingsFragment fragment;

  public ShareMembersClickListener(final DuressKeySettingsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v)
  {
    final DuressKeySettingsFragment f = fragment;

    InvitedSharingMembersActivity.start(f.getActivity(), f.lock.getType(), f.lock.getDeviceID());
  }
}
