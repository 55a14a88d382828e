/*
 * Lets an AddDeviceWifiWaitingActivity resume a step after a delay: actions 0 and 1 pass the
 * activity to its static runCheckDeviceWifiOnline and runVideoLockReportRandomSeed helpers, and
 * any other value restarts the bind-state poll.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

public final class WifiWaitingTask implements Runnable {

    public final int action;
    public final AddDeviceWifiWaitingActivity activity;

    public WifiWaitingTask(AddDeviceWifiWaitingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                AddDeviceWifiWaitingActivity.runCheckDeviceWifiOnline(activity);
                break;
            case 1:
                AddDeviceWifiWaitingActivity.runVideoLockReportRandomSeed(activity);
                break;
            default:
                activity.checkDeviceBindState();
                break;
        }
    }
}
