/*
 * Posted when a lock reports that keys were deleted on it.
 */
package app.event;

public final class KeysDeletedEvent {
}
