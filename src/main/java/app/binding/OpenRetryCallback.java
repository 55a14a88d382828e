/*
 * Follows a failed attempt to open the lock with the admin code. Once the server's retry counter
 * has been updated, it either leaves binding when retries are frozen, or dismisses the waiting
 * dialog and shows the admin code error kept from the open attempt.
 */
package app.binding;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.RetryResultBean;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class OpenRetryCallback extends ResponseCallback<RetryResultBean> {

	public final OpenLockCallback parent;
	/**
	 * The lock error from the failed open attempt, held until the server answers so it can then be
	 * shown.
	 */
	public final AlfredError error;

	public OpenRetryCallback(OpenLockCallback parent, AlfredError error) {
		this.parent = parent;
		this.error = error;
	}

	@Override
	public final void onFail(ApiError o) {
		ApiError apiError = (ApiError) o;

		parent.owner.wait.dismissDialog();

		// A failed counter update still ends with the original lock error being shown, just as in
		// the not-frozen case.
		AdminCodeCheckFragment.showAdminCodeError(parent.owner, error);
	}

	@Override
	public final void onSucc(RetryResultBean o) {
		RetryResultBean result = (RetryResultBean) o;
		boolean isRetryFreeze = result.isFrozen();

		if (isRetryFreeze) {
			// retries are frozen, leave the binding
			parent.owner.resetWithMessage(MiscUtils.getStringRes(R.string.add_lock_admincode_try_error_message));
			parent.owner.addDeviceUi.postFirstStep();
		} else {
			parent.owner.wait.dismissDialog();

			// not frozen, display the adminCode error message
			AdminCodeCheckFragment.showAdminCodeError(parent.owner, error);
		}
	}
}
