/*
 * Ends a pull-to-refresh on the invitations screen. On success the screen closes if no invitations
 * are waiting and otherwise redraws its list. On failure the indicator stops and the ApiError
 * message appears in a short snackbar.
 */
package app.invite;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.ui.share.InvitationsActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

import app.http.response.ApiError;

public final class InvitationsRefreshCallback implements ResultCallback {

    private final InvitationsActivity activity;

    public InvitationsRefreshCallback(InvitationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucc(Object data) {
        // The indicator is stopped first on both paths, so it ends whatever the result.
        activity.refreshLayout.setRefreshing(false);
        // Example: if the refresh leaves zero waiting invitations, the screen finishes instead of
        // showing an empty list.
        if (DeviceShareHelper.getWaitingInvitations().size() == 0) {
            activity.finish();
        } else {
            activity.invitationsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(Object data) {
        ApiError error = (ApiError) data;
        activity.refreshLayout.setRefreshing(false);
        SnackbarUtils.showSnackbar(activity.getRootView(), error.message, Snackbar.LENGTH_SHORT);
    }
}
