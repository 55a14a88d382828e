/*
 * Supplies a logout challenge for the stored username when run, by calling requestChallenge with
 * ChallengeAction.logout, which sends it to /v3/inner-challenge; it takes no input, so it can
 * start a CompletableFuture chain.
 */
package com.elrifen.home.core.net.api;

import com.elrifen.home.model.ChallengeAction;

import java.util.function.Supplier;

public final class LogoutChallengeSupplier implements Supplier {
    public final AccountCloudApi api;
    public final String username;

    public LogoutChallengeSupplier(AccountCloudApi accountCloudApi, String username) {
        this.api = accountCloudApi;
        this.username = username;
    }

    @Override
    public final Object get() {
        AccountCloudApi cloudApi = this.api;
        String name = this.username;
        cloudApi.getClass();
        ChallengeAction action = ChallengeAction.logout;
        return cloudApi.requestChallenge(name, action);
    }
}
