/*
 * Runs the flow that binds an email address to the signed-in account, overriding steps of
 * AccountVerificationActivity: account entry, code verification, a password or code request, then
 * a follow-up check. Requests go to AppHelper.deviceApi, either directly or through
 * CompletableFuture chains whose supplier, function and consumer objects carry the request data.
 * autoUnlockHelper is shown before each request and dismissed in its callbacks. When the screen is
 * created it first loads the cloud storage order list and shows a tip if any orders exist. The
 * account stored in setAccountInfo is what the later steps send.
 */
package com.elrifen.home.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.account.auth.AccountBoundResultConsumer;
import app.account.auth.AccountBoundDelayedTask;
import app.account.auth.AccountCheckSupplier;
import app.account.auth.AccountPasswordFragment;
import app.account.auth.ActionFunction;
import app.account.auth.BindAccountFragment;
import app.account.auth.ColorFunction;
import app.account.auth.SignInCallback;
import app.account.auth.VerifyCodeCallback;
import app.action.ClickAccountDeleteFinish;
import app.alfred.ui.NotifyDialogWrapper;
import app.dialog.ClickPurchasedCloudStorageTip;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.ui.view.AppHelper;

import account.AccountManager;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.core.net.api.AccountBindFunction;
import com.elrifen.home.core.net.api.AccountChallengeSupplier;
import com.elrifen.home.core.net.api.AccountSupplier;
import com.elrifen.home.core.net.api.CallbackConsumer;
import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.core.net.api.ResultConsumer;
import com.elrifen.home.core.net.api.SignupRequestFunction;
import com.elrifen.home.core.net.api.SigninApi;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.RequestJsonObject;
import com.elrifen.home.model.SigninBean;
import com.elrifen.home.util.CountryUtils;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.library.model.AllyAccountInfoDB;
import com.philips.home.R;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;

public class AccountBoundActivity extends AccountVerificationActivity implements AccountCombineDialog.AccountCombineAlertDialog.AccountCombineListener {

    ///////////////////////////////////////////////////////////////////////////

    public static final int resultCode = 0;
    /**
     * Read by showVerifyCodeStep, which passes it to AccountPasswordFragment.
     */
    public boolean bindFlag;

    /**
     * The three extras select bind-email verification, the currently selected country as region,
     * and the email account type.
     */
    public static void start(Context from) {

        Intent intent = new Intent(from, AccountBoundActivity.class);
        intent.putExtra("InputVerifyMode", VerifyMode.bind_email);
        intent.putExtra("InputRegionCode", CountryUtils.getSelectedCountry());
        intent.putExtra("InputAccountType", AccountType.email);

        from.startActivity(intent);
    }

    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final void showAccountInput() {
        showFragment(new BindAccountFragment());
    }

    @Override
    public final void showVerifyCodeStep() {
        showFragment(new AccountPasswordFragment(bindFlag));
    }

    @Override
    public final void verifyEmailAccount(String verifyCode, VerifyCodeCallback verifyCallback) {

        waitingDialog.showDialog();

        CloudApiImpl api = AppHelper.deviceApi;
        String account = this.account;
        SignInCallback signInCallback = new SignInCallback(this, verifyCallback);

        // The bind-verify request sends the normalized email with the user's code, and
        // verifyCallback is wrapped in SignInCallback, which receives the response.
        api.requestAsync("/v1/email-bind-verify",
                new RequestJsonObject().add("email", AccountManager.normalizeEmail(account)).add("verifyCode", verifyCode),
                signInCallback);
    }

