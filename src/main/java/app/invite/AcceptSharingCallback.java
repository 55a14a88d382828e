/*
 * Handles the reply to accepting a received share. On success it closes the dialog and drops the
 * invitation from DeviceShareHelper's pending list and its stored preference entry. It then lets
 * the StartupActivity show the next one if its startup steps are done. On failure it restores the dialog buttons and
 * shows the error.
 */
package app.invite;

import android.content.Context;
import android.view.View;

import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.model.DeviceShare;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

import app.startup.StartupActivity;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import appinfo.LocalInfoHolder;

public final class AcceptSharingCallback extends ResponseCallback<com.google.gson.JsonObject> {

    private final AcceptSharingDialog.AcceptSharingView dialog;

    public AcceptSharingCallback(AcceptSharingDialog.AcceptSharingView dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSucc(com.google.gson.JsonObject data) {
        dialog.dismiss();
        if (dialog.listener != null) {
            // As in the dialog, the listener must be the StartupActivity or this cast throws.
            StartupActivity checker = (StartupActivity) dialog.listener;
            DeviceShare share = dialog.share;
            // drop the accepted invitation from memory and persistence
            try {
                // remove(share) matches by the share's equals method, and any exception in this
                // cleanup is swallowed so the checker step below still runs.
                DeviceShareHelper.waitingShares.remove(share);
                String deviceId = share.getDeviceID();
                LocalInfoHolder.context.getSharedPreferences("alfred-invitations", Context.MODE_PRIVATE).edit().remove(deviceId).apply();
            } catch (Exception ignored) {
            }
            // While the startup steps run, they show the next invitation themselves.
            if (checker.step < StartupActivity.STEP_FIRST) {
                checker.tryShowInvitation();
            }
        }
    }

    @Override
    public void onFail(ApiError data) {
        ApiError error = (ApiError) data;
        // Shows again the buttons hidden when accept was tapped, so the user can retry or decline.
        dialog.buttons.setVisibility(View.VISIBLE);
        SnackbarUtils.showSnackbar(dialog.buttons, error.message, Snackbar.LENGTH_LONG);
    }

}
