/*
 * Posted when the device list changed after a refresh.
 */
package app.event;

public final class DevicesChangedEvent {
}
