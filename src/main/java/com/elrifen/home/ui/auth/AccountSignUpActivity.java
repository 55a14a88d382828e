/*
 * Runs the account-verification flow for sign-up. setAccountInfo records the account type and
 * value, asks the server to check them through signupAsync, and calls nextStep only on success.
 * For a phone account, verifyEmailAccount chains three asynchronous steps: a challenge, a signup
 * step, and an SMS signup that uses the stored password and the entered code. For an email
 * account, requestPhoneCode runs a similar chain ending in a signup request. Each method sends the
 * other account type to the superclass, and every network path shows the progress dialog before it
 * starts.
 */
package com.elrifen.home.ui.auth;

import androidx.activity.AppUtils;

import app.account.auth.AccountSignUpCallback;
import app.account.auth.VerifyCodeCallback;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.ui.view.AppHelper;
import account.AccountManager;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.core.net.api.AccountChallengeSupplier;
import com.elrifen.home.core.net.api.CallbackConsumer;
import com.elrifen.home.core.net.api.SigninApi;
import com.elrifen.home.core.net.api.SignupOrDeviceFunction;
import com.elrifen.home.core.net.api.SignupRequestFunction;
import com.elrifen.home.core.net.api.SmsSignupFunction;
import com.elrifen.home.model.AccountType;
import com.google.gson.JsonObject;

import java.util.concurrent.CompletableFuture;

public class AccountSignUpActivity extends AccountVerificationActivity {

    @Override
    public final void verifyEmailAccount(String verifyCode, VerifyCodeCallback callback) {
        // Only phone accounts are handled here, even though the method is named for email; email
        // verification is left to the superclass.
        if (accountType == AccountType.phone) {
            waitingDialog.showDialog();
            SigninApi api = AppHelper.deviceApi;
            int code = countryData.code;
            // The final result of the chain reaches the caller's callback through this wrapper,
            // which CallbackConsumer invokes.
            AccountSignUpCallback signUpCallback = new AccountSignUpCallback(this, callback);
            // The request account is built from the country's numeric code and the typed value
            // through AppUtils.phoneAccount.
            String account = AppUtils.phoneAccount(code, this.account);
            // Each stage runs only after the previous one succeeds, and whenComplete receives
            // either the last result or the exception from whichever stage failed. A failure
            // anywhere therefore reaches the same callback.
            CompletableFuture.supplyAsync(new AccountChallengeSupplier(3, api, account))
                    .thenApply(new SignupOrDeviceFunction(api, account, 2))
                    .thenApply(new SmsSignupFunction(api, account, password, verifyCode))
                    .whenComplete(new CallbackConsumer(2, signUpCallback));
        } else {
            super.verifyEmailAccount(verifyCode, callback);
        }
    }

    @Override
    public final void requestPhoneCode(String loginPassword, Callback2<Void, ApiError> callback) {
        // The password is stored before the account-type check, so it is kept on both paths for
        // the phone path's later verifyEmailAccount.
        this.password = loginPassword;
        if (accountType == AccountType.email) {
            waitingDialog.showDialog();
            SigninApi api = AppHelper.deviceApi;
            // On failure only the message is shown, and the caller's callback is never invoked; on
            // success the callback gets null, since its result type is Void.
            ResponseCallback<JsonObject> responseCallback = new ResponseCallback<JsonObject>() {
                @Override
                public final void onSucc(JsonObject successBody) {
                    waitingDialog.dismissDialog();
                    callback.onSucc(null);
                }

                @Override
                public final void onFail(ApiError apiError) {
                    waitingDialog.dismissDialog();
                    popMessage(apiError.message);
                }
            };
            // Email accounts go through AccountManager.normalizeEmail instead of being combined
            // with a country code.
            String account = AccountManager.normalizeEmail(this.account);
            CompletableFuture.supplyAsync(new AccountChallengeSupplier(2, api, account))
                    .thenApply(new SignupOrDeviceFunction(api, account, 0))
                    .thenApply(new SignupRequestFunction(api, account, loginPassword))
                    .whenComplete(new CallbackConsumer(0, responseCallback));
        } else {
            super.requestPhoneCode(loginPassword, callback);
        }
    }

    @Override
    public final void setAccountInfo(AccountType accountType, String accountValue) {
        // Both fields are stored before the request because verifyEmailAccount and
        // requestPhoneCode later branch on accountType and build requests from account.
        this.accountType = accountType;
        this.account = accountValue;
        waitingDialog.showDialog();
        // Only a successful check advances with nextStep; a failure keeps the user on the current
        // step and shows the server's message.
        AppHelper.deviceApi.signupAsync(accountType, getRequestAccount(), true, new ResponseCallback<JsonObject>() {
            @Override
            public final void onSucc(JsonObject successBody) {
                waitingDialog.dismissDialog();
                nextStep();
            }

            @Override
            public final void onFail(ApiError apiError) {
                waitingDialog.dismissDialog();
                popMessage(apiError.message);
            }
        });
    }
}
