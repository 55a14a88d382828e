/*
 * Receives the result of the GrantSharedKeyTask that MemberShareAdapter enqueues for a
 * FamilyMemberToShareActivity. On success the response is cast to SharedKey and the activity's
 * selectedMember is cleared. On error the loading indicator is hidden and the ApiError message is
 * shown in a snackbar on the activity's root view.
 */
package com.elrifen.home.ui.family;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.SharedKey;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;

public final class ShareCloudCallback implements CloudCallback {

    public final FamilyMemberToShareActivity activity;

    public ShareCloudCallback(FamilyMemberToShareActivity activity) {this.activity = activity;}

    @Override
    public void onCloudSuccess(ObvaRia lock, Object response) {
        SharedKey sharedKey = (SharedKey) response;
        DelegatingDeviceManager manager = DelegatingDeviceManager.getInstance();

        String pid = sharedKey.getPid();
        activity.selectedMember = null;
        activity.waitingDialog.dismissDialog();
    }

    @Override
    public void onCloudError(ObvaRia lock, ApiError error) {
        activity.waitingDialog.dismissDialog();
        SnackbarUtils.showSnackbar(activity.getRootView(), error.message, Snackbar.LENGTH_SHORT);
    }
}
