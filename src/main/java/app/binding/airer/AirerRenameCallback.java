/*
 * Finishes the alias step once a rename request returns. On success, the alias is applied to the
 * shared device list and to the airer object. On failure the step finishes anyway, with no local
 * rename.
 */
package app.binding.airer;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.google.gson.JsonObject;

public final class AirerRenameCallback extends ResponseCallback<JsonObject> {
    @Override
    public void onSucc(JsonObject o) {
        final JsonObject result = (JsonObject) o;
        // getAliasText reads the input again, so the alias used is the field's text when the reply
        // arrives.
        DelegatingDeviceManager.getInstance()
                .getDeviceList()
                .rename(owner.airer.getDeviceID(), owner.getAliasText());
        owner.airer.setAlias(owner.getAliasText());
        owner.finishBinding();
    }

    @Override
    public void onFail(ApiError o) {
        final ApiError result = (ApiError) o;
        owner.finishBinding(); // alias rename error will be ignored
    }

    public AirerRenameCallback(final AirerAliasFragment owner) {
        this.owner = owner;
    }

    public final AirerAliasFragment owner;
}
