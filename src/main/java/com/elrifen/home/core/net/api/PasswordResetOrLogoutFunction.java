/*
 * Builds and sends one of two challenge-protected account requests once a ChallengeBean arrives,
 * which is why the input is cast to ChallengeBean. Kind 0 posts a password reset to
 * /v2/reset-password, and any other kind posts a logout to /v3/logout. Both paths take a nonce
 * from AppUtils.newNonce and pass it to AppUtils.sealForServer together with the password and the challenge's clientSecretKey
 * and serverPubKey. They then add the device name and ID from the API's localInfo and return the
 * JSON reply.
 */
package com.elrifen.home.core.net.api;

import android.util.Base64;

import account.AccountManager;
import com.elrifen.home.model.ChallengeBean;
import com.elrifen.home.model.LocalInfo;
import com.elrifen.home.model.RequestJsonObject;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.function.Function;

public final class PasswordResetOrLogoutFunction implements Function {
    public final int kind;
    public final AccountCloudApi api;
    public final String username;
    public final String password;

    public PasswordResetOrLogoutFunction(AccountCloudApi accountCloudApi, String username, String password, int kind) {
        this.kind = kind;
        this.api = accountCloudApi;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0: {
                AccountCloudApi cloudApi = this.api;
                String name = this.username;
                String secret = this.password;
                ChallengeBean bean = (ChallengeBean) o;
                cloudApi.getClass();
                // One array per call: the same bytes go into sealForServer and, Base64-encoded with NO_WRAP
                // (so no line breaks), into the nonce field.
                byte[] nonce = androidx.activity.AppUtils.newNonce();
                RequestJsonObject request = new RequestJsonObject().add("username", name).add("password", androidx.activity.AppUtils.sealForServer(secret, bean.clientSecretKey, bean.serverPubKey, nonce)).add("nonce", new String(Base64.encode(nonce, Base64.NO_WRAP), StandardCharsets.UTF_8));
                LocalInfo localInfo = cloudApi.localInfo;
                return (JsonObject) cloudApi.requestOrThrow("/v2/reset-password", request.add("agentName", localInfo.deviceName).add("agentToken", localInfo.deviceId), JsonObject.class);
            }
            // Every kind other than 0 lands here, so an unexpected kind sends a logout rather than
            // failing.
            default: {
                CloudApiImpl cloudApi = this.api;
                String name = this.username;
                String secret = this.password;
                ChallengeBean bean = (ChallengeBean) o;
                cloudApi.getClass();
                byte[] nonce = androidx.activity.AppUtils.newNonce();
                // Identical to the reset path up to this point, so a change to the password or
                // nonce handling must be made in both branches.
                RequestJsonObject request = (new RequestJsonObject()).add("username", name).add("password", androidx.activity.AppUtils.sealForServer(secret, bean.clientSecretKey, bean.serverPubKey, nonce)).add("nonce", new String(Base64.encode(nonce, Base64.NO_WRAP), StandardCharsets.UTF_8));
                LocalInfo localInfo = cloudApi.localInfo;
                // Logout also sends osName, and below it the decrypted refresh token from
                // AccountManager; the result of getInstance() is discarded and the token comes
                // from the static getter.
                request = request.add("agentName", localInfo.deviceName).add("agentToken", localInfo.deviceId).add("osName", "android");
                AccountManager.getInstance();
                return (JsonObject) cloudApi.requestOrThrow("/v3/logout", request.add("refreshToken", AccountManager.getDecryptedRefreshToken()), JsonObject.class);
            }
        }
    }
}
