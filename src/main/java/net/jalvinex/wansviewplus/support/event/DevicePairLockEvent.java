package net.jalvinex.wansviewplus.support.event;

/**
 * Posted when the lock paired with a camera changes.
 */
public class DevicePairLockEvent {
    public String deviceId;

    public DevicePairLockEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
