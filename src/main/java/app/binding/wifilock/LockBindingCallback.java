/*
 * Response callback for the binding request. It reaches the fragment through the listener's owner
 * and takes the same steps on failure and on success. Both payloads are cast to their expected
 * types.
 */
package app.binding.wifilock;

import com.google.gson.JsonObject;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

/**
 * Hides the loading view and moves on whether the request succeeds or fails
 */
public final class LockBindingCallback
        extends ResponseCallback<JsonObject> {

    /**
     * Listener whose owner is the fragment that holds the loading view and the binding callback.
     */
    public final BindingResultListener fragment;

    public LockBindingCallback(BindingResultListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFail(ApiError o) {
        // Failures must arrive as ApiError, or this cast throws before loading is dismissed.
        ApiError error = (ApiError) o;
        fragment.owner.wait.dismissDialog();
        fragment.owner.callback.postTask();
    }

    @Override
    public final void onSucc(JsonObject result) {
        // Success must arrive as a JsonObject, or this cast throws before loading is dismissed.
        JsonObject response = (JsonObject) result;
        fragment.owner.wait.dismissDialog();
        fragment.owner.callback.postTask();
    }
}
