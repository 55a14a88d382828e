/*
 * Posted when the app goes to the background.
 */
package app.event;

public final class BackgroundEvent {
}
