/*
 * First step of renaming a lock. Once the cloud call succeeds, the new alias is set on the local
 * lock and the device API rename is sent with a RenameLockCallback, which finishes the flow. A
 * cloud error hides the loading dialog and shows its message.
 */
package app.obvaria.ui;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import app.ui.view.AppHelper;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaRenameActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

public final class RenameLockCloudCallback implements CloudCallback {
	
	public final ObvaRiaRenameActivity activity;

	public RenameLockCloudCallback(ObvaRiaRenameActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onCloudSuccess(ObvaRia lock, Object response) {
		// This is set before the second call, so the local alias has already changed even if that
		// call fails.
		activity.lock.setAlias(activity.getInputName());
		
		AppHelper.deviceApi.changeAliasName(activity.lock.getDeviceID(),
						activity.getInputName(), new RenameLockCallback(this));
	}

	@Override
	public void onCloudError(ObvaRia lock, ApiError err) {
		activity.waitingDialog.dismissDialog();
		SnackbarUtils.showSnackbar(activity.getRootView(), err.message, Snackbar.LENGTH_SHORT);
	}

}
