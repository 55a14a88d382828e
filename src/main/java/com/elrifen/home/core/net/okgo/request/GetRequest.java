/*
 * An HTTP GET of the request's URL, with no body.
 */
package com.elrifen.home.core.net.okgo.request;

import com.elrifen.home.core.net.okgo.request.base.Request;

import okhttp3.RequestBody;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    /**
     * A GET carries no body, so this returns null, and generateRequest below ignores its argument.
     * getRawCall in the base class can therefore pass this result straight through.
     */
    @Override
    public RequestBody generateRequestBody() {
        return null;
    }

    @Override
    public okhttp3.Request generateRequest(RequestBody requestBody) {
        return new okhttp3.Request.Builder().get().url(url).tag(tag).build();
    }
}
