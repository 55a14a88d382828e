/*
 * Part of the cloud stand-in (not the real service): the routes for the smart locks' cloud side: keys, schedules, records, shared and temporary keys, lock settings and firmware queries.
 * Each route keeps its state in this object, for as long as the server runs.
 */
package standin;

public final class LockRoutes {
    private final CloudServer server;

    LockRoutes(CloudServer server) {
        this.server = server;
    }
}
