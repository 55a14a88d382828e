/*
 * Handles the server's retry-state answer before the admin code is tried. If retries are frozen,
 * the owner shows the try-limit message and leaves binding. Otherwise, and also when the request
 * itself fails, the owner goes on to open the lock with the master code.
 */
package app.binding;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

import com.elrifen.home.model.RetryResultBean;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class RetryCallback extends ResponseCallback<RetryResultBean> {

	public final AdminCodeCheckFragment owner;

	public RetryCallback(AdminCodeCheckFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onFail(ApiError o) {
		ApiError error = (ApiError) o;

		owner.openLockWithMasterCode();
	}

	@Override
	public final void onSucc(RetryResultBean o) {
		RetryResultBean result = (RetryResultBean) o;
		boolean isRetryFreeze = result.isFrozen();

		if (isRetryFreeze) {
			// retries are frozen, leave the binding
			owner.resetWithMessage(MiscUtils.getStringRes(R.string.add_lock_admincode_try_error_message));
			owner.addDeviceUi.postFirstStep();
		} else {
			owner.openLockWithMasterCode();
		}
	}
}
