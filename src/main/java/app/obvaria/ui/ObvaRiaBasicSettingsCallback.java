/*
 * Handles the reply to a request from the basic settings screen. Success hands over to
 * removeDeviceAndExit; failure dismisses the progress dialog and shows the server message in a
 * snackbar.
 */
package app.obvaria.ui;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.ui.obvaria.ObvaRiaBasicSettingsActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

import app.http.response.ApiError;

public final class ObvaRiaBasicSettingsCallback implements ResultCallback {
    public final ObvaRiaBasicSettingsActivity activity;

    public ObvaRiaBasicSettingsCallback(ObvaRiaBasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSucc(Object obj) {
        // Unlike onFail, this path does not dismiss the progress dialog itself.
        ObvaRiaBasicSettingsActivity.removeDeviceAndExit(activity);
    }

    @Override
    public final void onFail(Object data) {
        final ObvaRiaBasicSettingsActivity activity = this.activity;
        ApiError err = (ApiError) data;
        activity.mMaskDialog.dismissDialog();
        SnackbarUtils.showSnackbar(activity.getRootView(), err.message, Snackbar.LENGTH_SHORT);
    }
}
