/*
 * Finishes an account-binding sign-in request. On success it saves the returned sign-in data
 * against the most recent sign-in and tells the activity that the bind succeeded. On failure it
 * shows the error message and passes the error on. Both paths hide the loading indicator first.
 */
package app.account.auth;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.SigninBean;
import com.elrifen.home.ui.auth.AccountBoundActivity;

import account.AccountManager;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;

/**
 * Handles the sign-in result while an account is bound in {@link AccountBoundActivity}.
 */
public final class SignInCallback extends ResponseCallback<SigninBean> {
    public final AccountBoundActivity activity;
    public final Callback2 callback;

    public SignInCallback(AccountBoundActivity activity, VerifyCodeCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onSucc(SigninBean o) {
        SigninBean result = (SigninBean) o;
        int i = AccountBoundActivity.resultCode;
        activity.waitingDialog.dismissDialog();
        AccountManager accountManager = activity.accountUtils;
        accountManager.updateSigninInfo(AccountManager.findRecentSignin(), false, result);
        activity.showSuccessStep();
    }

    @Override
    public final void onFail(ApiError o) {
        ApiError error = (ApiError) o;
        int i = AccountBoundActivity.resultCode;
        activity.waitingDialog.dismissDialog();
        activity.popMessage(error.message);
        // The optional callback is told only of failures; success goes to the activity alone.
        if (callback != null) {
            callback.onFail(error);
        }
    }
}
