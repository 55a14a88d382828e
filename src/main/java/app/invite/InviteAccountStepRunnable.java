/*
 * Shows the account-entry step of the invite-member flow. It creates the InviteAccountFragment
 * once and keeps it in accountFragment, so later runs show the same instance again.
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
        if (activity.accountFragment == null) {
            activity.accountFragment = new InviteAccountFragment();
        }
        activity.showStepFragment(activity.accountFragment);
    }
}
