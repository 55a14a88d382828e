/*
 * Base fragment for lock binding that holds ready-made steps, each sending one Bluetooth request
 * and passing its result to a callback bound to this fragment. Four steps read device-information
 * characteristics (firmware revision, model number, software version, serial number). Two request
 * a bind: one with a fixed default code and one with the stored device ID. The order of steps
 * comes from the callbacks, which schedule the next one; for example, RecheckFirmwareCallback
 * posts defaultCodeBind after a delay.
 */
package app.binding;

import com.elrifen.home.model.BleLock;
import com.elrifen.home.model.ObvaRiaCommonDevice;

import java.util.ArrayList;
import java.util.List;

public abstract class BindingCheckBase extends BaseLockBindFragment {
    /**
     * Shared list that SerialNumberCallback scans to fill in missing device IDs by MAC.
     */
    public final List<BleLock> bleLockList = new ArrayList<>();

    /**
     * Binds with a fixed code. Success leads InitialCodeBindCallback to mark the lock as still
     * having initial admin codes; failure leads to a cloud retry query.
     */
    public final Runnable defaultCodeBind = new Runnable() {
        @Override
        public void run() {
            smartLockManager.requestBind("12345678", new InitialCodeBindCallback(BindingCheckBase.this));
        }
    };

    public final Runnable initialCodeBind = new Runnable() {
        @Override
        public void run() {
            // Uses the device ID of the lock being added as the bind argument. getLock must return
            // a device for the current key, or the next line throws.
            final ObvaRiaCommonDevice device = housekeeperManager.getLock(addDeviceUi.getProductId());
            smartLockManager.requestBind(device.getDeviceID(), new PasswordCallback(BindingCheckBase.this));
        }
    };

    /**
     * Each check passes a new callback instance, so results always route back to this fragment.
     */
    public final Runnable firmwareRevCheck = new Runnable() {
        @Override
        public void run() {
            trace("Checking FirmwareRev ...");

            // :: Characteristics UUID of BLE Lock:
            // (1) Firmware Rev:     00002a26-0000-1000-8000-00805f9b34fb
            // (2) Model Number:     00002a24-0000-1000-8000-00805f9b34fb
            // (3) Serial Number:    00002a25-0000-1000-8000-00805f9b34fb
            // (4) Software Version: 00002a28-0000-1000-8000-00805f9b34fb
            smartLockManager.readCharacteristic("00002a26-0000-1000-8000-00805f9b34fb",
                    new FirmwareRevCallback(BindingCheckBase.this));
        }
    };

    public final Runnable modelNumberCheck = new Runnable() {
        @Override
        public void run() {
            trace("Checking ModelNumber ...");

            // Characteristics UUID of BLE Lock:
            // (1) Firmware Rev:     00002a26-0000-1000-8000-00805f9b34fb
            // (2) Model Number:     00002a24-0000-1000-8000-00805f9b34fb
            // (3) Serial Number:    00002a25-0000-1000-8000-00805f9b34fb
            // (4) Software Version: 00002a28-0000-1000-8000-00805f9b34fb
            smartLockManager.readCharacteristic("00002a24-0000-1000-8000-00805f9b34fb",
                    new ModelNumberCallback(BindingCheckBase.this));
        }
    };

    /**
     * The software version result goes to CompatiblePairingCallback, not to a callback named after
     * the characteristic.
     */
    public final Runnable softwareRevCheck = new Runnable() {
        @Override
        public void run() {
            trace("Checking SoftwareRev ...");

            // :: Characteristics UUID of BLE Lock:
            // (1) Firmware Rev:     00002a26-0000-1000-8000-00805f9b34fb
            // (2) Model Number:     00002a24-0000-1000-8000-00805f9b34fb
            // (3) Serial Number:    00002a25-0000-1000-8000-00805f9b34fb
            // (4) Software Version: 00002a28-0000-1000-8000-00805f9b34fb
            smartLockManager.readCharacteristic("00002a28-0000-1000-8000-00805f9b34fb",
                    new CompatiblePairingCallback(BindingCheckBase.this));
        }
    };

    public static final int logIndex;

    static {
        logIndex = 0;
    }

    /**
     * The serial number result feeds SerialNumberCallback, which updates bleLockList and reports
     * the serial and MAC to the cloud.
     */
    public final Runnable serialNumberCheck = new Runnable() {
        @Override
        public void run() {
            trace("Checking SerialNumber ...");

            // :: Characteristics UUID of BL Lock:
            // (1) Firmware Rev:     00002a26-0000-1000-8000-00805f9b34fb
            // (2) Model Number:     00002a24-0000-1000-8000-00805f9b34fb
            // (3) Serial Number:    00002a25-0000-1000-8000-00805f9b34fb
            // (4) Software Version: 00002a28-0000-1000-8000-00805f9b34fb
            smartLockManager.readCharacteristic("00002a25-0000-1000-8000-00805f9b34fb",
                    new SerialNumberCallback(BindingCheckBase.this));
        }
    };
}
