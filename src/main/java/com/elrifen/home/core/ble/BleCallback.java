/*
 * The party that BleManager tells of each device its scans find, whoever started the scan (the
 * auto-unlock service, set as BleManager.bleCallback while it scans).
 */
package com.elrifen.home.core.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

public interface BleCallback {

    void onDeviceFound(BluetoothDevice device, int rssi, ScanResult result);
}
