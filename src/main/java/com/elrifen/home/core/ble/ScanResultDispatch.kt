/*
 * Forwards each scan result's device, RSSI and full result to the listener and to bleCallback,
 * each if set.
 */
package com.elrifen.home.core.ble

import android.bluetooth.le.ScanResult

internal fun dispatchScanResult(result: ScanResult) {
    BleManager.scanListener?.let {
        it.onDeviceFound(result.device, result.rssi, result)
    }
    BleManager.bleCallback?.onDeviceFound(result.device, result.rssi, result)
}
