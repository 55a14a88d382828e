package net.jalvinex.wansviewplus.support.event;

/**
 * Posted when a device's HTTP channel is ready.
 */
public class DeviceHttpReadyEvent {
    public String deviceId;

    public DeviceHttpReadyEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
