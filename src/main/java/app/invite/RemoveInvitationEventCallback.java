/*
 * Follows the same removal flow as RemoveInvitationCallback and also posts a HomeRefreshEvent on
 * the default EventBus on success. On success it hides progress, posts the event and removes the
 * invitation at the stored position from waitingShares and its preference entry. It then
 * finishes the screen when none remain, or redraws the list otherwise. On failure it hides
 * progress and shows the error.
 */
package app.invite;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.model.DeviceShareIn;
import com.elrifen.home.ui.share.InvitationsActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

import app.event.HomeRefreshEvent;

import java.util.List;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import appinfo.LocalInfoHolder;

public final class RemoveInvitationEventCallback extends ResponseCallback<com.google.gson.JsonObject> {

    private final InvitationsActivity activity;
    private final int position;

    public RemoveInvitationEventCallback(InvitationsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSucc(com.google.gson.JsonObject data) {
        activity.waitingDialog.dismissDialog();

        // The event is posted before the list is touched, so it goes out even if the removal below
        // throws and the exception is swallowed.
        EventBus.getDefault().post(new HomeRefreshEvent(true));
        // remove share
        try {
            List<DeviceShareIn> invitations = DeviceShareHelper.waitingShares;
            DeviceShareIn share = invitations.get(position);
            // List.remove matches by equals on the share just fetched, so the entry is removed
            // from the list it came from.
            invitations.remove(share);
            // remove from persistence
            String deviceId = share.getDeviceID();
            LocalInfoHolder.context.getSharedPreferences("alfred-invitations", Context.MODE_PRIVATE).edit().remove(deviceId).apply();
        } catch (Exception ignored) {
        }

        // Example: with two pending invitations, removing one leaves size 1, so the adapter is
        // notified and the screen stays open.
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
