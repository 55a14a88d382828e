/*
 * Handles the step-1 update request: a failure is posted as an error carrying the server's
 * message, and any response, whatever its content, is posted as success.
 */
package app.alfred.api;

import com.elrifen.home.model.UpdateResponseBean;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public final class UpdateRequestCallback extends ResponseCallback<UpdateResponseBean> {

    public final FirmwareUpdater owner;

    public UpdateRequestCallback(FirmwareUpdater object) {
        owner = object;
    }

    @Override
    public final void onFail(ApiError err) {
        this.owner.postError(err.message);
    }

    @Override
    public final void onSucc(UpdateResponseBean res) {
        this.owner.postSuccess();
    }
}
