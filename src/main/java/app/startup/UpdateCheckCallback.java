/*
 * Handles the app-update query from SetupStep: a newer version shows a NewVersionTask dialog and
 * posts success, which ends the startup run; anything else posts error so the run moves on.
 */
package app.startup;

import app.alfred.ui.NewVersionTask;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.UpdateQueryResultBean;
import com.elrifen.home.util.SharedPrefs;
import com.elrifen.home.util.MiscUtils;

public final class UpdateCheckCallback  extends ResponseCallback<UpdateQueryResultBean> {
    public final StartupActivity activity;

    public UpdateCheckCallback(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucc(UpdateQueryResultBean bean) {
        String lastVersion = bean.getLastVersion();
        String oldVersion = SharedPrefs.get("new-version", "");
        // Versions compare part by part against the last one stored under new-version; with nothing
        // stored, the empty default makes any non-empty version newer.
        if (MiscUtils.compareVersions(lastVersion, oldVersion) > 0) {
            activity.trace("We have an new APP version \"%s\"", lastVersion);
            // Priority 9 leaves the version unsaved, so the same update is offered again on every
            // check.
            if (bean.getPriority() == 9) {
                // Force upgrade
                activity.warn("Force to do upgrade!!");
            }
            else {
                SharedPrefs.put("new-version", lastVersion);
            }
            activity.waitingDialog.dismissDialog();
            activity.updateTask = new NewVersionTask(activity, bean.getFwURL(), bean.getMemoURL(), bean.getPriority());
            activity.updateTask.showDialog();
            activity.postSuccessStep();
        }
        else {
            activity.trace("No need to update APP");
            activity.postErrorStep();
        }
    }

    @Override
    public void onFail(ApiError error) {
        activity.postErrorStep();
    }
}
