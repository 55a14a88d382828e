/*
 * Posted when the app comes back to the foreground.
 */
package app.event;

public final class BackToForegroundEvent {
}
