/*
 * Posted (sticky) when a push message says the account must sign in again; the home screen
 * refreshes its token.
 */
package app.event;

public final class AccountLoginEvent {
}
