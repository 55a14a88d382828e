/*
 * Completes a lock removal request from the basic settings screen. Success hands off to
 * removeDeviceAndExit, while failure hides the loading dialog and shows the error message in a
 * snackbar on the root view.
 */
package app.obvaria.ui;

import app.http.response.ApiError;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.ui.obvaria.ObvaRiaBasicSettingsActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

public final class BasicSettingsCallback implements Callback2 {
	
	public final ObvaRiaBasicSettingsActivity activity;

	public BasicSettingsCallback(ObvaRiaBasicSettingsActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onSucc(Object content) {
		ObvaRiaBasicSettingsActivity.removeDeviceAndExit(activity);
	}

	@Override
	public void onFail(Object error) {
		// The error must be an ApiError, or this cast throws.
		String message = ((ApiError) error).message;
		
		ObvaRiaBasicSettingsActivity activity0 = activity;
		activity0.mMaskDialog.dismissDialog();
		SnackbarUtils.showSnackbar(activity0.getRootView(), message, Snackbar.LENGTH_SHORT);
	}

}
