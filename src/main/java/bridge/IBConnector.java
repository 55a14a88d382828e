/*
 * Static callback slot of the library bridge's IBConnector, installed by InitStep.
 */
package bridge;

public final class IBConnector {
    public static Callback callback;

    public interface Callback {
    }
}
