/*
 * The app's own deferred delivery of a blocking cloud call's outcome (not a fragment library
 * class), posted to the main thread by CloudApiImpl.postResult: with no error the
 * callback gets the data through onSucc, otherwise onFail gets an ApiError made from the error
 * (the FutureException's code when it is one). A null callback receives nothing.
 */
package androidx.fragment.app;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

import com.elrifen.home.model.FutureException;

public final class ResponseCallbackTask implements Runnable {
    public final Object data;
    public final int kind;
    public final ResponseCallback callback;
    public final Throwable error;

    public ResponseCallbackTask(Object data, int kind, ResponseCallback callback, Throwable error) {
        this.data = data;
        this.kind = kind;
        this.callback = callback;
        this.error = error;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onSucc(data);
            return;
        }
        // A CompletableFuture stage hands its failure wrapped in a CompletionException.
        Throwable cause = error.getCause() instanceof FutureException ? error.getCause() : error;
        int code = cause instanceof FutureException ? ((FutureException) cause).getCode() : -1;
        callback.onFail(new ApiError(code, FutureException.getMessage(cause)));
    }
}
