/*
 * Finishes the account check started from InviteAccountFragment. Both outcomes first dismiss the
 * fragment's waiting dialog, then show a message, show the server's error text, or go on to submit
 * the typed account.
 */
package app.invite;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

import com.google.gson.JsonObject;
import com.philips.home.R;

import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public final class AccountUnregisterCallback extends ResponseCallback<JsonObject> {
    public final InviteAccountFragment fragment;

    public AccountUnregisterCallback(InviteAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(ApiError result) {
        final ApiError error = (ApiError) result;
        fragment.wait.dismissDialog();

        // Only error code 1002 leads on into submitAccount. Every other failure shows its message
        // and leaves the input in place.
        if (error.code == 1002) {
            fragment.submitAccount();
        } else {
            MessageUtil.single(error.message);
        }
    }

    @Override
    public void onSucc(JsonObject success) {
        final JsonObject data = (JsonObject) success;

        fragment.wait.dismissDialog();
        MessageUtil.single(R.string.share_lock_account_fail_unregister);
    }
}
