/*
 * Delayed retry that picks a step by action: actions 0 and 1 run the static wifi-online and
 * bind-status helpers of AddDeviceWifiWaitingActivity, and any other value restarts the bind-state
 * check.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

public final class ActivityRetryTask implements Runnable {

    public final BaseAddDeviceActivity activity;
    public final int action;

    public ActivityRetryTask(BaseAddDeviceActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Actions 0 and 1 cast to AddDeviceWifiWaitingActivity while the default casts to
                // AddDeviceScanQRActivity, so each action must be posted with the matching
                // subclass.
                AddDeviceWifiWaitingActivity.runCheckDeviceWifiOnline((AddDeviceWifiWaitingActivity) activity);
                break;
            case 1:
                AddDeviceWifiWaitingActivity.runVideoLockReportBindStatus((AddDeviceWifiWaitingActivity) activity);
                break;
            // do check device bind state
            default:
                ((AddDeviceScanQRActivity) activity).checkDeviceBindState();
                break;
        }
    }
}
