/*
 * Process-wide values set while the app starts: the application (which also tracks the current
 * activity), its context, the vendor and region strings from resources, the local info (phone
 * locale and identity) and the phone's Bluetooth adapter.
 */
package appinfo;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.model.LocalInfo;

public final class LocalInfoHolder {
    /** The version a gateway QR code stands for when it names none. */
    public static final String DEFAULT_VERSION = "1";

    public static ActivityTrackingApplication application;
    public static Context context;
    public static String vendor;
    public static String regionFlag;
    public static String appName;
    public static LocalInfo localInfo;
    public static final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    private LocalInfoHolder() {
    }
}
