/*
 * Sends an SMS-verified signup once a challenge has arrived. The username and verification code go
 * in as given, while the password goes through AppUtils.sealForServer with the challenge's clientSecretKey and
 * serverPubKey and a fresh nonce. The device name and ID from localInfo are added before posting
 * to /v2/sms-signup, and the JSON reply is returned.
 */
package com.elrifen.home.core.net.api;

import android.util.Base64;

import com.elrifen.home.model.ChallengeBean;
import com.elrifen.home.model.LocalInfo;
import com.elrifen.home.model.RequestJsonObject;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.function.Function;

public final class SmsSignupFunction implements Function {
    public final AccountCloudApi api;
    public final String username;
    public final String password;
    public final String verifyCode;

    public SmsSignupFunction(AccountCloudApi accountCloudApi, String username, String password, String verifyCode) {
        this.api = accountCloudApi;
        this.username = username;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    @Override
    public final Object apply(Object o) {
        CloudApiImpl cloudApi = this.api;
        String name = this.username;
        String secret = this.password;
        String code = this.verifyCode;
        ChallengeBean bean = (ChallengeBean) o;
        cloudApi.getClass();
        byte[] nonce = androidx.activity.AppUtils.newNonce();
        RequestJsonObject request = (new RequestJsonObject()).add("username", name).add("verifyCode", code);
        String clientSecretKey = bean.clientSecretKey;
        String serverPubKey = bean.serverPubKey;

        // The nonce sent, Base64 with NO_WRAP (no line wrapping), is the same array passed to sealForServer,
        // so both must come from the single newNonce call above.
        request = request.add("password", androidx.activity.AppUtils.sealForServer(secret, clientSecretKey, serverPubKey, nonce)).add("nonce", new String(Base64.encode(nonce, Base64.NO_WRAP), StandardCharsets.UTF_8));
        LocalInfo localInfo = cloudApi.localInfo;
        return (JsonObject) cloudApi.requestOrThrow("/v2/sms-signup", request.add("agentName", localInfo.deviceName).add("agentToken", localInfo.deviceId), JsonObject.class);
    }
}
