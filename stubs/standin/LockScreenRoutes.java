/*
 * Part of the cloud stand-in (not the real service): the routes for the lock screens' cloud calls that LockRoutes does not serve: lock settings, voice, admin codes, auto-unlock.
 * Each route keeps its state in this object, for as long as the server runs.
 */
package standin;

public final class LockScreenRoutes {
    private final CloudServer server;

    LockScreenRoutes(CloudServer server) {
        this.server = server;
    }
}
