/*
 * Polls the device status during an update, rescheduling statusPollTask every 1000 ms. It stops
 * when a status value is reached, after which it cancels both pending tasks and reports success.
 */
package com.elrifen.home.ui.airer;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.model.Airer;

import app.http.response.ApiError;

public final class AirerRackUpdateStatusCallback implements ResultCallback<Airer, ApiError> {

    public final AirerRackUpdateTask updateTask;

    public AirerRackUpdateStatusCallback(AirerRackUpdateTask task) {
        updateTask = task;
    }

    @Override
    public final void onFail(ApiError error) {
        // A failed query is not reported. It is simply retried after 1000 ms, so polling continues
        // until a matching status or until another path removes the task.
        BaseTaskObject.postTask(1000L, updateTask.statusPollTask);
    }

    @Override
    public final void onSucc(Airer data) {
        // poll every second until the device reports status 4
        if (data.getStatus() == 4) {
            // Both pending tasks are removed before notifying, so no late poll or check runs after
            // success is reported.
            BaseTaskObject.removePostTask(updateTask.updateCheckTask);
            BaseTaskObject.removePostTask(updateTask.statusPollTask);
            updateTask.notifySuccess();
        } else {
            BaseTaskObject.postTask(1000L, updateTask.statusPollTask);
        }
    }

}
