/*
 * Receives the result of lock authentication during the admin code check. A failure logs, resets
 * the owner with the admin-password error and leaves binding. Success only logs that
 * password3 was received and dismisses the owner's waiting dialog.
 */
package app.binding;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class AuthCallback implements Callback2<byte[], AlfredError> {

	public final AdminCodeCheckFragment owner;

	public AuthCallback(AdminCodeCheckFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onFail(AlfredError object) {
		AlfredError error = (AlfredError) object;

		owner.error("Do authentication failed!");

		owner.resetWithMessage(MiscUtils.getStringRes(R.string.add_lock_Pair3_admin_password_error));

		owner.addDeviceUi.postFirstStep();
	}

	@Override
	public final void onSucc(byte[] object) {
		byte[] password3 = (byte[]) object;

		owner.trace("We got password3 %s", "******");

		owner.wait.dismissDialog();
	}
}
