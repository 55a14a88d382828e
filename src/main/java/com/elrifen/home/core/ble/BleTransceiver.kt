/*
 * Manages the lifecycle of one GATT connection for subclasses. connect() opens GATT, and the
 * callback runs service discovery. It hands each service to onServiceDiscovered(), then drains
 * its descriptor queue one write at a time. When the queue is empty it marks the link CONNECTED
 * and calls onConnected(). Status moves from IDEL to CONNECTING to CONNECTED; a disconnect event,
 * or disconnect() before setup finishes, returns it to IDEL through resetConnection(), which
 * clears every per-connection field. Reads, writes, MTU changes and notifications arrive on the
 * GATT callback and are passed on to abstract hooks.
 */
package com.elrifen.home.core.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.os.Build
import com.elrifen.home.base.BaseApplication
import com.elrifen.home.base.BaseProcessObject
import com.elrifen.home.model.AlfredError
import com.elrifen.home.util.MiscUtils
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue

@SuppressLint("MissingPermission")
abstract class BleTransceiver : BaseProcessObject() {
    /**
     * Each transceiver keeps its own queue for its own connection. writeNextDescriptor() drains
     * it one descriptor per onDescriptorWrite callback, since GATT accepts only one outstanding
     * operation at a time.
     */
    @JvmField
    val descriptorQueue = ConcurrentLinkedQueue<BluetoothGattDescriptor>()

    fun enqueueDescriptor(descriptor: BluetoothGattDescriptor) {
        // Locks the same monitor as writeNextDescriptor(), so an add cannot slip between its
        // empty check and its poll.
        synchronized(descriptorQueue) {
            descriptorQueue.add(descriptor)
        }
    }

    /**
     * IDEL means there is no GATT handle. CONNECTING lasts from connectGatt until the descriptor
     * setup ends. CONNECTED is set only once the descriptor queue is empty.
     */
    enum class STATUS {
        IDEL, CONNECTING, CONNECTED
    }

