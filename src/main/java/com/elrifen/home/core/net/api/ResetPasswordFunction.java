/*
 * Turns a ChallengeBean into a blocking SMS password reset. apply combines the stored password
 * with the challenge keys and a fresh nonce, then posts the username, the verify code and this
 * device's identity through requestOrThrow.
 */
package com.elrifen.home.core.net.api;

import android.util.Base64;

import com.elrifen.home.model.ChallengeBean;
import com.elrifen.home.model.LocalInfo;
import com.elrifen.home.model.RequestJsonObject;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.function.Function;

public final class ResetPasswordFunction implements Function {
    public final AccountCloudApi service;

    public final String username;

    public final String password;

    public final String verifyCode;

    public ResetPasswordFunction(AccountCloudApi service, String username, String password, String verifyCode) {
        this.service = service;
        this.username = username;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    @Override
    public final Object apply(Object o) {
        // The cast is unchecked, so apply must receive only a ChallengeBean; any other argument
        // throws ClassCastException.
        ChallengeBean challenge = (ChallengeBean) o;
        CloudApiImpl service = this.service;

        // the same nonce encrypts the password and is sent along with it
        byte[] nonce = androidx.activity.AppUtils.newNonce();
        LocalInfo localInfo = service.localInfo;

        // requestOrThrow throws a FutureException on any failure, so apply either returns the
        // server's JsonObject or propagates that exception. NO_WRAP keeps line breaks out of the
        // Base64 nonce.
        return (JsonObject) service.requestOrThrow("/v2/sms-reset-password", new RequestJsonObject()
                .add("username", username)
                .add("verifyCode", verifyCode)
                .add("password", androidx.activity.AppUtils.sealForServer(password, challenge.clientSecretKey, challenge.serverPubKey, nonce))
                .add("nonce", new String(Base64.encode(nonce, Base64.NO_WRAP), StandardCharsets.UTF_8))
                .add("agentName", localInfo.deviceName)
                .add("agentToken", localInfo.deviceId), JsonObject.class);
    }
}
