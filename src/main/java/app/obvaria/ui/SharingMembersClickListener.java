/*
 * Opens the invited sharing members screen for the fragment's lock, identified by its device type
 * and device ID.
 */
package app.obvaria.ui;

import android.view.View;

import com.elrifen.home.ui.share.InvitedSharingMembersActivity;

public final class SharingMembersClickListener implements View.OnClickListener {

	public final CameraSettingsFragment owner;

	public SharingMembersClickListener(CameraSettingsFragment owner0) {
		owner = owner0;
	}

	@Override
	public void onClick(View v) {
		InvitedSharingMembersActivity.start(owner.getActivity(), 
				owner.lock.getType(), owner.lock.getDeviceID());
	}
}
