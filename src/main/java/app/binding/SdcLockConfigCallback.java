/*
 * Handles the server's lock configuration during pairing. Success replaces the owner's lock with a
 * new ObvaRia built from the same BLE device plus the returned SDC URL and gateway server, saves
 * it and advances. Failure aborts binding with the error message.
 */
package app.binding;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.alfred.ui.ErrorDialog;

import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.SdcLockConfigBean;

public final class SdcLockConfigCallback extends ResponseCallback<SdcLockConfigBean> {

	public final PairingStepsBase owner;

	public SdcLockConfigCallback(PairingStepsBase owner) {
		this.owner = owner;
	}

	@Override
	public final void onFail(ApiError o) {
		ApiError error = (ApiError) o;

		// Only error code 2015 also shows an ErrorDialog for the lock's device ID; every failure
		// aborts the binding either way.
		if (error.code == 2015) {
			ErrorDialog errorDialog = new ErrorDialog(owner.requireContext(), null,
					owner.lock.getDeviceID());
			errorDialog.show();
		}

		// abort the binding
		owner.failWithDelay(error.message);
	}

	@Override
	public final void onSucc(SdcLockConfigBean o) {
		SdcLockConfigBean config = (SdcLockConfigBean) o;

		owner.lock = new ObvaRia(owner.lock.getBleDevice(), config.getAppSdcUrl(),
				config.getGatewayServer());

		// Save the binding information
		owner.saveLockBinding(owner.lock);

		owner.advanceStep();
	}
}
