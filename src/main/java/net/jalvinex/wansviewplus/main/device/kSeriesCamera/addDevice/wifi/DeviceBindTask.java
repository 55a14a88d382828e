/*
 * Delayed retry posted by BaseAddDeviceActivity: action 0 repeats the bind check after an
 * unsettled result, and any other value repeats the device-list request after its response could
 * not be parsed or handled.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

public final class DeviceBindTask implements Runnable {

    public final BaseAddDeviceActivity activity;
    public final int action;

    public DeviceBindTask(BaseAddDeviceActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            // do check device bind state
            case 0:
                activity.checkDeviceBindState();
                break;
            // do check device list
            default:
                activity.checkDeviceList();
                break;
        }
    }
}
