package net.jalvinex.wansviewplus.support.event;

/**
 * Posted once a device has been bound to the account.
 */
public class DeviceBindSuccessEvent {
    public String deviceId;

    public DeviceBindSuccessEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
