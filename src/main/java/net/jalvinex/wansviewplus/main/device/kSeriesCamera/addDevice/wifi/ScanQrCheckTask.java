/*
 * Delayed callback used by the add-device polling: action 0 runs the device-list request, and any
 * other value reruns the bind-state check, which is the value the bind-check failure path posts.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

public final class ScanQrCheckTask implements Runnable {

    public final BaseAddDeviceActivity activity;
    public final int action;

    public ScanQrCheckTask(BaseAddDeviceActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            // do check device list
            case 0:
                ((AddDeviceScanQRActivity) activity).checkDeviceList();
                break;
            // do check device bind state
            default:
                activity.checkDeviceBindState();
                break;
        }
    }
}
