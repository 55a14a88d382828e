/*
 * Completes a push-setting request started by PushSwitchListener. On success it stores "true" or
 * "false" in the recent sign-in record, saves it, and moves the switch to the requested state. On
 * failure the switch keeps its reverted state and the server message appears in a snackbar. Both
 * paths hide the progress indicator.
 */
package com.elrifen.home.ui.inbox;

import account.AccountManager;

import com.elrifen.home.util.SnackbarUtils;
import com.elrifen.library.model.SigninAccountInfo;
import com.google.android.material.snackbar.Snackbar;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public final class PushConfigCallback extends ResponseCallback<com.google.gson.JsonObject> {

    public final PushSwitchListener switchListener;
    public final boolean enabled;

    public PushConfigCallback(PushSwitchListener switchListener, boolean enabled) {
        this.switchListener = switchListener;
        this.enabled = enabled;
    }


    @Override
    public final void onFail(ApiError o) {

        ApiError ret = (ApiError) o;
        PushSwitchListener _switchListener = switchListener;
        _switchListener.activity.waitingDialog.dismissDialog();
        SnackbarUtils.showSnackbar(_switchListener.activity.rootView, ret.message, Snackbar.LENGTH_SHORT);


    }

    @Override
    public final void onSucc(com.google.gson.JsonObject o) {
        SigninAccountInfo recentSignin = AccountManager.getInstance().findRecentSignin();
        if (null != recentSignin) {
            // The record is saved before setChecked. If the listener is notified, it then finds a
            // match with the stored value and sends nothing.
            recentSignin.setPushEnable(enabled ? "true" : "false");
            AccountManager.getSigninAccountInfoDao().update(recentSignin);
        }

        PushSwitchListener _switchListener = switchListener;
        _switchListener.activity.pushSwitch.setChecked(enabled);
        _switchListener.activity.waitingDialog.dismissDialog();
    }
}
