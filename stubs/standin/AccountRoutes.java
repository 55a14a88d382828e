/*
 * Part of the cloud stand-in (not the real service): the routes for accounts: sign-up, sign-in, verify codes, password reset and change, account delete, profile.
 * Each route keeps its state in this object, for as long as the server runs.
 */
package standin;

public final class AccountRoutes {
    private final CloudServer server;

    AccountRoutes(CloudServer server) {
        this.server = server;
    }
}
