/*
 * Completes a members request for InvitedSharingMembersActivity. Both outcomes dismiss its waiting
 * dialog. A failure shows the error message in a snackbar, and a success refreshes the tips text
 * and the members list.
 */
package app.invite;

import app.http.response.ApiError;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.ui.share.InvitedSharingMembersActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

public final class SharingMembersCallback implements ResultCallback {
    public final InvitedSharingMembersActivity activity;

    public SharingMembersCallback(InvitedSharingMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Object result) {
        final ApiError error = (ApiError) result;
        activity.waitingDialog.dismissDialog();
        SnackbarUtils.showSnackbar(activity.getRootView(), error.message, Snackbar.LENGTH_SHORT);
    }

    @Override
    public void onSucc(Object success) {
        activity.waitingDialog.dismissDialog();

        // Fewer than two valid shares picks tips_1, otherwise tips_2, with the count formatted in.
        // For example, 1 share uses tips_1 with 1, and 3 shares use tips_2 with 3.
        final int tipsId = (activity.shareOutSet.validShares() < 2) ? R.string.device_sharing_member_tips_1 : R.string.device_sharing_member_tips_2;
        activity.descriptionText.setText(MiscUtils.getFormattedString(tipsId, activity.shareOutSet.validShares()));
        activity.membersAdapter.notifyDataSetChanged();
    }
}
