/*
 * Base class for scanned BLE devices; it keeps the device's name, MAC and scan record and leaves
 * ID and type parsing to subclasses.
 */
package com.elrifen.home.model

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import com.elrifen.home.base.BaseTaskObject

@SuppressLint("MissingPermission")
abstract class BleDevice(val bluetoothDevice: BluetoothDevice, val scanRecord: ByteArray?) : BaseTaskObject() {

    val name = bluetoothDevice.name
    val mac = bluetoothDevice.address
    /**
     * Lazy, so the parse runs on first access, after subclass fields such as a parsed scan result
     * have been initialised.
     */
    val deviceType: DeviceType by lazy { parseDeviceType() }
    val deviceID: String by lazy { parseDeviceID() }

    abstract fun parseDeviceID(): String
    abstract fun parseDeviceType(): DeviceType
    abstract val isPairable: Boolean
}
