/*
 * Adapts a ResponseCallback to a BiConsumer of a result and a throwable by forwarding both to
 * CloudApiImpl.postResult.
 */
package com.elrifen.home.core.net.api;

import app.http.response.ResponseCallback;

import com.google.gson.JsonObject;

import java.util.function.BiConsumer;

public final class CloudCallbackAdapter implements BiConsumer {
    public final int caseId;
    public final ResponseCallback callback;

    public CloudCallbackAdapter(int caseId, ResponseCallback callback) {
        this.caseId = caseId;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o, Object o2) {
        int caseId = this.caseId;
        ResponseCallback callback = this.callback;
        // All four branches are identical, so caseId never changes the behaviour. o must be a
        // JsonObject or null, or the cast throws ClassCastException.
        switch (caseId) {
            case 0:
                CloudApiImpl.postResult(callback, (JsonObject) o, (Throwable) o2);
                return;
            case 1:
                CloudApiImpl.postResult(callback, (JsonObject) o, (Throwable) o2);
                return;
            case 2:
                CloudApiImpl.postResult(callback, (JsonObject) o, (Throwable) o2);
                return;
            default:
                CloudApiImpl.postResult(callback, (JsonObject) o, (Throwable) o2);
                return;
        }
    }
}
