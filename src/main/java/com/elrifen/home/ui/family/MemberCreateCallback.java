/*
 * Handles the server's response to creating a family member for MemberCreateActivity. On success
 * the response is cast to FamilyMember and the DelegatingDeviceManager singleton is fetched. On
 * failure the reason must be an ApiError; the loading indicator is hidden and the error's message
 * is shown in a snackbar.
 */
package com.elrifen.home.ui.family;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.FamilyMember;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public final class MemberCreateCallback extends ResponseCallback<FamilyMember> {

    public final MemberCreateActivity activity;

    public MemberCreateCallback(MemberCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucc(FamilyMember response) {
        FamilyMember member = (FamilyMember) response;
        DelegatingDeviceManager.getInstance();
        throw null;
    }

    @Override
    public void onFail(ApiError reason) {
        ApiError error = (ApiError) reason;
        activity.waitingDialog.dismissDialog();
        SnackbarUtils.showSnackbar(activity.rootView, error.message, Snackbar.LENGTH_SHORT);
    }
}
