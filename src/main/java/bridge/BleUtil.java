/*
 * Static slots of the library bridge's Bluetooth helper: the adapter found at start-up and the
 * callback that InitStep installs.
 */
package bridge;

import android.bluetooth.BluetoothAdapter;

public final class BleUtil {
    public static BluetoothAdapter bluetoothAdapter;
    public static Callback callback;

    public interface Callback {
    }
}
