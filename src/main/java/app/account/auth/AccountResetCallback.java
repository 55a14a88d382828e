/*
 * Handles the server reply to an account reset request from AccountResetActivity. On both paths
 * the activity's loading dialog is dismissed first. Success then shows the success step, while
 * failure shows the error message through popMessage and forwards the ApiError to the optional
 * callback.
 */
package app.account.auth;

import app.http.response.ResponseCallback;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.ui.auth.AccountResetActivity;
import com.google.gson.JsonObject;
import app.http.response.ApiError;

/**
 * {@link app.http.response.ResponseCallback} for resetting account.
 */
public final class AccountResetCallback extends ResponseCallback<JsonObject> {
    /**
     * Activity requesting the account reset.
     */
    public final AccountResetActivity activity;
    /**
     * Callback after input, may be null.
     */
    public final Callback2<Void, ApiError> callback;

    /**
     * Constructs an instance of {@code AccountResetCallback}.
     *
     * @param activity the activity who holds the callback
     * @param callback the callback told about a failure, may be null
     */
    public AccountResetCallback(AccountResetActivity activity,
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
        // The optional callback hears only about failures; success never reaches it, and a null
        // callback is skipped.
        if (null != callback) {
            callback.onFail(error);
        }
    }
}
