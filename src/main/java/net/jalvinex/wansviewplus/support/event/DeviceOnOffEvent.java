package net.jalvinex.wansviewplus.support.event;

/**
 * Posted when a camera's hibernation is switched: onOff 1 means the camera was switched on.
 */
public class DeviceOnOffEvent {
    public String deviceId;
    public int onOff;

    public DeviceOnOffEvent(String deviceId, int onOff) {
        this.deviceId = deviceId;
        this.onOff = onOff;
    }
}
