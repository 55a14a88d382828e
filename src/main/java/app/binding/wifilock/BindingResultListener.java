/*
 * Listens for the cloud reply to the alias request of BindingSuccessFragment and hands it to a
 * LockBindingCallback on this listener, which dismisses the loading view and lets the host move on
 * whatever the outcome.
 */
package app.binding.wifilock;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;

import com.elrifen.home.model.ObvaRia;
import com.google.gson.JsonObject;

public final class BindingResultListener implements CloudCallback<JsonObject> {
    public final BindingSuccessFragment owner;

    public BindingResultListener(BindingSuccessFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCloudSuccess(ObvaRia lock, JsonObject data) {
        new LockBindingCallback(this).onSucc(data);
    }

    @Override
    public final void onCloudError(ObvaRia lock, ApiError error) {
        new LockBindingCallback(this).onFail(error);
    }
}
