/*
 * Forwards a completed result and error, together with the stored ResponseCallback, to
 * CloudApiImpl.postResult, casting the result according to kind. Kinds 0 and 2 cast it to
 * JsonObject, while kind 1 and every other kind cast it to SigninBean. A non-null result of the
 * wrong type for the kind fails with ClassCastException.
 */
package com.elrifen.home.core.net.api;

import app.http.response.ResponseCallback;
import com.elrifen.home.model.SigninBean;
import com.google.gson.JsonObject;

import java.util.function.BiConsumer;

public final class CallbackConsumer implements BiConsumer {
    public final int kind;
    public final ResponseCallback callback;

    public CallbackConsumer(int kind, ResponseCallback responseCallback) {
        this.kind = kind;
        this.callback = responseCallback;
    }

    @Override
    public final void accept(Object result, Object error) {
        switch (this.kind) {
            case 0:
                CloudApiImpl.postResult(this.callback, (JsonObject) result, (Throwable) error);
                return;
            case 1:
                CloudApiImpl.postResult(this.callback, (SigninBean) result, (Throwable) error);
                return;
            case 2:
                CloudApiImpl.postResult(this.callback, (JsonObject) result, (Throwable) error);
                return;

            default:
                CloudApiImpl.postResult(this.callback, (SigninBean) result, (Throwable) error);
                return;
        }
    }
}
