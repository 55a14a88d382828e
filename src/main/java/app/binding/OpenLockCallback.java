/*
 * Handles the attempt to open the lock with the admin code. Failure adds one to the server's retry
 * count and passes the lock error on to an OpenRetryCallback. Success sets the count back to 0
 * with no callback, dismisses the waiting dialog and moves the add-device flow on.
 */
package app.binding;

import app.ui.view.AppHelper;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;

public final class OpenLockCallback implements Callback2<byte[], AlfredError> {

	public final AdminCodeCheckFragment owner;

	public OpenLockCallback(AdminCodeCheckFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onFail(AlfredError object) {
		AlfredError error = (AlfredError) object;

		owner.error("Try open lock failed!");

		// adminCode 输入错误次数+1
		owner.trace("Increase cloud retry counts ...");

		// Increase the server retry count
		AppHelper.deviceApi.retryCount(
				1,
				owner.lock.getDeviceID(),
				new OpenRetryCallback(this, error));
	}

	@Override
	public final void onSucc(byte[] object) {
		byte[] data = (byte[]) object;

		owner.trace("Try open lock success!");

		// adminCode 输入时错误次数 还原
		owner.trace("Restore cloud retry counts ...");

		// Restore the server retry count
		AppHelper.deviceApi.retryCount(
				0,
				owner.lock.getDeviceID(),
				null);

		owner.wait.dismissDialog();

		// admin code verified, go on
		owner.addDeviceUi.postTask();
	}
}
