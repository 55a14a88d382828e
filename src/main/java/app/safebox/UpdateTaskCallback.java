/*
 * Handles the server's reply to a safe box update request on behalf of an UpdateWorker. On failure
 * it shows the ApiError message through the worker. On success it clears posted tasks, resets the
 * worker's update state and posts the worker's updateTask.
 */
package app.safebox;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.UpdateResponseBean;

import app.http.response.ResponseCallback;
import app.http.response.ApiError;

public final class UpdateTaskCallback extends ResponseCallback<UpdateResponseBean> {

    public final UpdateWorker worker;

    public UpdateTaskCallback(UpdateWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void onFail(ApiError value) {
        ApiError error = (ApiError) value;
        worker.showError(error.message);
    }

    @Override
    public final void onSucc(UpdateResponseBean value) {
        @SuppressWarnings("unused") UpdateResponseBean response = (UpdateResponseBean) value;

        // Pending tasks are removed and the state is reset before updateTask is posted, so
        // updateTask starts from a reset state.
        BaseTaskObject.removePostTasks();
        worker.resetUpdateState();
        BaseTaskObject.postTask(worker.updateTask);
    }
}
