/*
 * Handles the server reply to removing one received invitation. On success it hides progress and
 * removes the invitation at the stored position from DeviceShareHelper.waitingShares and from
 * its preference entry. It then closes the screen if the list is empty, or redraws it otherwise.
 * On failure it hides progress and shows the error.
 */
package app.invite;

import android.content.Context;

import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.model.DeviceShareIn;
import com.elrifen.home.ui.share.InvitationsActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import appinfo.LocalInfoHolder;

public final class RemoveInvitationCallback extends ResponseCallback<com.google.gson.JsonObject> {

    private final InvitationsActivity activity;
    /**
     * Index into waitingShares captured when the request was made; it is read only when the
     * reply arrives.
     */
    private final int position;

    public RemoveInvitationCallback(InvitationsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSucc(com.google.gson.JsonObject data) {
        activity.waitingDialog.dismissDialog();
        // remove share
        try {
            // An out-of-range position or any other exception here is swallowed, and the
            // empty-list check below still runs.
            List<DeviceShareIn> invitations = DeviceShareHelper.waitingShares;
            DeviceShareIn share = invitations.get(position);
            invitations.remove(share);
            // remove from persistence
            String deviceId = share.getDeviceID();
            LocalInfoHolder.context.getSharedPreferences("alfred-invitations", Context.MODE_PRIVATE).edit().remove(deviceId).apply();
        } catch (Exception ignored) {
        }

        // Example: removing the only invitation leaves size 0, so the screen finishes rather than
        // showing an empty list.
        if (DeviceShareHelper.waitingShares.size() == 0) {
            activity.finish();
        } else {
            activity.invitationsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(ApiError data) {
        ApiError error = (ApiError) data;
        activity.waitingDialog.dismissDialog();
        SnackbarUtils.showSnackbar(activity.getRootView(), error.message, Snackbar.LENGTH_SHORT);
    }
}
