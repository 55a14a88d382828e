/*
 * Posted when a sleeping device woke up, so the list updates its state.
 */
package app.event;

public final class WakeUpEvent {
}
