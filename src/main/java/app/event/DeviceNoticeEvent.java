/*
 * Posted (sticky) when device notices changed, so the message list reloads.
 */
package app.event;

public final class DeviceNoticeEvent {
}
