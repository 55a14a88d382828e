/*
 * After the cloud accepts a key's new alias, the alias is set on the matching key in the lock's
 * ext data. The activity's key list is then rebuilt for its current key type and redrawn. A cloud
 * error is reported with its message.
 */
package app.obvaria.ui;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;

public final class KeyAliasCloudCallback implements CloudCallback {
	
	public final LockKeysActivity owner;

	public final ObvaRiaKey key;
	public final String 	  alias;

	public KeyAliasCloudCallback(LockKeysActivity activity, ObvaRiaKey k, String name) {
		owner = activity;
		key = k;
		alias = name;
	}

	@Override
	public void onCloudSuccess(ObvaRia lock, Object response) {
		// Only the first key equal to the target is renamed.
		for (ObvaRiaKey k : owner.currentLock.getExt().getKeys()) {
			if (k.equals(key)) {
				k.setAlias(alias);
				break;
			}
		}
		
		// Key type is passed on as an unsigned value
		owner.keys = owner.currentLock.getExt().pickKeys(owner.getKeyType() &0xff);
		owner.refreshKeys();
	}

	@Override
	public void onCloudError(ObvaRia lock, ApiError err) {
		LockKeysActivity.reportError(owner, err.message);
	}

}
