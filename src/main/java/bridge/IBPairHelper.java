/*
 * Static callback slot of the library bridge's IBPairHelper, installed by InitStep.
 */
package bridge;

public final class IBPairHelper {
    public static Callback callback;

    public interface Callback {
    }
}
