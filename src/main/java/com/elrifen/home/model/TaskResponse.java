/*
 * The outcome of one cloud request inside a step-by-step flow: the data on success, or the cloud
 * error's code and message on failure.
 */
package com.elrifen.home.model;

import app.http.response.ApiError;

public class TaskResponse<T> {
    public final T data;
    public final boolean isSuccess;
    public final int errorCode;
    public final String errorMsg;

    public TaskResponse(T data) {
        this.data = data;
        this.isSuccess = true;
        this.errorCode = 0;
        this.errorMsg = null;
    }

    public TaskResponse(ApiError error) {
        this.data = null;
        this.isSuccess = false;
        this.errorCode = error.code;
        this.errorMsg = error.message;
    }
}
