/*
 * Turns a received ChallengeBean into one of two credential requests chosen by kind; no other
 * kind exists. Kind 0 changes the password: old and new passwords both go
 * through AppUtils.sealForServer with the same nonce and challenge keys, and the request adds device info, osName
 * and the decrypted refresh token before going to /v3/change-password. Kind 1 signs in by posting
 * the username, the processed password, the nonce, device info and a fixed grant type and scope to
 * /v1/signin. Both credential paths parse the reply as a SigninBean; signinAsync uses kind 1 as
 * its final step.
 */
package com.elrifen.home.core.net.api;

import android.util.Base64;

import account.AccountManager;
import com.elrifen.home.model.ChallengeBean;
import com.elrifen.home.model.LocalInfo;
import com.elrifen.home.model.RequestJsonObject;
import com.elrifen.home.model.SigninBean;

import java.nio.charset.StandardCharsets;
import java.util.function.Function;

public final class ChangePasswordOrSigninFunction implements Function {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ChangePasswordOrSigninFunction(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0: {
                CloudApiImpl cloudApi = (AccountCloudApi) this.first;
                String oldPassword = (String) this.second;
                String newPassword = (String) this.third;
                ChallengeBean bean = (ChallengeBean) o;
                cloudApi.getClass();
                byte[] nonce = androidx.activity.AppUtils.newNonce();
                // One nonce serves both password fields and is sent once, Base64 with NO_WRAP (no
                // line wrapping), so a single nonce field covers both values.
                RequestJsonObject request = (new RequestJsonObject()).add("password", androidx.activity.AppUtils.sealForServer(oldPassword, bean.clientSecretKey, bean.serverPubKey, nonce)).add("newPassword", androidx.activity.AppUtils.sealForServer(newPassword, bean.clientSecretKey, bean.serverPubKey, nonce)).add("nonce", new String(Base64.encode(nonce, Base64.NO_WRAP), StandardCharsets.UTF_8));
                LocalInfo localInfo = cloudApi.localInfo;
                request = request.add("agentName", localInfo.deviceName).add("agentToken", localInfo.deviceId).add("osName", "android");
                AccountManager.getInstance();
                // The refresh token comes from the static AccountManager getter; the getInstance()
                // call above only discards its result.
                return (SigninBean) cloudApi.requestOrThrow("/v3/change-password", request.add("refreshToken", AccountManager.getDecryptedRefreshToken()), SigninBean.class);
            }
            case 1: {
                CloudApiImpl cloudApi = (AccountCloudApi) this.first;
                // In this branch the same fields hold the username and password rather than old
                // and new passwords, matching the order signinAsync passes them.
                String username = (String) this.second;
                String password = (String) this.third;
                ChallengeBean bean = (ChallengeBean) o;
                cloudApi.getClass();
                byte[] nonce = androidx.activity.AppUtils.newNonce();
                RequestJsonObject request = (new RequestJsonObject()).add("username", username).add("password", androidx.activity.AppUtils.sealForServer(password, bean.clientSecretKey, bean.serverPubKey, nonce)).add("nonce", new String(Base64.encode(nonce, Base64.NO_WRAP), StandardCharsets.UTF_8));
                LocalInfo localInfo = cloudApi.localInfo;
                // Signin is sent as grantType password with scope all, and the reply is parsed
                // into a SigninBean instead of raw JSON.
                request = request.add("agentName", localInfo.deviceName).add("agentToken", localInfo.deviceId).add("osName", "android").add("grantType", "password").add("scope", "all");
                return (SigninBean) cloudApi.requestOrThrow("/v1/signin", request, SigninBean.class);
            }
            default:
                // Material's colour lambdas shared this class in the shipped build; that library
                // helper does not exist in the material library used here.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
