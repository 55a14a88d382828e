/*
 * Posted when the user picked another app language.
 */
package app.event;

public final class LanguageChangedEvent {
}
