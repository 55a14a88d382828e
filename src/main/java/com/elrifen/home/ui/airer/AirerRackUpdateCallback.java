/*
 * Maps the server's reply to an update request onto the update task. An error passes its message
 * to notifyFail, and any success body calls notifySuccess.
 */
package com.elrifen.home.ui.airer;

import com.elrifen.home.model.UpdateResponseBean;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public final class AirerRackUpdateCallback extends ResponseCallback<UpdateResponseBean> {

    public final AirerRackUpdateTask updateTask;

    public AirerRackUpdateCallback(AirerRackUpdateTask task) {
        updateTask = task;
    }

    @Override
    public final void onFail(ApiError error) {
        updateTask.notifyFail(error.message);
    }

    @Override
    public final void onSucc(UpdateResponseBean datas) {
        // The response body is not read. Receiving a reply is enough to count as success.
        updateTask.notifySuccess();
    }

}
