/*
 * Finishes a one-step lock rename. On success the alias goes onto the lock, the device list and
 * Locksmith, the push token is refreshed, and the screen closes. On failure the loading dialog is
 * hidden and the error message is shown, leaving the screen open for another try.
 */
package app.obvaria.ui;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.business.housekeeper.Locksmith;
import com.elrifen.home.ui.obvaria.ObvaRiaRenameActivity;
import com.elrifen.home.util.SnackbarUtils;

public final class LockRenameCloudCallback extends ResponseCallback<JsonObject> {
	
	public final ObvaRiaRenameActivity activity;

	public LockRenameCloudCallback(ObvaRiaRenameActivity activity0) {
		activity = activity0;
	}
	
	@Override
	public void onSucc(JsonObject response) {
		activity.lock.setAlias(activity.getInputName());
		
		DelegatingDeviceManager.getInstance().getDeviceList().rename(activity.lock.getDeviceID(),
				activity.getInputName());

		Locksmith.getInstance().setAlias(activity.lock.getDeviceID(), activity.getInputName());
		
		activity.lock.updatePushToken();
		
		activity.waitingDialog.dismissDialog();
		activity.finish();
	}
	
	@Override
	public void onFail(ApiError error) {
		// The error must be an ApiError, or this cast throws.
		ApiError err = (ApiError) error;
		activity.waitingDialog.dismissDialog();
		SnackbarUtils.showSnackbar(activity.getRootView(), err.message, Snackbar.LENGTH_SHORT);
	}

	
}
