/*
 * Holds three untyped values plus a kind that selects between two unrelated jobs. Kind 0 treats
 * first as the AccountCloudApi and third as the username, posts only the username to
 * /v2/signup-check and returns the JSON reply, ignoring the AccountServer passed in. No other
 * kind exists.
 */
package com.elrifen.home.core.net.api;

import com.elrifen.home.model.AccountServer;
import com.elrifen.home.model.RequestJsonObject;
import com.google.gson.JsonObject;

import java.util.function.Function;

public final class SignupCheckFunction implements Function {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SignupCheckFunction(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0:
                CloudApiImpl cloudApi = (AccountCloudApi) this.first;
                // second is unused in this branch; AccountCloudApi.signupAsync puts the
                // AccountType there.
                String username = (String) this.third;
                AccountServer server = (AccountServer) o;
                cloudApi.getClass();
                return (JsonObject) cloudApi.requestOrThrow("/v2/signup-check", new RequestJsonObject().add("username", username), JsonObject.class);
            default:
                // Material's colour lambdas shared this class in the shipped build; that library
                // helper does not exist in the material library used here.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
