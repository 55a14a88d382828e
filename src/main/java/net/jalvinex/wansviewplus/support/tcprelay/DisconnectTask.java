/*
 * Runs one device disconnect on its own thread. CameraChannelHelper.disconnect creates it with
 * mode 0 and disconnectBattery with mode 1. run sends the device id to the helper's matching
 * static task method.
 */
package net.jalvinex.wansviewplus.support.tcprelay;

public final class DisconnectTask implements Runnable {
    public final int mode;
    public final CameraChannelHelper helper;
    public final String deviceId;

    public DisconnectTask(CameraChannelHelper camerahelper, String s, int i) {
        mode = i;
        helper = camerahelper;
        deviceId = s;
    }

    // mode 0 is a plain disconnect, any other mode the battery-device disconnect
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                CameraChannelHelper.disconnectTask(helper, deviceId);
                return;
            default:
                CameraChannelHelper.disconnectBatteryTask(helper, deviceId);
                return;
        }
    }
}
