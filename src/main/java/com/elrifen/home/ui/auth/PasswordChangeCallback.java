/*
 * Routes the change-password response back to ChangePasswordClickListener. Success calls
 * onSuccess, a failure with code 1008 calls onPasswordError, and any other failure passes its
 * message to onError.
 */
package com.elrifen.home.ui.auth;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

import com.elrifen.home.model.SigninBean;

public final class PasswordChangeCallback extends ResponseCallback<SigninBean> {
    public final ChangePasswordClickListener listener;

    public PasswordChangeCallback(final ChangePasswordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFail(ApiError body) {
        if (body.code == 1008) {
            listener.onPasswordError();
        } else {
            listener.onError(body.message);
        }
    }

    @Override
    public final void onSucc(SigninBean body) {
        listener.onSuccess();
    }
}
