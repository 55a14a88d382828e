/*
 * Adapts a JsonCallback to an app.http.response.ResponseCallback with the same simple name,
 * passing each successful or failed HttpResult straight on; with a null callback both events do
 * nothing.
 */
package com.elrifen.home.core.net.api;

import app.netcallback.JsonCallback;
import app.net2.HttpResult;
import com.elrifen.home.model.ResponseBean;
import com.google.gson.JsonElement;

public final class ResponseCallback extends JsonCallback<ResponseBean<JsonElement>> {
    /**
     * Fully qualified because this class shadows that name within the package.
     */
    public final app.http.response.ResponseCallback callback;

    public ResponseCallback(app.http.response.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(HttpResult<ResponseBean<JsonElement>> result) {
        if (this.callback != null) {
            this.callback.onResponseSuccess(result);
        }
    }

    @Override
    public final void onError(HttpResult<ResponseBean<JsonElement>> result) {
        if (this.callback != null) {
            this.callback.onResponseError(result);
        }
    }
}
