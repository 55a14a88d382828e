/*
 * Handles the result of deleting a key from a lock. A Bluetooth or remote success logs the key's
 * name and passes the key with keyIndex in the activity's keys list to syncDeletedKey. Either
 * failure reports the generic failure text.
 */
package app.obvaria.ui;

import app.http.response.ApiError;
import app.obvaria.ObvaRiaRequestCallback;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class DeleteKeyCallback implements ObvaRiaRequestCallback {
	
	public final LockKeysActivity owner;
	
	public final int keyIndex;
	public final int keySlot;

	public DeleteKeyCallback(LockKeysActivity activity, int index, int slot) {
		owner = activity;
		keySlot = slot;
		keyIndex = index;
	}

	@Override
	public void onRequestBluetoothSucc(ObvaRia lock, byte[] code) {
		owner.trace("# Delete %s successfully", owner.getKeyName(keyIndex));
		// The key is found by its index, so a list rebuilt since the row was picked does not change
		// which key is reported.
		LockKeysActivity.syncDeletedKey(owner, deletedKey());
	}

	@Override
	public void onRequestRemoteSucc(ObvaRia lock) {
		owner.trace("# Delete %s successfully", owner.getKeyName(keyIndex));
		LockKeysActivity.syncDeletedKey(owner, deletedKey());
	}

	private ObvaRiaKey deletedKey() {
		for (ObvaRiaKey key : owner.keys) {
			if (key.getIndex() == keyIndex) return key;
		}
		return owner.keys.get(keySlot);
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
