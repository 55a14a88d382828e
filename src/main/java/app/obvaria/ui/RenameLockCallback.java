/*
 * Second step of a lock rename, run when the device API rename call returns. On success it pushes
 * the new alias into the device list and Locksmith, refreshes the lock's push token, then closes
 * the loading dialog and the screen.
 */
package app.obvaria.ui;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.google.gson.JsonObject;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.business.housekeeper.Locksmith;

public final class RenameLockCallback extends ResponseCallback<JsonObject> {
	
	public final RenameLockCloudCallback owner;

	public RenameLockCallback(RenameLockCloudCallback owner0) {
		owner = owner0;
	}
	
	@Override
	public void onSucc(JsonObject response) {
		DelegatingDeviceManager.getInstance().getDeviceList().rename(owner.activity.lock.getDeviceID(),
				owner.activity.getInputName());
		
		Locksmith.getInstance().setAlias(owner.activity.lock.getDeviceID(), owner.activity.getInputName());
		
		owner.activity.lock.updatePushToken();
		
		owner.activity.waitingDialog.dismissDialog();
		owner.activity.finish();
	}

	@Override
	public void onFail(ApiError error) {
		owner.activity.waitingDialog.dismissDialog();
		owner.activity.finish();
	}

}
