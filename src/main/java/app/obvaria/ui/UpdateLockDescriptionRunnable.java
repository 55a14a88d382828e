/*
 * Shows the lock's stored hardware version as the description of the hardware label on the
 * HardwareRevCallback's activity.
 */
package app.obvaria.ui;

public final class UpdateLockDescriptionRunnable implements Runnable {
	
	public final HardwareRevCallback owner;

	public UpdateLockDescriptionRunnable(HardwareRevCallback owner0) {
		owner = owner0;
	}

	@Override
	public void run() {
		owner.activity.hardwareLabel.setDescription(owner.activity.currentLock.getExt().getHardwareVer());
	}
}
