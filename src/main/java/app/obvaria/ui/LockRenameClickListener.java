/*
 * Opens the rename screen for the fragment's lock, chosen by whether the lock is shared. A shared
 * lock goes to the shared rename screen with its type value, device ID, share UID and share alias.
 * An owned lock goes to the normal rename screen with its ID.
 */
package app.obvaria.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elrifen.home.model.DeviceShareInfo;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.ui.obvaria.ObvaRiaRenameActivity;
import com.elrifen.home.ui.obvaria.KdsSharedLockRenameActivity;

public final class LockRenameClickListener implements View.OnClickListener {
	
	public final ObvaRiaBasicSettingsFragment owner;

	public LockRenameClickListener(ObvaRiaBasicSettingsFragment owner0) {
		owner = owner0;
	}

	@Override
	public void onClick(View v) {
		if (owner.lock.isShared()) {
			DeviceShareInfo shareInfo = owner.lock.getExt().getShareInfo();
			Context activity = owner.getActivity();
			DeviceType type = owner.lock.getType();
			Intent i = new Intent(activity, KdsSharedLockRenameActivity.class);
			i.putExtra("DeviceType", type.toValue());
			i.putExtra("DeviceID", owner.lock.getDeviceID());
			i.putExtra("ShareUID", shareInfo.getUid());
			i.putExtra("ShareAlias", shareInfo.getDevAlias());
			activity.startActivity(i);
		} else {
			Context activity = owner.getActivity();
			Intent i = new Intent(activity, ObvaRiaRenameActivity.class);
			// This path sends getDid() under LockID, while the shared path sends getDeviceID().
			// The extra names and values must match what each target screen reads.
			i.putExtra("LockID", owner.lock.getDid());
			activity.startActivity(i);
		}
	}
}
