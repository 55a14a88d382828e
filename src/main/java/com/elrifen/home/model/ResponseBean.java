/*
 * The cloud's reply envelope as parsed by Gson: a status text ("ok" on success), a numeric code,
 * a message and the result payload.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class ResponseBean<T> {
    @SerializedName("status")
    public String status;
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    public String message;
    @SerializedName("result")
    public T result;

    public int getResultCode() {
        return code;
    }

    public boolean isSuccess() {
        return "ok".equals(status);
    }
}
