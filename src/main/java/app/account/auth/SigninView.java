/*
 * Marker for the host of the ally sign-in fragments; AllySignInFragment keeps the host that
 * implements it.
 */
package app.account.auth;

public interface SigninView {
}
