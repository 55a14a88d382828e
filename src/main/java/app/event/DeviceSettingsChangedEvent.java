/*
 * Posted when a setting of the lock with this did changed.
 */
package app.event;

public final class DeviceSettingsChangedEvent {
    public final String did;

    public DeviceSettingsChangedEvent(String did) {
        this.did = did;
    }
}
