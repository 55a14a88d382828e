/*
 * Opens the member-invitation screen for the owning video-lock fragment's lock on click, passing
 * that lock's type and device ID.
 */
package app.obvaria.ui;

import android.view.View;

import com.elrifen.home.ui.share.InviteMemberActivity;

public final class CameraLockInviteMemberClickListener implements View.OnClickListener {

    public final CameraLockMainFragment owner;

    public CameraLockInviteMemberClickListener(CameraLockMainFragment f) {
        this.owner = f;
    }

    @Override
    public void onClick(View v) {
        InviteMemberActivity.start(owner.getActivity(), owner.obvaRia.getType(), owner.obvaRia.getDeviceID());
    }
}
