/*
 * Receives the system ID read from the lock during the admin code check. A failure resets the
 * owner with the admin-password error and leaves binding. Success stores the ID on the owner's
 * lock and posts the owner's authentication runnable one second later.
 */
package app.binding;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class SystemIdCallback implements Callback2<byte[], AlfredError> {

	public final AdminCodeCheckFragment owner;

	public SystemIdCallback(AdminCodeCheckFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onFail(AlfredError object) {
		AlfredError error = (AlfredError) object;

		owner.error("Get SystemID failed!");

		owner.resetWithMessage(MiscUtils.getStringRes(R.string.add_lock_Pair3_admin_password_error));

		owner.addDeviceUi.postFirstStep();
	}

	@Override
	public final void onSucc(byte[] object) {
		byte[] systemID = (byte[]) object;

		owner.trace("We got SystemID: %s", MiscUtils.toHexString((byte[])systemID));

		// Save the SystemID
		owner.lock.getExt().setSystemID(systemID);

		BaseTaskFragment.postDelayed(1000L, owner.authRunnable);
	}
}
