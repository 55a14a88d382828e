/*
 * Receives the result of an operation started from the basic settings page. On failure, it
 * dismisses the progress indicator and shows the error in a snackbar. On success, it closes every
 * activity except MainActivity.
 */
package com.elrifen.home.ui.airer;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.ui.homepage.MainActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

import app.http.response.ApiError;

public final class AirerRackBasicFinishListener implements Callback2<Void, ApiError> {

    public final AirerRackBasicSettingsActivity activity;

    public AirerRackBasicFinishListener(AirerRackBasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFail(ApiError error) {
        activity.waitingDialog.dismissDialog();
        SnackbarUtils.showSnackbar(activity.getRootView(), error.message, Snackbar.LENGTH_SHORT);
    }

    @Override
    public final void onSucc(Void object) {
        activity.waitingDialog.dismissDialog();
        // Finishing the other activities also closes the settings pages themselves, so the user
        // returns to the main screen.
        ActivityTrackingApplication.instance.finishOtherActivity(MainActivity.class);
    }

}
