/*
 * Runnable that uses the ObvaRiaInfoActivity held by a ModelNumberCallback to read a
 * characteristic through that activity's lock manager, handing the result to FirmwareRevCallback.
 */
package app.obvaria.ui;

import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;

public final class FirmwareRevReadTask implements Runnable
{
	public final ModelNumberCallback holder;
	
	public FirmwareRevReadTask(ModelNumberCallback callback) {
		holder = callback;
	}
	
	@Override
	public final void run()
	{
		final ObvaRiaInfoActivity activity = holder.activity;
		activity.trace("# Try to get FirmwareRev ...");
		activity.mLockManager.readCharacteristic("00002a26-0000-1000-8000-00805f9b34fb", new FirmwareRevCallback(activity));
	}
}
