/*
 * Forwards each scan result's device, RSSI and full result to the listener, if one is set.
 */
package com.elrifen.home.core.ble

import android.bluetooth.le.ScanResult

internal fun dispatchScanResult(result: ScanResult) {
    BleManager.scanListener?.let {
        it.onDeviceFound(result.device, result.rssi, result)
    }
}
