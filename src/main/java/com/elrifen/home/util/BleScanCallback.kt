/*
 * Relays BLE scan events from BleManager to the owning BluetoothScanner: each event is logged
 * through scanner.verbose and then mapped to one call on scanner.listener. That listener may be
 * null, in which case only the log line is written.
 */
package com.elrifen.home.util

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import com.elrifen.home.core.ble.BleScanListener

class BleScanCallback(
    val scanner: BluetoothScanner
) : BleScanListener {
    override fun onScanStarted() {
        scanner.verbose("onStartScan")
        scanner.listener?.onScanStarted()
    }

    override fun onDeviceFound(device: BluetoothDevice, rssi: Int, result: ScanResult) {
        val deviceName = device.name
        // A missing scan record is logged as an empty hex string.
        val scanBytes = result.scanRecord?.bytes ?: ByteArray(0)
        val scanRecord = MiscUtils.toHexString(scanBytes)
        scanner.verbose("onScan(\"$deviceName\", $rssi dbm, $scanRecord)")
        scanner.listener?.onScanResult(device, result)
    }

    override fun onScanStopped() {
        scanner.verbose("onStopScan")
        scanner.listener?.onScanFinished()
    }

    override fun onScanError(errorCode: Int) {
        scanner.verbose("onScanFail($errorCode)")
        scanner.listener?.onStopped()
    }
}
