/*
 * On click, reloads the lock data, shows progress, drops any Bluetooth connection and refreshes
 * sharing. If auto-unlock is on for this lock, its geofence is removed first, and the auto-unlock
 * service stops when Locksmith.size() is zero afterwards.
 */
package app.obvaria.ui;

import android.view.View;

import com.elrifen.home.business.housekeeper.Locksmith;
import com.elrifen.home.business.smartlock.AutoUnlockService;
import com.elrifen.home.ui.obvaria.ObvaRiaBasicSettingsActivity;

public final class RemoveGeofenceClickListener implements View.OnClickListener {

    public final ObvaRiaBasicSettingsActivity activity;

    public RemoveGeofenceClickListener(ObvaRiaBasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.reloadLockData();
        activity.mMaskDialog.showDialog();

        if (activity.currentLock.isBleConnected())
            activity.currentLock.bleDisconnected();

        if (activity.currentLock.isAutoUnlockEnable()) {
            String deviceID = activity.currentLock.getDeviceID();
            final Locksmith geofenceManager = Locksmith.getInstance();
            geofenceManager.trace("### removeGeofence(\"%s\")", deviceID);
            Locksmith.removeConfig(deviceID);
            activity.refreshSharing();
            // Checked after the removal, so removing the last geofence leaves the size at 0 and
            // stops the service.
            if (Locksmith.size() == 0)
                AutoUnlockService.stopService();
        } else
            activity.refreshSharing();
    }
}
