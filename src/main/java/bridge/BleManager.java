/*
 * Static slots of the library bridge's Bluetooth manager: the callback and the host that
 * InitStep installs at start-up.
 */
package bridge;

public final class BleManager {
    public static Callback callback;
    public static Host host;

    public interface Callback {
    }

    public interface Host {
    }
}
