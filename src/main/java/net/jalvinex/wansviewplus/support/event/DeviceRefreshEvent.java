package net.jalvinex.wansviewplus.support.event;

/**
 * Posted when a device's cached state should be redrawn.
 */
public class DeviceRefreshEvent {
    public String deviceId;

    public DeviceRefreshEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
