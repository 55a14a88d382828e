/*
 * Callback for the server sign-out request that finishes the local sign-out whatever the server
 * answers. Both onFail and onSucc ignore the response body and call signOutAndSignIn with the
 * stored account, message and follow-up runnable. Local data is therefore wiped and the sign-in
 * screen opened even when the request fails.
 */
package com.elrifen.home.base;

import com.google.gson.JsonObject;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public final class SignOutCallback extends ResponseCallback<JsonObject> {
    public final ActivityTrackingApplication app;
    public final String account;
    public final String message;
    public final Runnable onFinish;

    /**
     * Holds the signOut arguments until the response arrives.
     */
    public SignOutCallback(final ActivityTrackingApplication app, final String account, final String message, final Runnable onFinish) {
        this.app = app;
        this.account = account;
        this.message = message;
        this.onFinish = onFinish;
    }

    @Override
    public final void onFail(final ApiError apiError) {
        final ActivityTrackingApplication app = this.app;
        final String account = this.account;
        final String message = this.message;
        final Runnable onFinish = this.onFinish;
        app.signOutAndSignIn(account, message, onFinish);
    }

    @Override
    public final void onSucc(final JsonObject jsonObject) {
        final ActivityTrackingApplication app = this.app;
        final String account = this.account;
        final String message = this.message;
        final Runnable onFinish = this.onFinish;
        app.signOutAndSignIn(account, message, onFinish);
    }
}
