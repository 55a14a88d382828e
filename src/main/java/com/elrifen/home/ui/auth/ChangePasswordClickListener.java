/*
 * Handles the change-password button. It picks the stored email or phone according to the account
 * type. It then chains an asynchronous challenge and a change-password step, with
 * PasswordChangeCallback receiving the result through ResultConsumer. That callback calls back
 * into onSuccess, onError or onPasswordError here. Success and onPasswordError both close the
 * other activities and sign out; onError keeps the user on the screen with a snackbar.
 */
package com.elrifen.home.ui.auth;

import android.view.View;

import androidx.activity.j_2;

import account.AccountManager;
import app.ui.view.AppHelper;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.core.net.api.AccountChallengeSupplier;
import com.elrifen.home.core.net.api.ChangePasswordOrSigninFunction;
import com.elrifen.home.core.net.api.ResultConsumer;
import com.elrifen.home.core.net.api.SigninApi;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.CompletableFuture;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordClickListener(final ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final AccountType accountType = AccountManager.getInstance().getAccountType();
        final String account;
        // Only email and phone accounts have a stored account to send. Any other type finishes the
        // activity without making a request.
        switch (accountType) {
            case email:
                account = AccountManager.getInstance().getDecryptedMail();
                break;
            case phone:
                account = AccountManager.getInstance().getDecryptedPhone();
                break;
            default:
                activity.finish();
                return;
        }

        // The dialog is shown before the chain starts. Among the result handlers here, only
        // onError dismisses it.
        activity.waitingDialog.showDialog();
        SigninApi api = AppHelper.deviceApi;
        // Both passwords are read from the fields at click time. The button can only be pressed
        // once updateSubmitState has accepted them.
        String oldPassword = activity.oldPasswordInput.getEditableText().toString();
        String newPassword = activity.newPasswordInput.getEditableText().toString();
        PasswordChangeCallback callback = new PasswordChangeCallback(this);
        CompletableFuture.supplyAsync(new AccountChallengeSupplier(0, api, account))
                .thenApply(new ChangePasswordOrSigninFunction(api, 0, oldPassword, newPassword))
                .whenComplete(new ResultConsumer(callback, 0));
    }

    void onSuccess() {
        //修改密码成功，退出登录
        ActivityTrackingApplication.instance.finishOtherActivity(activity);
        ActivityTrackingApplication.instance.signOut(null, null, new j_2(activity, 14));
    }

    void onError(final String msg) {
        activity.waitingDialog.dismissDialog();
        //弹窗错误信息
        SnackbarUtils.showSnackbar(activity.getRootView(), msg, Snackbar.LENGTH_SHORT);
    }

    void onPasswordError() {
        //退出登录
        ActivityTrackingApplication.instance.finishOtherActivity(activity);
        ActivityTrackingApplication.instance.signOut(null, null, new j_2(activity, 14));
    }
}
