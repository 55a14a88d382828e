/*
 * Part of the cloud stand-in (not the real service): the routes for alerts (lists, details, edits), cloud storage plans and orders (no payment is ever taken), system messages and FAQ.
 * Each route keeps its state in this object, for as long as the server runs.
 */
package standin;

public final class CameraMoreRoutes {
    private final CloudServer server;

    CameraMoreRoutes(CloudServer server) {
        this.server = server;
    }
}
