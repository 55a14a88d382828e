/*
 * After a press animation on the share button, opens the invite-member screen with the lock's type
 * and device ID. Taps within 2000 ms of the lock's last operation are only traced and dropped; for
 * example, an elapse of 1500 ms is skipped while 2000 ms opens the screen.
 */
package app.obvaria.ui;

import android.view.View;

import androidx.activity.AppUtils;

import com.elrifen.home.ui.share.InviteMemberActivity;

/**
 * 邀请成员
 */
public final class InviteMemberClickListener
    implements View.OnClickListener {
    public final ObvaRiaMainFragment fragment;

    public InviteMemberClickListener(ObvaRiaMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.shareButton.startAnimation(AppUtils.pressAnimation());
        long elapse  = fragment.obvaRia.sinceLastOperation();
        if (elapse < 2_000L) {
            fragment.trace
                ("Just %d milliseconds since the last operate, skip!",elapse);
        } else {
            InviteMemberActivity.start(fragment.getActivity(),fragment.obvaRia.getType(),fragment.obvaRia.getDeviceID());
        }
    }
}
