/*
 * The failure of a step in a chain of asynchronous steps (CompletableFuture): a message for the
 * user and, when the cloud gave one, its error code.
 */
package com.elrifen.home.model;

import app.http.response.ApiError;

public class FutureException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private final int code;

    public FutureException(String message) {
        this(-1, message);
    }

    public FutureException(int code, String message) {
        super(message);
        this.code = code;
    }

    public FutureException(ApiError error) {
        this(error == null ? -1 : error.code, error == null ? null : error.message);
    }

    public int getCode() {
        return code;
    }

    /**
     * The message for the user: that of the FutureException in the cause chain (futures wrap it
     * in CompletionException), else the throwable's own.
     */
    public static String getMessage(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof FutureException) {
                return t.getMessage();
            }
        }
        return throwable == null ? null : throwable.getMessage();
    }
}
