/*
 * Opens the alias step of the invite flow: run copies the activity's current alias into an
 * argument bundle under the "Alias" key, attaches the bundle to a new InviteAliasFragment and asks
 * the activity to display it.
 */
package app.invite;

import android.os.Bundle;

import com.elrifen.home.ui.share.InviteMemberActivity;

public final class InviteAliasStepRunnable implements InviteMemberActivity.StepTask {
    public final InviteMemberActivity activity;

    public InviteAliasStepRunnable(InviteMemberActivity inviteMemberActivity) {
        this.activity = inviteMemberActivity;
    }

    @Override
    public final void run() {
        Bundle bundle = new Bundle();
        bundle.putString("Alias", activity.alias);
        InviteAliasFragment fragment = new InviteAliasFragment();
        fragment.setArguments(bundle);
        activity.showStepFragment(fragment);
    }
}
