/*
 * An HTTP POST of the request's URL. upJson sets a JSON body; without one an empty form is sent.
 */
package com.elrifen.home.core.net.okgo.request;

import com.elrifen.home.core.net.okgo.request.base.Request;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    /**
     * This is the content type for bodies set by upJson. Being static, it is parsed once and
     * shared by every PostRequest.
     */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    /**
     * This holds the JSON text to send. It stays null until upJson is called, and a later upJson
     * call replaces an earlier one.
     */
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> upJson(JSONObject jsonObject) {
        this.json = jsonObject.toString();
        return this;
    }

    @Override
    public RequestBody generateRequestBody() {
        if (json != null) {
            return RequestBody.create(MEDIA_TYPE_JSON, json);
        }
        // With no JSON set, an empty form body is sent, because OkHttp's post() rejects a null
        // body.
        return new FormBody.Builder().build();
    }

    @Override
    public okhttp3.Request generateRequest(RequestBody requestBody) {
        return new okhttp3.Request.Builder().post(requestBody).url(url).tag(tag).build();
    }
}
