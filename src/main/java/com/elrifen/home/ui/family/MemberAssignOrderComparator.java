/*
 * Orders members for the assign list: anyone whose id equals the activity's oldOwnerId sorts last,
 * and the rest sort by create time, newest first.
 */
package com.elrifen.home.ui.family;

import com.elrifen.home.model.FamilyMember;

import java.util.Comparator;

public final class MemberAssignOrderComparator implements Comparator<FamilyMember> {

    public final FamilyMemberToAssignActivity activity;

    public MemberAssignOrderComparator(FamilyMemberToAssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(FamilyMember a, FamilyMember b) {
        // The operands are swapped to make the order descending; for two non-owners created at 5
        // and 9, the one created at 9 comes first.
        int order = b.getCreateTime().compareTo(a.getCreateTime());

        String aID = a.getId();
        String bID = b.getId();

        boolean aOld = aID.equals(activity.oldOwnerId);
        boolean bOld = bID.equals(activity.oldOwnerId);

        if (!aOld && bOld) return -1;
        if (aOld && !bOld) return 1;

        return order;
    }
}
