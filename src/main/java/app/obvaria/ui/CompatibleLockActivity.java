/*
 * Base activity for connecting and updating a lock in compatible mode. Static helpers read lock
 * characteristics through SmartLockManager, and the callbacks they create log the result and call
 * markUpdateSuccess or onUpdateError. markUpdateSuccess and markLockToUpdate store the lock, then
 * after 500 ms call the subclass hooks onLockUpdated or onUpdateConnected. Log lines go through
 * traceLock, which tags them with the lock's identity when it has ext data.
 */
package app.obvaria.ui;

import android.os.Bundle;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.logger.Logger;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.util.MiscUtils;

public abstract class CompatibleLockActivity extends DebugLog {
	
	/**
	 * This is assigned in onCreate, and the static read helpers rely on it.
	 */
	public SmartLockManager lockManager;
	public ObvaRia lock;
	
	public abstract void onUpdateError(ObvaRia lock, AlfredError err);
	public abstract void onUpdateConnected(ObvaRia lock);
	public abstract void onLockUpdated(ObvaRia lock);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// It is set before super.onCreate so it already holds the manager while the superclass is
		// being created.
		lockManager = SmartLockManager.getInstance();
		super.onCreate(savedInstanceState);
	}
	
	public final void markUpdateSuccess(final ObvaRia lock) {
		logForLock("[Compatible connecting] lock update success ...");
		// The lock is stored before the delayed hook runs, so logFormatted and the callbacks see
		// the new lock at once.
		this.lock = lock;
		
		BaseTaskActivity.postTask(500L, new Runnable() {
			@Override
			public void run() {
				onLockUpdated(lock);
			}
		});
		
	}

	public final void markLockToUpdate(final ObvaRia lock) {
		logForLock("[Compatible connecting] lock to be updated is connected ...");
		this.lock = lock;
		
		BaseTaskActivity.postTask(500L, new Runnable() {
			@Override
			public void run() {
				onUpdateConnected(lock);
			}
		});
	}
	
	/**
	 * The bytes read here go to SoftwareRevCheckCallback, which stores the software version and then
	 * marks the update done or failed.
	 */
	public static void checkSoftwareRev(CompatibleLockActivity activity) {
		activity.logForLock("[Compatible connecting] Checking SoftwareRev ...");
		activity.lockManager.readCharacteristic("00002a28-0000-1000-8000-00805f9b34fb",
				new SoftwareRevCheckCallback(activity));
	}

	public final void traceLockFormatted(ObvaRia s, String format, Object... args) {
		// With a lock that has ext data, the line is sent with the tag, device ID, type name and
		// model number; otherwise it falls back to plain trace.
		if (s != null && s.getExt() != null)
			Logger.logAndSendAlt(new String[] {tagName, MiscUtils.formatWithLocale(format, args),
				s.getDeviceID(), s.getType().name(), s.getExt().getModelNumber()});
		else
			trace(format, args);
	}
	
	private void logForLock(String message) {
		traceLock(lock, message);
	}
	
	public final void traceLock(ObvaRia s, String message) {
		if (s != null && s.getExt() != null)
			Logger.logAndSendAlt(new String[] {tagName, message, s.getDeviceID(), 
					s.getType().name(), s.getExt().getModelNumber()});
		else
			trace(message);
	}
	
	public static void logFormatted(CompatibleLockActivity activity, String message, Object... args) {
		activity.traceLockFormatted(activity.lock, message, args);
	}
	
	public static void logMessage(CompatibleLockActivity activity, String message) {
		activity.logForLock(message);
	}
	
	/**
	 * This reads the same characteristic as recheckModelNumber, but the result goes to
	 * ModelNumberCheckCallback instead of ModelNumberRecheckCallback.
	 */
	public static void checkModelNumber(CompatibleLockActivity activity) {
		activity.logForLock("[Compatible connecting] Checking ModelNumber ...");
		
		activity.lockManager.readCharacteristic("00002a24-0000-1000-8000-00805f9b34fb",
				new ModelNumberCheckCallback(activity));
		
		return;
	}
	
	public static void recheckModelNumber(CompatibleLockActivity activity) {
		activity.logForLock("[Compatible connecting] Rechecking ModelNumber ...");
		
		activity.lockManager.readCharacteristic("00002a24-0000-1000-8000-00805f9b34fb",
				new ModelNumberRecheckCallback(activity));
		
		return;
	}

}
