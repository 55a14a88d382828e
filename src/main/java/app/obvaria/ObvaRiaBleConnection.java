/*
 * Bluetooth transceiver for the lock. It records which GATT services a device offers, sets up the
 * notify and write characteristics, and forwards reads, value changes and write results to the
 * DataCallback held in callback. Discovery fills writeCharacteristic2 and the two service flags.
 * onConnected reads those flags to choose the listener event, and onDisconnecting clears them for
 * the next connection. Writes to two specific UUIDs go through writeCharacteristic2, and all
 * others fall back to the base class.
 */
package app.obvaria;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.elrifen.home.business.bluetooth.BleWriteTransceiver;
import com.elrifen.home.business.bluetooth.BluetoothMarker;
import com.elrifen.home.business.smartlock.LockBleSession.DataCallback;
import com.elrifen.home.util.MiscUtils;

import java.util.UUID;

public final class ObvaRiaBleConnection extends BleWriteTransceiver {

    public static volatile ObvaRiaBleConnection singleton;

    /**
     * Shared target for both the OAD reset and the immediate alert writes; whichever of those
     * services is discovered last sets it.
     */
    public BluetoothGattCharacteristic writeCharacteristic2;
    public boolean hasFff0Service;
    public boolean hasOadService;
    public BluetoothMarker callback;

    @Override
    public void onConnected() {
        // A connected device that showed the OAD service but not the fff0 service is reported via
        // onServicesDiscovered. Otherwise onDeviceConnected is raised, which also happens if
        // discovery has not yet set the flags.
        if (isConnected() && hasOadService && !hasFff0Service) {
            if (getListener() != null) {
                getListener().onServicesDiscovered(getDevice());
            }
        } else {
            if (getListener() != null) {
                getListener().onDeviceConnected(getDevice());
            }
        }
    }

    @Override
    public void onMtuDone() {
    }

    @Override
    public void onServiceDiscovered(BluetoothGattService service) {
        // Matching is by exact lowercase string, which UUID.toString produces, and unlisted
        // services are ignored.
        String svcUuid = service.getUuid().toString();
        switch (svcUuid) {
            case "0000ffe0-0000-1000-8000-00805f9b34fb":
                // Notify characteristic.
                BluetoothGattCharacteristic notifyCharacteristic = service.getCharacteristic(UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb"));
                setNotifyCharacteristic(notifyCharacteristic);
                if (notifyCharacteristic == null) {
                    error("ble notify service missing characteristic \"%s\"!", "0000ffe4-0000-1000-8000-00805f9b34fb");
                } else {
                    if (!enableNotification(notifyCharacteristic)) {
                        error("GATT setCharacteristicNotification failed!");
                    } else {
                        // Notification is also enabled on the device by setting
                        // ENABLE_NOTIFICATION_VALUE on the 0x2902 client configuration descriptor
                        // and queueing that write. If the descriptor is absent, only local
                        // notification is turned on.
                        BluetoothGattDescriptor desc = notifyCharacteristic.getDescriptor(
                                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                        if (desc != null) {
                            desc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            enqueueDescriptor(desc);
                        }
                    }
                }
                break;
            case "0000fff0-0000-1000-8000-00805f9b34fb":
                hasFff0Service = true;
                break;
            // Both UUIDs only mark the OAD service as present; no characteristic is taken from
            // them.
            case "f000ffc0-0451-4000-b000-000000000000":
            case "00060000-f8ce-11e4-abf4-0002a5d5c51b":
                hasOadService = true;
                break;
            case "f000ffd0-0451-4000-b000-000000000000":
                // Write OAD Reset characteristic
                writeCharacteristic2 = service.getCharacteristic(UUID.fromString("f000ffd1-0451-4000-b000-000000000000"));
                if (writeCharacteristic2 == null) {
                    error("SERVICE_UUID_TI_OAD_RESET missing characteristic %s!", "f000ffd1-0451-4000-b000-000000000000");
                }
                break;
            case "00001802-0000-1000-8000-00805f9b34fb":
                // Write immediate alert characteristic
                writeCharacteristic2 = service.getCharacteristic(UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb"));
                if (writeCharacteristic2 == null) {
                    error("SERVICE_UUID_IMMEDIATE_ALERT missing characteristic %s!", "00002a06-0000-1000-8000-00805f9b34fb");
                }
                break;
            case "0000ffe5-0000-1000-8000-00805f9b34fb":
                // Write characteristic.
                setWriteCharacteristic(service.getCharacteristic(UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb")));
                if (getWriteCharacteristic() == null) {
                    error("ble write service missing characteristic \"%s\"!", "0000ffe9-0000-1000-8000-00805f9b34fb");
                }
                break;
        }
    }

    @Override
    public boolean readCharacteristicByUuid(String uuid, byte[] data) {
        switch (uuid) {
            case "f000ffd1-0451-4000-b000-000000000000":
            case "00002a06-0000-1000-8000-00805f9b34fb":
                if (writeCharacteristic2 == null) {
                    // Fails without writing when writeCharacteristic2 was not found during
                    // discovery or was cleared on disconnect.
                    error("\"%s\" was not properly initialized!", uuid);
                    return false;
                }
                trace("Writting %s to \"%s\" ...", MiscUtils.toHexString(data), uuid);
                // Both UUIDs write to the same writeCharacteristic2, so the caller's choice
                // between them does not select a different characteristic.
                boolean success = writeFrameWithType(writeCharacteristic2, data, 1);
                trace("Write to \"%s\" %s", uuid, success ? "success" : "failed!");
                return success;
        }
        return super.readCharacteristicByUuid(uuid, data);
    }

    @Override
    public void onValueRead(BluetoothGattCharacteristic chara, byte[] data, int status) {
        trace("onCharacteristicRead(\"%s\", %d)", chara.getUuid().toString(), status);
        trace("Characteristic value: %s", MiscUtils.toHexString(data));
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // callback must actually be a DataCallback, or the cast throws. A failed read is
            // reported through onSendFailed with the GATT status.
            if (callback != null) {
                ((DataCallback) callback).onReceive(chara.getUuid().toString(), data);
            }
        } else {
            if (callback != null) {
                ((DataCallback) callback).onSendFailed(status, chara.getUuid().toString());
            }
        }
    }

    @Override
    public void onValueChanged(BluetoothGattCharacteristic chara, byte[] data) {
        if (callback != null) {
            ((DataCallback) callback).onReceive(chara.getUuid().toString(), data);
        }
    }

    @Override
    public void onWriteComplete(BluetoothGattCharacteristic chara, int status) {
        verbose("onCharacteristicWrite(\"%s\", %d)", chara.getUuid().toString(), status);
        verbose("Characteristic value: %s", MiscUtils.toHexString(chara.getValue()));
        // On success, the characteristic's current value is passed back as the sent bytes.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (callback != null) {
                ((DataCallback) callback).onSendSucc(chara.getUuid().toString(), chara.getValue());
            }
        } else {
            if (callback != null) {
                ((DataCallback) callback).onSendFailed(status, chara.getUuid().toString());
            }
        }
    }

    @Override
    public void onDisconnecting() {
        // Clears per-connection discovery state and drops callback, so later events reach no
        // DataCallback until it is set again.
        writeCharacteristic2 = null;
        hasFff0Service = false;
        hasOadService = false;
        callback = null;
    }
}
