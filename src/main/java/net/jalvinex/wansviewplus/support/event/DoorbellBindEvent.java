package net.jalvinex.wansviewplus.support.event;

/**
 * Posted when a doorbell is ready to be bound to a gateway.
 */
public class DoorbellBindEvent {
    public String deviceId;

    public DoorbellBindEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
