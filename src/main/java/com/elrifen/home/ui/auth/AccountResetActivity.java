/*
 * Runs password reset on top of the shared verification flow, overriding only the steps that
 * differ by account type. setAccountInfo checks the entered account with a sign-up request and
 * moves on only when that request fails with code 1002. requestPhoneCode stores the new password
 * and, for email accounts, runs the challenge and reset chain at once. verifyCode runs the
 * matching phone chain later, once the code has been entered. Other account types fall back to the
 * base class versions.
 */
package com.elrifen.home.ui.auth;

import androidx.activity.AppUtils;

import app.account.auth.AccountResetCallback;
import app.account.auth.VerifyCodeCallback;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.ui.view.AppHelper;

import account.AccountManager;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.core.net.api.AccountSupplier;
import com.elrifen.home.core.net.api.CloudCallbackAdapter;
import com.elrifen.home.core.net.api.PasswordResetOrLogoutFunction;
import com.elrifen.home.core.net.api.ResetPasswordChallengeFunction;
import com.elrifen.home.core.net.api.ResetPasswordFunction;
import com.elrifen.home.core.net.api.SigninApi;
import com.elrifen.home.model.AccountType;
import com.google.gson.JsonObject;
import com.philips.home.R;

import java.util.concurrent.CompletableFuture;

public class AccountResetActivity extends AccountVerificationActivity {

    ///////////////////////////////////////////////////////////////////////////

    public static final int resultCode = 0;

    ///////////////////////////////////////////////////////////////////////////

    @Override public final void verifyEmailAccount(String verifyCode, VerifyCodeCallback verifyCallback) {

        // Phone resets are sent only here, after the code arrives, because they need the verify
        // code; the password was stored earlier by requestPhoneCode.
        if (accountType == AccountType.phone) {

            waitingDialog.showDialog();

            SigninApi api = AppHelper.deviceApi;

            int code = countryData.code;
            String number = this.account;
            String password = this.password;

            AccountResetCallback resetCallback = new AccountResetCallback(this, verifyCallback);

            // Country code and number are combined once, and the same string is used in all three
            // stages of the chain.
            String fullNumber = AppUtils.phoneAccount(code, number);
            // The stages run in order on the common pool, with the user's code and the stored
            // password given to ResetPasswordFunction; CloudCallbackAdapter then passes the
            // outcome to AccountResetCallback.
            CompletableFuture.supplyAsync(new AccountSupplier(1, api, fullNumber))
                    .thenApply(new ResetPasswordChallengeFunction(0, api, fullNumber))
                    .thenApply(new ResetPasswordFunction(api, fullNumber, password, verifyCode))
                    .whenComplete(new CloudCallbackAdapter(0, resetCallback));

            return;
        }

        super.verifyEmailAccount(verifyCode, verifyCallback);
    }

    @Override public final void requestPhoneCode(String password, Callback2<Void, ApiError> callback) {

        // The password is stored before branching so the phone path in verifyCode can use it
        // later.
        this.password = password;

        // Email resets run entirely in this method, since no verify code is part of their chain.
        if (accountType == AccountType.email) {

            waitingDialog.showDialog();

            SigninApi api = AppHelper.deviceApi;

            ResponseCallback resultCallback = new ResponseCallback<JsonObject>() {

                @Override
                public final void onSucc(JsonObject result) {

                    JsonObject resp = (JsonObject) result;

                    waitingDialog.dismissDialog();

                    // Success only closes the indicator and continues through the caller's
                    // callback; the JSON body is not read.
                    callback.onSucc(null);
                }

                @Override
                public final void onFail(ApiError info) {

                    ApiError error = (ApiError) info;

                    waitingDialog.dismissDialog();

                    popMessage(error.message);
                }
            };

            // The normalized email is used in every stage of the chain.
            String email = AccountManager.normalizeEmail(account);
            CompletableFuture.supplyAsync(new AccountSupplier(2, api, email))
                    .thenApply(new ResetPasswordChallengeFunction(1, api, email))
                    .thenApply(new PasswordResetOrLogoutFunction(api, email, password, 0))
                    .whenComplete(new CloudCallbackAdapter(1, resultCallback));

            return;
        }

        super.requestPhoneCode(password, callback);
    }

    @Override public final void setAccountInfo(AccountType accountType, String account) {

        this.accountType = accountType;
        this.account = account;

        waitingDialog.showDialog();

        // For a reset, a successful sign-up check counts as a failure and shows the
        // unregistered-account message; only a failure with code 1002 moves the flow forward.
        AppHelper.deviceApi.signupAsync(accountType, getRequestAccount(), true, new ResponseCallback<JsonObject>() {

            @Override
            public final void onSucc(JsonObject info) {

                JsonObject resp = (JsonObject) info;

                waitingDialog.dismissDialog();

                popMessage(R.string.share_lock_account_fail_unregister);
            }

            @Override
            public final void onFail(ApiError info) {

                ApiError error = (ApiError) info;

                waitingDialog.dismissDialog();

                // account is not registered yet, go on with the reset
                if (error.code == 1002) {
                    nextStep();
                    return;
                }

                // Any other failure shows the server message and keeps the user on the current
                // step.
                popMessage(error.message);
            }
        });
    }
}
