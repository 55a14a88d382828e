/*
 * Handles the result of a server operation started from the basic settings screen, and dismisses
 * the progress dialog in both cases. On failure it shows the ApiError message in a short snackbar
 * on the root view. On success it calls finishOtherActivity on the application instance with
 * MainActivity.class.
 */
package app.safebox;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.ui.homepage.MainActivity;
import com.elrifen.home.ui.safebox.SafeboxBasicSettingsActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

import app.http.response.ApiError;

public final class OperationCallback implements Callback2 {

    public final SafeboxBasicSettingsActivity activity;

    public OperationCallback(SafeboxBasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFail(Object value) {
        // onFail expects an ApiError; any other value fails this cast.
        ApiError error = (ApiError) value;
        activity.waitingDialog.dismissDialog();
        SnackbarUtils.showSnackbar(activity.getRootView(), error.message, Snackbar.LENGTH_SHORT);
    }

    @Override
    public final void onSucc(Object value) {
        activity.waitingDialog.dismissDialog();
        ActivityTrackingApplication.instance.finishOtherActivity(MainActivity.class);
    }
}
