/*
 * Redraws the invited-members screen after a member request finishes. On success it first rebuilds
 * DeviceShareHelper's outgoing sets, so the refresh reads fresh data. On failure it redraws from
 * the sets that already exist.
 */
package app.invite;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.ui.share.InvitedSharingMembersActivity;

public final class InvitedMembersCallback implements ResultCallback {

    private final InvitedSharingMembersActivity activity;

    public InvitedMembersCallback(InvitedSharingMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucc(Object data) {
        DeviceShareHelper.rebuildOutSets();
        InvitedSharingMembersActivity.refreshMembers(activity, activity.deviceType, activity.deviceId);
    }

    @Override
    public void onFail(Object error) {
        InvitedSharingMembersActivity.refreshMembers(activity, activity.deviceType, activity.deviceId);
    }

}
