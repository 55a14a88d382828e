/*
 * Handles the reply to an update query made from the About screen. A failure closes the waiting
 * dialog and shows the error message in a snackbar. A success compares the latest version the
 * server reports with the installed version name. If the server's version is newer, the callback
 * shows the badge and the update dialog; otherwise it hides the badge and tells the user the app
 * is current.
 */
package app.ui.settings;

import android.view.View;

import androidx.activity.AppUtils;

import app.alfred.ui.NewVersionTask;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;

import com.elrifen.home.model.UpdateQueryResultBean;
import com.elrifen.home.ui.me.AboutActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

public final class AboutUpdateCallback extends ResponseCallback<UpdateQueryResultBean> {
    public final AboutActivity activity;

    public AboutUpdateCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(ApiError error) {
        final AboutActivity activity = this.activity;
        activity.waitingDialog.dismissDialog();
        SnackbarUtils.showSnackbar(activity.contentView, error.message, Snackbar.LENGTH_SHORT);
    }

    @Override
    public void onSucc(UpdateQueryResultBean bean) {
        final String newVersion = bean.getLastVersion();
        // A positive result is taken to mean the server's version is newer than the installed one.
        final int compare = MiscUtils.compareVersions(newVersion, AppUtils.appVersionName());

        final AboutActivity activity = this.activity;

        if (compare > 0) {
            activity.newVersionBadge.setVisibility(View.VISIBLE);
            // Priority 9 skips saving the version under "new-version", the key MeFragment reads to
            // show the new-version flag on its About row.
            if (bean.getPriority() != 9) {
                SharedPrefs.put("new-version", newVersion);
            }
            // The waiting dialog is closed before the update dialog opens, so the two are never
            // shown at once.
            activity.waitingDialog.dismissDialog();
            new NewVersionTask(activity, bean.getFwURL(), bean.getMemoURL(), bean.getPriority()).showDialog();
        } else {
            activity.newVersionBadge.setVisibility(View.GONE);
            activity.waitingDialog.dismissDialog();
            SnackbarUtils.showLong(activity.contentView, R.string.home_lock_bluetooth_version_new);
        }
    }
}
