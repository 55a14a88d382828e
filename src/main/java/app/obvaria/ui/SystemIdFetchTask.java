/*
 * Runnable that asks the activity's BLE service to read the characteristic its trace calls
 * SystemID, handing the reply to a SystemIdCallback bound to the same activity.
 */
package app.obvaria.ui;

import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;

public final class SystemIdFetchTask implements Runnable
{
    public final ObvaRiaInfoActivity activity;

    public SystemIdFetchTask(ObvaRiaInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        final ObvaRiaInfoActivity activity = this.activity;
        activity.trace("# Try to get SystemID ...");
        activity.mLockManager.readCharacteristic("00002a23-0000-1000-8000-00805f9b34fb", new SystemIdCallback(activity));
    }
}
