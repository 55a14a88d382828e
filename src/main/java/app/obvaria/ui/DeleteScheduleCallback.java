/*
 * Handles the result of a schedule delete request on a lock. A Bluetooth or remote success logs
 * the schedule's name and removes it through LockKeysActivity.deleteKey. Either failure reports
 * the same generic failure text. The callback keeps the owning activity and the index and slot
 * captured when the request was made.
 */
package app.obvaria.ui;

import app.obvaria.ObvaRiaRequestCallback;
import app.http.response.ApiError;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class DeleteScheduleCallback implements ObvaRiaRequestCallback {
	
	public final LockKeysActivity owner;
	
	/**
	 * The index goes to getKeyName for the log line, and the slot is the position handed to
	 * deleteKey with it. The constructor takes index before slot, so callers must pass them in
	 * that order.
	 */
	public final int			scheduleIndex;
	public final int			scheduleSlot;

	public DeleteScheduleCallback(LockKeysActivity activity, int index, int slot) {
		owner = activity;
		scheduleSlot = slot;
		scheduleIndex = index;
	}

	@Override
	public void onRequestBluetoothSucc(ObvaRia lock, byte[] code) {
		owner.trace("# Delete %s schedule successfully", owner.getKeyName(scheduleIndex));
		LockKeysActivity.deleteKey(owner, scheduleSlot, scheduleIndex);
	}

	@Override
	public void onRequestRemoteSucc(ObvaRia lock) {
		owner.trace("# Delete %s schedule successfully", owner.getKeyName(scheduleIndex));
		LockKeysActivity.deleteKey(owner, scheduleSlot, scheduleIndex);
	}

	@Override
	public void onRequestBluetoothFail(ObvaRia lock, AlfredError err) {
		LockKeysActivity.reportError(owner, MiscUtils.getStringRes(R.string.operate_fail));
	}

	@Override
	public void onRequestRemoteFail(ObvaRia lock, ApiError err) {
		LockKeysActivity.reportError(owner, MiscUtils.getStringRes(R.string.operate_fail));
	}
}
