/*
 * Posted when the details of the device with this ID were fetched.
 */
package app.event;

public final class DeviceDetailsEvent {
    public final String deviceId;

    public DeviceDetailsEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
