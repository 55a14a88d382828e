/*
 * Sends outgoing frames addressed to the ffe9 UUID through writeCharacteristic and leaves every
 * other UUID to the base BleTransceiver.
 */
package com.elrifen.home.business.bluetooth

import android.bluetooth.BluetoothGattCharacteristic
import com.elrifen.home.core.ble.BleTransceiver
import com.elrifen.home.util.MiscUtils

abstract class BleWriteTransceiver : BleTransceiver() {

    /**
     * For ffe9 it returns the result of a default-type write, or false after logging when
     * writeCharacteristic is unset; bytes must be non-null for that UUID.
     */
    override fun readCharacteristicByUuid(uuid: String, bytes: ByteArray?): Boolean {
        return if (uuid == "0000ffe9-0000-1000-8000-00805f9b34fb") {
            // WRITE CHARACTERISTIC UUID
            writeCharacteristic?.let { characteristic ->
                verbose("Writting ${MiscUtils.toHexString(bytes)} to \"${uuid}\" ...")
                writeFrameWithType(characteristic, bytes!!, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
            } ?: run {
                error("\"${uuid}\" was not properly initialized!")
                false
            }
        } else {
            super.readCharacteristicByUuid(uuid, bytes)
        }
    }

}
