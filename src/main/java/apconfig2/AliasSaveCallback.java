/*
 * Handles the reply to saving the alias through deviceApi. Success and failure act the same: both
 * dismiss the wait dialog and call ui.postTask, so a failed save does not block the pairing
 * flow. It reaches the fragment through the AliasCloudCallback that created it.
 */
package apconfig2;

import com.google.gson.JsonObject;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public final class AliasSaveCallback extends ResponseCallback<JsonObject> {
    public final AliasCloudCallback fragment;

    public AliasSaveCallback(AliasCloudCallback aliasCloudCallback) {
        this.fragment = aliasCloudCallback;
    }

    @Override
    public final void onSucc(JsonObject result) {
        JsonObject jsonObject = (JsonObject) result;
        BindingSuccessFragment bindingSuccessFragment = this.fragment.fragment;
        bindingSuccessFragment.wait.dismissDialog();
        bindingSuccessFragment.ui.postTask();
    }

    @Override
    public final void onFail(ApiError error) {
        ApiError apiError = (ApiError) error;
        BindingSuccessFragment bindingSuccessFragment = this.fragment.fragment;
        bindingSuccessFragment.wait.dismissDialog();
        bindingSuccessFragment.ui.postTask();
    }
}
