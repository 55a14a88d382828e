/*
 * Callbacks that report the link state of one BluetoothDevice: connection, disconnection, a
 * failure carried as an AlfredError, and finished service discovery.
 */
package com.elrifen.home.core.ble;

import android.bluetooth.BluetoothDevice;

import com.elrifen.home.model.AlfredError;

public interface BleConnectionListener {

    void onDeviceConnected(BluetoothDevice device);
    void onDeviceDisconnected(BluetoothDevice device);
    void onConnectionError(BluetoothDevice device, AlfredError error);
    void onServicesDiscovered(BluetoothDevice device);
}
