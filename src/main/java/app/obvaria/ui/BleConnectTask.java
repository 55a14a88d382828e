/*
 * Firmware update task for LockConnectActivity that picks the updater by the lock's Bluetooth
 * platform. Cypress locks get a CypressOtaUpdater and every other platform gets an OadUpdateTask.
 * Both receive the lock, the version URL, the MD5 and this task.
 */
package app.obvaria.ui;

import app.oad.OadUpdateTask;
import com.elrifen.home.business.smartlock.cypress.CypressOtaUpdater;
import com.elrifen.home.model.DevicePlatform;
import com.elrifen.home.model.ObvaRia;

public final class BleConnectTask extends LockFirmwareUpdateBase {

    public BleConnectTask(
            final LockConnectActivity owner,
            final LockConnectActivity activity,
            final String deviceUUID,
            final int deviceType,
            final ObvaRia lock,
            final String versionUrl,
            final String versionMd5
    ) {
        super(owner, activity, deviceUUID, deviceType);
        if (lock.getExt().getBlePlatform() == DevicePlatform.Cypress)
            updateTask = new CypressOtaUpdater(lock, versionUrl, versionMd5, this);
        else
            updateTask = new OadUpdateTask(lock, versionUrl, versionMd5, this);
    }
}
