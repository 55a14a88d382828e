/*
 * Final request step of two signup-style flows, chosen by the constructor that built it. The
 * username/password form posts to /v2/signup with the password processed by AppUtils.sealForServer under a fresh
 * nonce and the challenge keys, plus the device name and ID, and returns the JSON reply. The
 * account-type/email form passes the challenge to requestEmailBind with verification on and no
 * password, so the bind request carries needVerify 1 and needPwd 0.
 */
package com.elrifen.home.core.net.api;

import android.util.Base64;

import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.ChallengeBean;
import com.elrifen.home.model.LocalInfo;
import com.elrifen.home.model.RequestJsonObject;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.function.Function;

public final class SignupRequestFunction implements Function {
    public final int kind;
    public final AccountCloudApi api;
    public final Object value;
    public final String name;

    /**
     * Sets kind 1; value holds the AccountType and name holds the email, which is why apply casts
     * value to AccountType in that branch.
     */
    public SignupRequestFunction(AccountCloudApi accountCloudApi, AccountType accountType, String email) {
        this.kind = 1;
        this.api = accountCloudApi;
        this.value = accountType;
        this.name = email;
    }

    /**
     * Sets kind 0; name holds the username and value holds the password, so apply casts value back
     * to String.
     */
    public SignupRequestFunction(AccountCloudApi accountCloudApi, String username, String password) {
        this.kind = 0;
        this.api = accountCloudApi;
        this.name = username;
        this.value = password;
    }

    @Override
    public final Object apply(Object challengeBean) {
        switch (this.kind) {
            case 0:
                AccountCloudApi cloudApi = this.api;
                String username = this.name;
                String password = (String) this.value;
                ChallengeBean bean = (ChallengeBean) challengeBean;
                cloudApi.getClass();
                byte[] randomNonce = androidx.activity.AppUtils.newNonce();
                // The nonce sent Base64-encoded with NO_WRAP is the same array given to sealForServer.
                RequestJsonObject value = new RequestJsonObject().add("username", username).add("password", androidx.activity.AppUtils.sealForServer(password, bean.clientSecretKey, bean.serverPubKey, randomNonce)).add("nonce", new String(Base64.encode(randomNonce, Base64.NO_WRAP), StandardCharsets.UTF_8));
                LocalInfo localInfo = cloudApi.localInfo;
                return (JsonObject) cloudApi.requestOrThrow("/v2/signup", value.add("agentName", localInfo.deviceName).add("agentToken", localInfo.deviceId), JsonObject.class);
            default:
                return this.api.requestEmailBind(((AccountType) this.value).name(), null, this.name, true, null, (ChallengeBean) challengeBean);
        }
    }
}
