/*
 * Polls the device every 20 seconds after a firmware update has been sent. When the device reports
 * status 2, it stops both pending tasks and asks AirerRackUpdateTask.isUpdateApplied whether the
 * update actually applied, then reports success or a failure message.
 */
package com.elrifen.home.ui.airer;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.model.Airer;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.http.response.ApiError;

public final class AirerRackFwStatusCallback implements ResultCallback<Airer, ApiError> {

    public final AirerRackUpdateTask updateTask;

    public AirerRackFwStatusCallback(AirerRackUpdateTask task) {
        updateTask = task;
    }

    @Override
    public final void onFail(ApiError error) {
        // Query errors only reschedule the poll and are never reported to the user.
        BaseTaskObject.postTask(20000L, updateTask.fwStatusPollTask);
    }

    @Override
    public final void onSucc(Airer data) {
        // poll every 20 seconds until the device reports status 2
        if (data.getStatus() == 2) {
            BaseTaskObject.removePostTask(updateTask.updateCheckTask);
            BaseTaskObject.removePostTask(updateTask.fwStatusPollTask);
            // Reaching status 2 alone does not count as success. The final result depends on
            // isUpdateApplied for this task.
            if (AirerRackUpdateTask.isUpdateApplied(updateTask)) {
                updateTask.notifySuccess();
            } else {
                updateTask.notifyFail(MiscUtils.getStringRes(R.string.home_lock_bluetooth_fwupdate_fail));
            }
        } else {
            BaseTaskObject.postTask(20000L, updateTask.fwStatusPollTask);
        }
    }

}
