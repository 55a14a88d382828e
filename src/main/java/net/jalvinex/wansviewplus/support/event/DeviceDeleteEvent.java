package net.jalvinex.wansviewplus.support.event;

/**
 * Posted when a device is removed from the account.
 */
public class DeviceDeleteEvent {
    public String deviceId;

    public DeviceDeleteEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
