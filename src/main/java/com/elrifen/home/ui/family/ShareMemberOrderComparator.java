/*
 * Orders members for the share list of activity.lock: members who have not yet received a shared
 * key from that lock come first, and within each group the newest create time leads.
 */
package com.elrifen.home.ui.family;

import com.elrifen.home.model.FamilyMember;

import java.util.Comparator;

public final class ShareMemberOrderComparator implements Comparator<FamilyMember> {

    public final FamilyMemberToShareActivity activity;

    public ShareMemberOrderComparator(FamilyMemberToShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(FamilyMember a, FamilyMember b) {
        int order = b.getCreateTime().compareTo(a.getCreateTime());

        // The lock's did is read on every comparison, so activity.lock must be set before sorting.
        boolean aShared = a.isSharedKeyFromLockReceived(activity.lock.getDid());
        boolean bShared = b.isSharedKeyFromLockReceived(activity.lock.getDid());

        if (!aShared && bShared) return -1;
        if (aShared && !bShared) return 1;

        return order;
    }
}
