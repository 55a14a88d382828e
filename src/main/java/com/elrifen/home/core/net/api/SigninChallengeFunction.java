/*
 * Second step of signinAsync: receives the AccountServer found earlier, ignores it, and requests a
 * signin challenge for the stored username, which requestChallenge posts to /v3/outer-challenge.
 * The resulting ChallengeBean feeds the signin request step.
 */
package com.elrifen.home.core.net.api;

import com.elrifen.home.model.AccountServer;
import com.elrifen.home.model.ChallengeAction;

import java.util.function.Function;

public final class SigninChallengeFunction implements Function {
    public final AccountCloudApi api;
    public final String username;

    public SigninChallengeFunction(AccountCloudApi accountCloudApi, String username) {
        this.api = accountCloudApi;
        this.username = username;
    }

    @Override
    public final Object apply(Object o) {
        AccountServer server = (AccountServer) o;
        AccountCloudApi cloudApi = this.api;
        String name = this.username;
        cloudApi.getClass();
        ChallengeAction action = ChallengeAction.signin;
        return cloudApi.requestChallenge(name, action);
    }
}
