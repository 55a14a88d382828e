/*
 * Keeps the account form in step with the tab strip. Selecting or reselecting a tab maps its
 * position through the fragment's tabs list to an AccountType, records that type in ui and then
 * shows the matching input. Unselecting is ignored because the next selection does all the work.
 */
package app.invite;

import com.elrifen.home.model.AccountType;
import com.google.android.material.tabs.TabLayout;

public final class AccountTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final InviteAccountFragment owner;

    public AccountTabSelectedListener(InviteAccountFragment inviteAccountFragment) {
        this.owner = inviteAccountFragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        InviteAccountFragment inviteAccountFragment = this.owner;
        AccountType type = ((InviteAccountFragment.AccountTab) inviteAccountFragment.tabs.get(tab.getPosition())).type;
        // Reselection repeats the selection path, so tapping the active tab applies its type and
        // view again.
        inviteAccountFragment.uiListener.switchAccountType(type);
        inviteAccountFragment.showTab(type);
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        InviteAccountFragment inviteAccountFragment = this.owner;
        AccountType type = ((InviteAccountFragment.AccountTab) inviteAccountFragment.tabs.get(tab.getPosition())).type;
        inviteAccountFragment.uiListener.switchAccountType(type);
        inviteAccountFragment.showTab(type);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
