/*
 * Delayed retry for an AddDeviceWifiWaitingActivity: action 0 runs runVideoLockReportBindCallback,
 * action 1 runs runVideoLockReportBindStatus, both static helpers that take the activity, and any
 * other value repeats the device-list request.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

public final class WifiWaitingRetryTask implements Runnable {

    public final AddDeviceWifiWaitingActivity activity;
    public final int action;

    public WifiWaitingRetryTask(AddDeviceWifiWaitingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                AddDeviceWifiWaitingActivity.runVideoLockReportBindCallback(activity);
                break;
            case 1:
                AddDeviceWifiWaitingActivity.runVideoLockReportBindStatus(activity);
                break;
            default:
                activity.checkDeviceList();
                break;
        }
    }
}
