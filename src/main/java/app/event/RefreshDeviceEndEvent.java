/*
 * Posted when a refresh of the device list has ended.
 */
package app.event;

public final class RefreshDeviceEndEvent {
}
