/*
 * Account operations layered on CloudApiImpl and used as CompletableFuture steps that either
 * return a value or throw a BaseTaskObject future exception. findAccountServer locates, and can
 * switch to, the server holding an account. requestChallenge fetches a ChallengeBean, which
 * requestEmailBind and this package's request functions then use to send credentials. signupAsync
 * and signinAsync chain these steps on the common ForkJoinPool.
 */
package com.elrifen.home.core.net.api;

import android.text.TextUtils;
import android.util.Base64;

import account.AccountManager;
import app.ui.view.AppHelper;
import app.http.response.ParsedResponse;
import app.http.response.ResponseCallback;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.AccountServer;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ChallengeAction;
import com.elrifen.home.model.ChallengeBean;
import com.elrifen.home.model.LocalInfo;
import com.elrifen.home.model.RequestJsonObject;
import com.elrifen.home.model.SigninBean;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

public abstract class AccountCloudApi extends CloudApiImpl {
    /**
     * With switchServer false the found server is only returned. With true, switchAccountServer
     * must return an empty error string, otherwise that string is thrown. A failed query throws
     * its result code and message.
     */
    public static AccountServer findAccountServer(AccountType type, String account, boolean switchServer) {
        ParsedResponse result = AppHelper.familyApi.queryAccountServer(type, account);
        if (result.success) {
            AccountServer server = (AccountServer) result.data;
            if (!switchServer) {
                return server;
            } else {
                String error = AccountManager.getInstance().switchAccountServer(server);
                if (TextUtils.isEmpty(error)) {
                    return server;
                } else {
                    throw BaseTaskObject.futureException(error);
                }
            }
        } else {
            throw BaseTaskObject.futureException(result.resultCode, result.message);
        }
    }

    /**
     * allyCode and password may be null, and pwdParam is built only for a non-empty password.
     * needVerify and needPwd are sent as the strings 1 or 0. For example, SignupRequestFunction
     * passes needVerify true and no password, which gives needVerify 1, needPwd 0 and a null
     * pwdParam.
     */
    public final SigninBean requestEmailBind(String identType, String allyCode, String email, boolean needVerify, String password, ChallengeBean challenge) {
        RequestJsonObject pwdParam = null;
        if (!TextUtils.isEmpty(password)) {
            byte[] nonce = androidx.activity.AppUtils.newNonce();
            pwdParam = (new RequestJsonObject()).add("password", androidx.activity.AppUtils.sealForServer(password, challenge.clientSecretKey, challenge.serverPubKey, nonce)).add("nonce ", new String(Base64.encode(nonce, Base64.NO_WRAP), StandardCharsets.UTF_8));
        }

        RequestJsonObject request = (new RequestJsonObject()).add("identType", identType).add("allyCode", allyCode).add("email", email);
        String flag;
        if (needVerify) {
            flag = "1";
        } else {
            flag = "0";
        }

        request = request.add("needVerify", flag);
        if (pwdParam == null) {
            flag = "0";
        } else {
            flag = "1";
        }

        request = request.add("needPwd", flag).add("pwdParam", pwdParam);
        return (SigninBean) this.requestOrThrow("/v1/email-bind-req", request, SigninBean.class);
    }

    public final ChallengeBean requestChallenge(String username, ChallengeAction action) {
        String path;
        // signin, resetpassword and signup use /v3/outer-challenge, while changepassword, logout
        // and emailbind use /v3/inner-challenge. Any other action throws REQUSET_NOT_SUPPORTED
        // before any request is made.
        switch (action) {
            case signin:
            case resetpassword:
            case signup:
                path = "/v3/outer-challenge";
                break;
            case changepassword:
            case logout:
            case emailbind:
                path = "/v3/inner-challenge";
                break;
            default:
                throw BaseTaskObject.futureException(AlfredError.REQUSET_NOT_SUPPORTED.toDescription());
        }

        RequestJsonObject request = new RequestJsonObject().add("username", username).add("action", action);
        LocalInfo localInfo = this.localInfo;
        request = request.add("agentName", localInfo.deviceName).add("agentToken", localInfo.deviceId);
        Class<ChallengeBean> beanClass = ChallengeBean.class;
        // An unsuccessful response becomes a future exception carrying its code and message, so
        // callers never receive null from this method.
        ParsedResponse responseBean = this.requestForResult(path, request, true, beanClass);
        if (responseBean.success) {
            return (ChallengeBean) responseBean.data;
        } else {
            throw BaseTaskObject.futureException(responseBean.resultCode, responseBean.message);
        }
    }

    /**
     * Returns at once. The chain runs SignupRequestSupplier, then SignupCheckFunction kind 0
     * (posting to /v2/signup-check), and finally passes the outcome to responseCallback through
     * CloudCallbackAdapter kind 3.
     */
    public final void signupAsync(AccountType type, String username, boolean checkServer, ResponseCallback<JsonObject> responseCallback) {
        CompletableFuture.supplyAsync(new SignupRequestSupplier(this, type, username, checkServer)).thenApply(new SignupCheckFunction(this, 0, type, username)).whenComplete(new CloudCallbackAdapter(3, responseCallback));
    }

    /**
     * A failure at any step, whether the server lookup, the challenge or the signin, completes the
     * returned future exceptionally and skips the later steps.
     */
    public final CompletableFuture<SigninBean> signinAsync(AccountType type, String username, String password) {
        CompletableFuture<SigninBean> future = CompletableFuture.supplyAsync(new AccountLookupSupplier(this, type, username));
        future = future.thenApply(new SigninChallengeFunction(this, username));
        return future.thenApply(new ChangePasswordOrSigninFunction(this, 1, username, password));
    }
}
