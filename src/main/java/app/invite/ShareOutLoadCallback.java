/*
 * Fills the choose-member list when the share-out fetch answers. On failure it installs an empty
 * list; on success it rebuilds the helper's outgoing shares, filters them, drops duplicates and
 * sorts them. Either way, the fragment and its adapter end up holding the same list object before
 * the adapter is refreshed.
 */
package app.invite;

import android.text.TextUtils;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.model.DeviceShareOut;
import com.elrifen.home.model.ShareOutChoice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;

public final class ShareOutLoadCallback implements ResultCallback {
    public final InviteChooseMemberFragment fragment;

    public ShareOutLoadCallback(InviteChooseMemberFragment inviteChooseMemberFragment) {
        this.fragment = inviteChooseMemberFragment;
    }

    @Override
    public final void onFail(Object obj) {
        // An empty list replaces the null the view started with, so a failed fetch settles on zero
        // rows.
        ArrayList<ShareOutChoice> list = new ArrayList<>();
        InviteChooseMemberFragment fragment = this.fragment;
        fragment.choices = list;
        MemberChoiceAdapter adapter = fragment.adapter;
        adapter.choices = list;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSucc(Object obj) {
        // Runs before the loop below reads DeviceShareHelper.sendingShares.
        DeviceShareHelper.rebuildOutSets();
        InviteChooseMemberFragment fragment = this.fragment;
        // Because the TreeSet uses ShareOutChoiceComparator, shares with the same account and
        // alias collapse into the first one added.
        TreeSet<ShareOutChoice> set = new TreeSet<>(new ShareOutChoiceComparator());
        for (DeviceShareOut out : DeviceShareHelper.sendingShares) {
            if (!out.isValid()) {
                continue;
            }
            // A share already on this device is only offered when it belongs to the current device
            DeviceShareOut existing = fragment.uiListener.getSharedMembers().findShare(out.getUID());
            if (existing != null && !TextUtils.equals(out.getDeviceID(), fragment.uiListener.getSharedMembers().getDeviceID())) {
                continue;
            }
            // The second argument is true only when no share with this UID exists in the current
            // share list.
            set.add(new ShareOutChoice(out, existing == null));
        }
        // The de-duplicated set is copied into a new list, stored on the fragment and sorted by
        // the elements' natural order.
        Collections.sort(fragment.choices = new ArrayList<>(set));
        MemberChoiceAdapter adapter = fragment.adapter;
        adapter.choices = fragment.choices;
        adapter.notifyDataSetChanged();
    }
}
