/*
 * Posted when a device was removed from the account.
 */
package app.event;

public final class DeviceRemovedEvent {
}
