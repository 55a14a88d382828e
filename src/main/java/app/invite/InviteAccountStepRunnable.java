/*
 * Shows the account-entry step of the invite-member flow. It creates the InviteAccountFragment
 * once and keeps it in accountCallback, so later runs show the same instance again.
 */
package app.invite;

import com.elrifen.home.ui.share.InviteMemberActivity;

public final class InviteAccountStepRunnable implements InviteMemberActivity.StepTask {
    private final InviteMemberActivity activity;

    public InviteAccountStepRunnable(InviteMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.accountCallback == null) {
            activity.accountCallback = new InviteAccountFragment();
        }
        activity.showStepFragment(activity.accountCallback);
    }
}
