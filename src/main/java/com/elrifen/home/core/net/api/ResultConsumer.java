/*
 * Completion handler whose kind decides what target is. Kinds 0 to 2 treat target as a
 * ResponseCallback and forward a SigninBean result and a Throwable to
 * CloudApiImpl.postResult, and all three behave the same. Any other kind treats target as
 * an AtomicLongMap and stores the second argument as the Long value under key first.
 */
package com.elrifen.home.core.net.api;

import app.http.response.ResponseCallback;
import com.elrifen.home.model.SigninBean;
import com.google.common.util.concurrent.AtomicLongMap;

import java.util.function.BiConsumer;

public final class ResultConsumer implements BiConsumer {
    public final int kind;
    public final Object target;

    public ResultConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object first, Object second) {
        switch (this.kind) {
            case 0:
                CloudApiImpl.postResult((ResponseCallback) this.target, (SigninBean) first, (Throwable) second);
                return;
            case 1:
                CloudApiImpl.postResult((ResponseCallback) this.target, (SigninBean) first, (Throwable) second);
                return;
            case 2:
                CloudApiImpl.postResult((ResponseCallback) this.target, (SigninBean) first, (Throwable) second);
                return;
            default:
                AtomicLongMap map = (AtomicLongMap) this.target;
                // The second argument must be a Long here, or the cast throws ClassCastException.
                map.put(first, (Long) second);
        }

    }
}
