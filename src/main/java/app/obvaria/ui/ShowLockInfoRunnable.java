/*
 * When run, this asks ObvaRiaInfoActivity to query the software revision for the activity held by
 * its HardwareRevCallback.
 */
package app.obvaria.ui;

import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;

public final class ShowLockInfoRunnable implements Runnable {
	
	public final HardwareRevCallback owner;

	public ShowLockInfoRunnable(HardwareRevCallback owner0) {
		owner = owner0;
	}

	@Override
	public void run() {
		ObvaRiaInfoActivity.querySoftwareRevision(owner.activity);
	}
}
