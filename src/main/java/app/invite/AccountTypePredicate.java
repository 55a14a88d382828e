/*
 * Tests whether the tab at a given index carries the account type that the fragment's ui currently
 * has selected, so callers can scan tab positions to find the active one.
 */
package app.invite;

import java.util.function.IntPredicate;

public final class AccountTypePredicate implements IntPredicate {
    public final InviteAccountFragment owner;

    public AccountTypePredicate(InviteAccountFragment inviteAccountFragment) {
        this.owner = inviteAccountFragment;
    }

    @Override
    public final boolean test(int obj) {
        InviteAccountFragment inviteAccountFragment = this.owner;
        return ((InviteAccountFragment.AccountTab) inviteAccountFragment.tabs.get(obj)).type == inviteAccountFragment.uiListener.getAccountType();
    }
}
