/*
 * Part of the cloud stand-in (not the real service): the routes for adding devices: lock binding, gateway and bridge pairing, safebox and airer binding, Wi-Fi lock and AP configuration.
 * Each route keeps its state in this object, for as long as the server runs.
 */
package standin;

public final class PairingRoutes {
    private final CloudServer server;

    PairingRoutes(CloudServer server) {
        this.server = server;
    }
}