    @Override
    public final void requestPhoneCode(String password, Callback2<Void, ApiError> callback) {

        waitingDialog.showDialog();

        // Branches on the current account type read from AccountManager; only phone and ally
        // accounts have a bind path, and any other type gets an internal error message.
        switch (AccountManager.getAccountType()) {

            case phone:

                SigninApi api = AppHelper.deviceApi;

                ResponseCallback resultCallback = new ResponseCallback<SigninBean>() {

                    @Override
                    public final void onSucc(SigninBean info) {

                        SigninBean signinInfo = (SigninBean) info;

                        waitingDialog.dismissDialog();

                        // On success the caller's callback continues the flow with a null result;
                        // the sign-in data in the response is not used on this path.
                        callback.onSucc(null);
                    }

                    @Override
                    public final void onFail(ApiError info) {

                        ApiError error = (ApiError) info;

                        waitingDialog.dismissDialog();

                        popMessage(error.message);
                    }
                };

                // The supplier runs on the common fork-join pool, its result feeds
                // SignupRequestFunction, and the completion, whether a value or an exception,
                // reaches resultCallback through CallbackConsumer.
                CompletableFuture.supplyAsync(new AccountSupplier(0, api, account))
                        .thenApply(new SignupRequestFunction(api, AccountType.phone, account))
                        .whenComplete(new CallbackConsumer(1, resultCallback));

                break;

            case ally:

                AccountManager accountUtils = this.accountUtils;

                // Looks up the stored ally record for the current username to find the mail now on
                // file; an empty username or a missing record leaves oldEmail null.
                String oldUsername = accountUtils.getDecryptedUsername();
                String oldEmail = null;
                if (!TextUtils.isEmpty(oldUsername)) {
                    AllyAccountInfoDB db = AccountManager.findAllyAccountByAlias(oldUsername);
                    if (db != null) {
                        oldEmail = accountUtils.decryptText(db.getMail());
                    }
                }
                boolean updateMail = !TextUtils.equals(account, oldEmail);

                api = AppHelper.deviceApi;

                // The record's code comes from a second lookup for the same username and stays
                // null if the username is empty or no record exists.
                String code = null;
                String username = this.accountUtils.getDecryptedUsername();
                if (!TextUtils.isEmpty(username)) {
                    AllyAccountInfoDB db = AccountManager.findAllyAccountByAlias(username);
                    if (db != null) {
                        code = db.getCode();
                    }
                }

                resultCallback = new ResponseCallback<SigninBean>() {

                    @Override
                    public final void onSucc(SigninBean info) {

                        SigninBean signinInfo = (SigninBean) info;

                        waitingDialog.dismissDialog();

                        // When the mail changed, the caller's callback continues the flow; when it
                        // is unchanged, the returned sign-in data is saved against the most recent
                        // sign-in and the flow jumps straight to the success step.
                        if (updateMail) {

                            callback.onSucc(null);

                        } else {

                            AccountBoundActivity.this.accountUtils.updateSigninInfo(AccountManager.findRecentSignin(), false, signinInfo);

                            showSuccessStep();
                        }

                    }

                    @Override
                    public final void onFail(ApiError info) {

                        ApiError error = (ApiError) info;

                        waitingDialog.dismissDialog();

                        popMessage(error.message);
                    }
                };

                // The stored code, the entered account, the updateMail flag and the password all
                // go into AccountBindFunction, and ResultConsumer routes the final result or
                // failure to resultCallback.
                CompletableFuture.supplyAsync(new AccountChallengeSupplier(1, api, this.account))
                        .thenApply(new AccountBindFunction(api, code, this.account, updateMail, password))
                        .whenComplete(new ResultConsumer(resultCallback, 1));

                break;

            default:
                waitingDialog.dismissDialog();
                popMessage(AlfredError.INTERNAL_ERROR.toDescription());
                break;
        }
    }

    @Override
    public final void setAccountInfo(AccountType accountType, String account) {
        // The fields are stored before the async check starts, because the supplier and consumer
        // hold this activity and run after this method returns.
        this.accountType = accountType;
        this.account = account;

        waitingDialog.showDialog();

        CompletableFuture.supplyAsync(new AccountCheckSupplier(this, 1))
                .thenAccept(new AccountBoundResultConsumer(this, 1))
                .exceptionally(new ActionFunction(this, 0));
    }

    @Override
    public final void loginAfterVerify() {

        AccountManager accountManager = accountUtils;

        // Non-ally accounts simply close the screen. Ally accounts run a check, the bound-result
        // handling and a delayed task in sequence, and ColorFunction handles a failure at any
        // point in that chain.
        if (accountManager.getAccountType() != AccountType.ally) {

            finish();

        } else {

            waitingDialog.showDialog();

            CompletableFuture
                    .supplyAsync(new AccountCheckSupplier(this, 0))
                    .thenAccept(new AccountBoundResultConsumer(this, 0))
                    .thenRun(new AccountBoundDelayedTask(this, 0))
                    .exceptionally(new ColorFunction(this, 0));
        }
    }

    @Override public final void onMyCreate(Bundle savedInstanceState) {

        // The base setup runs first, so autoUnlockHelper and the rest of the screen exist before
        // the request below.
        super.onMyCreate(savedInstanceState);

        this.waitingDialog.showDialog();

        CloudStorageApiUnit mCloudStorageApiUnit = new CloudStorageApiUnit(this);

        // The two integer lists are passed unchanged as query arguments for the order list.
        mCloudStorageApiUnit.getOrderList(
                Arrays.asList(1, 2, 3),
                Arrays.asList(1, 3, 6, 16),
                new OkgoCommonListener() {

                    @Override
                    public final void onFail(int code, String message) {

                        waitingDialog.dismissDialog();

                        // A failed lookup shows the server message in a dialog; the this handed to
                        // ClickAccountDeleteFinish here is the anonymous listener, not the
                        // activity.
                        new NotifyDialogWrapper(
                                AccountBoundActivity.this,
                                message,
                                new ClickAccountDeleteFinish(this, 10)
                        ).showDialog();
                    }

                    @Override
                    public final void onSuccess(Object bean) {

                        CloudStorageOrderBean resp = (CloudStorageOrderBean) bean;

                        waitingDialog.dismissDialog();

                        // The tip appears only when at least one order comes back; a null
                        // response, a null list or an empty list just closes the indicator.
                        if (null != resp && null != resp.orders && resp.orders.size() > 0) {

                            new NotifyDialogWrapper(
                                    AccountBoundActivity.this,
                                    MiscUtils.getStringRes(R.string.me_account_bind_email_has_cloud_storge_tip),
                                    new ClickPurchasedCloudStorageTip(this, 9)
                            ).showDialog();
                        }
                    }
                }
        );
    }
}
