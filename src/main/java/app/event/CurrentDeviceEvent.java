/*
 * Posted when the details of the device with this ID were fetched, for the device list.
 */
package app.event;

public final class CurrentDeviceEvent {
    public final String deviceId;

    public CurrentDeviceEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
