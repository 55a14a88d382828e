/*
 * Runs an airer firmware update as numbered steps. Step 1 sends the update request for the device
 * and its wireless module, with AirerRackUpdateCallback handling the reply. Step 2 polls the airer
 * every second until it reports status 4, the update under way. Step 3 polls every 20 seconds
 * until it reports status 2 again, and isUpdateApplied then tells whether a firmware version rose.
 * The step after that ends the task. Steps 2 and 3 each give up with a failure message after 5
 * minutes through updateCheckTask.
 */
package com.elrifen.home.ui.airer;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.Airer;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.device.list.DeviceUpdateTask;
import app.device.list.DeviceWorker;

public final class AirerRackUpdateTask extends DeviceUpdateTask<Airer> {

    /**
     * Firmware versions held when the task was made, compared by isUpdateApplied.
     */
    public final String firmwareVer;
    public final String wlanFirmwareVer;

    public final Runnable statusPollTask = new Runnable() {
        @Override
        public final void run() {
            device.refreshDetails(new AirerRackUpdateStatusCallback(AirerRackUpdateTask.this));
        }
    };

    public final Runnable fwStatusPollTask = new Runnable() {
        @Override
        public final void run() {
            device.refreshDetails(new AirerRackFwStatusCallback(AirerRackUpdateTask.this));
        }
    };

    public final Runnable updateCheckTask = new Runnable() {
        @Override
        public final void run() {
            BaseTaskObject.removePostTask(statusPollTask);
            BaseTaskObject.removePostTask(fwStatusPollTask);
            notifyFail(MiscUtils.getStringRes(R.string.home_lock_bluetooth_fwupdate_fail));
        }
    };

    public AirerRackUpdateTask(Airer device, DeviceWorker.TaskListener<Airer> listener) {
        super(device, listener);
        this.firmwareVer = device.getFirmwareVer();
        this.wlanFirmwareVer = device.getWlanFirmwareVer();
    }

    /**
     * True when the device or the wireless module now reports a version above the one held at the
     * start; for example "1.0.3" against a held "1.0.2".
     */
    public static boolean isUpdateApplied(AirerRackUpdateTask task) {
        return isNewer(task.device.getFirmwareVer(), task.firmwareVer)
                || isNewer(task.device.getWlanFirmwareVer(), task.wlanFirmwareVer);
    }

    private static boolean isNewer(String current, String previous) {
        return current != null && (previous == null || MiscUtils.compareVersions(current, previous) > 0);
    }

    public final void notifySuccess() {
        this.postSuccess();
    }

    public final void notifyFail(String message) {
        this.postError(message);
    }

    @Override
    public final void onStep(int newStep) {
        switch (newStep) {
            case 1:
                this.device.getRemoteServer().update(new AirerRackUpdateCallback(this),
                        this.device.buildDeviceCheckUpdateRequest(), this.device.buildWlanCheckUpdateRequest());
                break;
            case 2:
                BaseTaskObject.postTask(this.statusPollTask);
                BaseTaskObject.postTask(300000L, this.updateCheckTask);
                break;
            case 3:
                BaseTaskObject.postTask(20000L, this.fwStatusPollTask);
                BaseTaskObject.postTask(300000L, this.updateCheckTask);
                break;
            default:
                BaseTaskObject.removePostTasks();
                BaseTaskObject.postTask(this.finishTask);
        }
    }
}
