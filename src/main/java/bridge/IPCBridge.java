/*
 * Static callback slot of the library bridge's IPCBridge, installed by InitStep.
 */
package bridge;

public final class IPCBridge {
    public static Callback callback;

    public interface Callback {
    }
}
