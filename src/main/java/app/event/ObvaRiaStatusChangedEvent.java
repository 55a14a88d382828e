/*
 * Posted when a lock reports a new status (6 opened, 7 closed); the device list stores it and
 * republishes it as an ObvaRiaStatusEvent.
 */
package app.event;

public final class ObvaRiaStatusChangedEvent {
    public final String deviceId;
    public final int status;

    public ObvaRiaStatusChangedEvent(String deviceId, int status) {
        this.deviceId = deviceId;
        this.status = status;
    }
}
