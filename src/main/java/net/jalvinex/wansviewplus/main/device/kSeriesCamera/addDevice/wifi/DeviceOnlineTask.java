/*
 * Delayed step of the online wait: action 0 starts a new checkDeviceOnline round, as the base
 * activity's single timeout task does, and any other value requests the device list again.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

public final class DeviceOnlineTask implements Runnable {

    public final BaseAddDeviceActivity activity;
    public final int action;

    public DeviceOnlineTask(BaseAddDeviceActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            // do check device online
            case 0:
                activity.checkDeviceOnline();
                break;
            // do check device list
            default:
                activity.checkDeviceList();
                break;
        }
    }
}
