/*
 * Part of the cloud stand-in (not the real service): the routes for the account's devices (the home list), their names and settings, sharing and invitations, family members, inbox messages.
 * Each route keeps its state in this object, for as long as the server runs.
 */
package standin;

public final class DeviceRoutes {
    private final CloudServer server;

    DeviceRoutes(CloudServer server) {
        this.server = server;
    }
}
