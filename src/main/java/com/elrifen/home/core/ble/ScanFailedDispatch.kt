/*
 * Forwards a scan error code to the current scan listener, then clears it.
 */
package com.elrifen.home.core.ble

internal fun dispatchScanFailed(errorCode: Int) {
    BleManager.scanListener?.onScanError(errorCode)
    BleManager.scanListener = null
}
