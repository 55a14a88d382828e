/*
 * Part of the cloud stand-in (not the real service): the routes for the camera device screens: camera settings, add-camera binding, replay lists and sharing of cameras.
 * Each route keeps its state in this object, for as long as the server runs.
 */
package standin;

public final class CameraDeviceRoutes {
    private final CloudServer server;

    CameraDeviceRoutes(CloudServer server) {
        this.server = server;
    }
}
