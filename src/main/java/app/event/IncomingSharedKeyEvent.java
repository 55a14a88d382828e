/*
 * Posted (sticky) when a shared key arrived for this account.
 */
package app.event;

public final class IncomingSharedKeyEvent {
}
