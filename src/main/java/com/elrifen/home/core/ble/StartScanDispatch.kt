/*
 * Notifies the current scan listener, if any, that scanning has begun.
 */
package com.elrifen.home.core.ble

internal fun dispatchStartScan() {
    BleManager.scanListener?.onScanStarted()
}
