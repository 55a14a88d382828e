/*
 * Handles the server reply to a sign up request from AccountSignUpActivity in the same way as the
 * reset callback. The loading dialog is dismissed on both paths. Success shows the success step,
 * and failure shows the error message with popMessage before passing the ApiError on to the
 * optional callback.
 */
package app.account.auth;

import app.http.response.ResponseCallback;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.ui.auth.AccountSignUpActivity;
import com.google.gson.JsonObject;
import app.http.response.ApiError;

/**
 * Sign up callback
 */
public final class AccountSignUpCallback extends ResponseCallback<JsonObject> {

    /**
     * Activity requesting the sign up.
     */
    public final AccountSignUpActivity activity;
    /**
     * Callback after input, may be null.
     */
    public final Callback2<Void, ApiError> callback;

    /**
     * Constructs an instance of {@code AccountSignUpCallback}.
     *
     * @param activity the activity who holds the callback
     * @param callback the callback told about a failure, may be null
     */
    public AccountSignUpCallback(AccountSignUpActivity activity,
            Callback2<Void, ApiError> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSucc(JsonObject json) {
        JsonObject result = (JsonObject) json;
        activity.waitingDialog.dismissDialog();
        activity.showSuccessStep();
    }

    @Override
    public void onFail(ApiError o) {
        ApiError error = (ApiError) o;
        activity.waitingDialog.dismissDialog();
        activity.popMessage(error.message);
        // Only failures are forwarded; the null check lets callers that need only the popup pass
        // no callback.
        if (null != callback) {
            callback.onFail(error);
        }
    }
}
