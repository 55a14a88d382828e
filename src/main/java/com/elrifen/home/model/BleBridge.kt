/*
 * A scanned BLE gateway that reads its device ID from the advertisement and tracks its bind
 * status, which decides whether it may be paired.
 */
package com.elrifen.home.model

import android.bluetooth.BluetoothDevice
import com.elrifen.home.util.MiscUtils
import com.philips.home.R

class BleBridge(bluetoothDevice: BluetoothDevice, scanRecord: ByteArray?) : BleDevice(bluetoothDevice, scanRecord) {

    val scanResult = BleBridgeScanResult(scanRecord)
    var status = BindStatus.UNKNOWN
    var msg: String = MiscUtils.getStringRes(R.string.device_unknow)
    var rebindable = false

    /**
     * Pairing is allowed when the device is unbound or bound to this user, and also when another
     * user bound it but rebindable is set.
     */
    override val isPairable: Boolean
        get() = status == BindStatus.IDEL || status == BindStatus.BOUND_BY_MYSELF || (status == BindStatus.BOUND_BY_OTHERS && rebindable)

    override fun parseDeviceID(): String {
        return scanResult.deviceID
    }

    override fun parseDeviceType(): DeviceType {
        return DeviceType.BLE_GATEWAY
    }
}
