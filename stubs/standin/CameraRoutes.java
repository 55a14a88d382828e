/*
 * Part of the cloud stand-in (not the real service): the routes for the cameras' cloud side: device configs, alerts, cloud storage plans and orders (no payment is ever taken), system messages.
 * Each route keeps its state in this object, for as long as the server runs.
 */
package standin;

public final class CameraRoutes {
    private final CloudServer server;

    CameraRoutes(CloudServer server) {
        this.server = server;
    }
}