    val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            trace("onConnectionStateChange(status $status to $newState)")
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    trace("GATT connected")
                    // Uses the stored handle, not the callback's gatt argument, so discovery is
                    // skipped if resetConnection() has already nulled it.
                    this@BleTransceiver.gatt?.discoverServices()
                    trace("GATT start to discovery services ...")
                    // onConnected() is called from writeNextDescriptor() after all queued descriptors have been written
                }

                BluetoothProfile.STATE_DISCONNECTED -> {
                    trace("GATT disconnected")
                    // Handles both remote drops and confirmations of disconnect(); the status
                    // argument is never inspected.
                    resetConnection()
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            trace("onServicesDiscovered(status $status)")
            // A failed discovery disconnects instead of resetting directly, so cleanup happens in
            // the STATE_DISCONNECTED branch that follows.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                error("onServicesDiscovered with unsuccess status!")
                this@BleTransceiver.gatt?.disconnect()
                return
            }
            for (service in gatt.services) {
                trace("| We found GATT Service \"${service.uuid}\"")
                for (characteristic in service.characteristics) {
                    trace("|-- With Characteristic \"${characteristic.uuid}\"")
                }
                // Called once per service, after its characteristics are logged, so subclasses can
                // pick characteristics and enqueue descriptors before the write chain starts.
                onServiceDiscovered(service)
            }
            // Starts the descriptor chain; if nothing was queued, setup completes at once and
            // onConnected() runs here.
            writeNextDescriptor()
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            // The older overload reads the value from the characteristic and funnels into the
            // newer overload, so subclasses see a single path.
            onCharacteristicRead(gatt, characteristic, characteristic.value, status)
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray,
            status: Int
        ) {
            debug("onCharacteristicRead(\"${characteristic.uuid}\", $status)")
            debug("Characteristic value: ${MiscUtils.toHexString(value)}")
            this@BleTransceiver.onValueRead(characteristic, value, status)
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            debug("onCharacteristicWrite(\"${characteristic.uuid}\", $status)")
            this@BleTransceiver.onWriteComplete(characteristic, status)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            debug("onDescriptorWrite(\"${descriptor.uuid}\", $status)")
            debug("Descriptor value: ${MiscUtils.toHexString(descriptor.value)}")
            // Every finished write pulls the next descriptor whether or not it succeeded; the
            // status is only logged, so a failed write does not stop setup.
            writeNextDescriptor()
        }

        // Older nullable overload: valid arguments take the same dispatch path as the
        // three-argument overload, and anything else is only logged.
        override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
            if (gatt != null && characteristic != null) {
                dispatchCharacteristicChanged(characteristic, characteristic.value)
                return
            }
            error("onCharacteristicChanged receive illegal arguments!")
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            dispatchCharacteristicChanged(characteristic, value)
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            debug("onMtuChanged($mtu, $status)")
            // Called whatever the status, so the subclass proceeds whether the MTU was accepted or
            // not.
            this@BleTransceiver.onMtuDone()
        }
    }

    private fun dispatchCharacteristicChanged(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        debug("onCharacteristicChanged(\"${characteristic.uuid}\")")
        debug("Characteristic value: ${MiscUtils.toHexString(value)}")
        onValueChanged(characteristic, value)
    }

    /**
     * device, listener and gatt are set together by a successful connect() and cleared together by
     * resetConnection().
     */
    var device: BluetoothDevice? = null
    var listener: BleConnectionListener? = null
    var gatt: BluetoothGatt? = null
    /**
     * In this class these are only cleared, on reset.
     */
    var writeCharacteristic: BluetoothGattCharacteristic? = null
    var notifyCharacteristic: BluetoothGattCharacteristic? = null
    var status = STATUS.IDEL

    /**
     * onConnected() runs while the descriptorQueue lock is held, and onDisconnecting() runs before
     * any connection field is cleared.
     */
    abstract fun onServiceDiscovered(service: BluetoothGattService)
    abstract fun onConnected()
    abstract fun onMtuDone()
    abstract fun onDisconnecting()
    abstract fun onValueChanged(characteristic: BluetoothGattCharacteristic, value: ByteArray)
    abstract fun onValueRead(characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int)
    abstract fun onWriteComplete(characteristic: BluetoothGattCharacteristic, status: Int)

    /**
     * True only after descriptor setup has finished and before resetConnection() runs.
     */
    fun isConnected() = gatt != null && status == STATUS.CONNECTED

    fun connect(device: BluetoothDevice, listener: BleConnectionListener?): Boolean {
        // Any state other than IDEL rejects the call with CONNECTION_BUSYING, so reusing an
        // instance requires a disconnect first.
        if (status != STATUS.IDEL) {
            error("Transceiver is working already!(${status})")
            listener?.onConnectionError(device, AlfredError.CONNECTION_BUSYING)
            return false
        }
        trace("Connecting to the Bluetooth device \"${device.address}\" ...")
        // autoConnect is false, so one direct attempt is made. An exception from connectGatt
        // leaves gatt unassigned and falls through to the CONNECTION_CREATE_FAILED path.
        try {
            gatt = device.connectGatt(
                BaseApplication.getInstance().applicationContext, false, gattCallback
            )
        } catch (e: Exception) {
        }
        if (gatt != null) {
            // Device and listener are stored only on success, so the failure path reports to the
            // passed listener without keeping it.
            status = STATUS.CONNECTING
            this.device = device
            this.listener = listener
            return true
        }
        listener?.onConnectionError(device, AlfredError.CONNECTION_CREATE_FAILED)
        return false
    }

    fun resetConnection() {
        // Status drops to IDEL before the hook runs; onDisconnecting() can still see gatt and the
        // characteristics, which are cleared afterwards.
        status = STATUS.IDEL
        onDisconnecting()
        descriptorQueue.clear()
        writeCharacteristic = null
        notifyCharacteristic = null
        val success = try {
            // Looks up a public no-argument method named refresh on the runtime GATT class and
            // invokes it. A missing method, a thrown exception or a non-Boolean return all give
            // false, which is only logged.
            gatt?.let { gatt -> gatt.javaClass.getMethod("refresh").invoke(gatt) } as? Boolean ?: false
        } catch (e: Exception) {
            false
        }
        trace("Refresh device cache ${if (success) "success" else "failed!"}")
        // close() releases the handle after the refresh attempt. The listener is told last, with
        // device still set, and then both are dropped.
        gatt?.close()
        gatt = null
        listener?.onDeviceDisconnected(device)
        listener = null
        device = null
    }

    fun writeNextDescriptor() {
        synchronized(descriptorQueue) {
            // This is the only place where status becomes CONNECTED. With an empty queue from the
            // start, onConnected() runs straight from onServicesDiscovered().
            if (descriptorQueue.isEmpty()) {
                trace("descriptorQueue is empty")
                //last descriptor has been done, all setup complete
                status = STATUS.CONNECTED
                onConnected()
                return
            }
            // Issues one write and returns; a refused write moves on to the next one at once.
            val descriptor = descriptorQueue.poll()
            if (descriptor != null) {
                val uuid = descriptor.uuid
                val result = gatt?.writeDescriptor(descriptor)
                trace("GATT writeDescriptor \"$uuid\" $result")
                if (result == false) writeNextDescriptor()
            }
        }
    }

    fun disconnect() {
        // Needs both the handle and the device; after a reset both are null and the call only
        // logs.
        if (gatt === null || device === null) {
            error("Transceiver is not working!")
            return
        }
        trace("Disconnecting from the Bluetooth device \"${device?.address}\" ...")
        // Before setup completes (CONNECTING), cleanup runs at once through resetConnection()
        // without waiting for the stack.
        if (status == STATUS.CONNECTED) {
            gatt?.disconnect()
            //disconnect confirm in onConnectionStateChange() callback
        } else {
            resetConnection()
        }
    }

    /**
     * The first service holding a characteristic with this UUID wins, so a duplicate in a later
     * service is never read. UUID.fromString throws IllegalArgumentException on a malformed
     * string.
     */
    open fun readCharacteristicByUuid(uuid: String, value: ByteArray?): Boolean {
        val gatt = gatt ?: return false
        trace("Checking characteristic \"$uuid\" ...")
        var targetCharacteristic: BluetoothGattCharacteristic? = null
        // search all services' characteristics
        for (gattService in gatt.services) {
            val characteristic = gattService.getCharacteristic(UUID.fromString(uuid))
            if (characteristic != null) {
                targetCharacteristic = characteristic
                break //match
            }
        }

        if (targetCharacteristic == null) {
            error("Can't find characteristic \"$uuid\" in current device!")
            return false
        }
        // true only means the read was queued; the data arrives later through onValueRead().
        val readResult = gatt.readCharacteristic(targetCharacteristic)
        trace("Read from \"$uuid\" ${if (readResult) "success" else "failed!"}")
        return readResult
    }

    fun requestMtu(mtu: Int) {
        // A null gatt counts as a failure. When the request is not issued, onMtuDone() runs at
        // once so the setup flow goes on; otherwise it comes from onMtuChanged().
        val result = gatt?.requestMtu(mtu) ?: false
        trace("Change MTU to $mtu ${if (result) "success" else "failed!"}")
        if (!result) {
            onMtuDone()
        }
    }

    fun readCharacteristic(uuid: String, value: ByteArray?): Boolean {
        if (gatt == null) {
            error("Transceiver is not working!")
            return false
        }
        // Rejects an empty UUID before it reaches UUID.fromString; gatt is checked again inside
        // readCharacteristicByUuid().
        return if (uuid.isNotEmpty()) {
            readCharacteristicByUuid(uuid, value)
        } else {
            error("Illegal parameter!")
            false
        }
    }

    fun enableNotification(characteristic: BluetoothGattCharacteristic): Boolean {
        // Only enables local delivery; enabling notifications on the device needs a separate
        // descriptor write, such as one through the descriptor queue.
        return gatt?.setCharacteristicNotification(characteristic, true) ?: false
    }

    fun writeFrame(characteristic: BluetoothGattCharacteristic, value: ByteArray): Boolean {
        return writeFrameWithType(characteristic, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
    }

    fun writeFrameWithType(
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        writeType: Int
    ): Boolean {
        val result: Boolean
        // API 33 and later take the value directly and return a status code. A null gatt maps to
        // GATT_WRITE_NOT_PERMITTED, and any code other than GATT_SUCCESS gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val r = gatt?.writeCharacteristic(characteristic, value, writeType)
                ?: BluetoothGatt.GATT_WRITE_NOT_PERMITTED
            debug(">>> Write to \"${characteristic.uuid}\" return $r}")
            result = r == BluetoothGatt.GATT_SUCCESS
        } else {
            // Older APIs send whatever value and write type the characteristic object holds, so
            // both are stored on it just before the write.
            @Suppress("DEPRECATION")
            characteristic.value = value
            @Suppress("DEPRECATION")
            characteristic.writeType = writeType
            @Suppress("DEPRECATION")
            result = gatt?.writeCharacteristic(characteristic) ?: false
            debug(">>> Write to \"${characteristic.uuid}\" ${if (result) "success" else "failed!"}")
        }
        // true only means the write was accepted for sending; completion is reported later through
        // onWriteComplete().
        return result
    }
}
