/*
 * Tells the listener that scanning stopped, then clears it so later events go nowhere.
 */
package com.elrifen.home.core.ble

internal fun dispatchStopScan() {
    BleManager.scanListener?.onScanStopped()
    BleManager.scanListener = null
}
