/*
 * Requests a resetpassword challenge for the stored username after an AccountServer has been
 * found, ignoring the server itself. requestChallenge posts it to /v3/outer-challenge with the
 * device name and ID and returns the ChallengeBean. Both kind branches do the same thing, so kind
 * has no effect on the result, and a failed challenge reply is thrown as a future exception.
 */
package com.elrifen.home.core.net.api;

import com.elrifen.home.model.AccountServer;
import com.elrifen.home.model.ChallengeAction;

import java.util.function.Function;

public final class ResetPasswordChallengeFunction implements Function {
    public final int kind;
    public final AccountCloudApi api;
    public final String username;

    public ResetPasswordChallengeFunction(int kind, AccountCloudApi accountCloudApi, String username) {
        this.kind = kind;
        this.api = accountCloudApi;
        this.username = username;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0: {
                AccountCloudApi cloudApi = this.api;
                String name = this.username;
                AccountServer server = (AccountServer) o;
                cloudApi.getClass();
                ChallengeAction action = ChallengeAction.resetpassword;
                return cloudApi.requestChallenge(name, action);
            }
            default: {
                AccountCloudApi cloudApi = this.api;
                String name = this.username;
                AccountServer server = (AccountServer) o;
                cloudApi.getClass();
                ChallengeAction action = ChallengeAction.resetpassword;
                return cloudApi.requestChallenge(name, action);
            }
        }
    }
}
