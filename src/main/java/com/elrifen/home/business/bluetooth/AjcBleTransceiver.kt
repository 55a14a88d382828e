/*
 * Runs a one-at-a-time command queue over a BLE GATT link. addTask and addTaskSplit build tasks
 * into 20-byte packets and queue them. A single-thread scheduler started in onConnected polls
 * every 250 ms and writes the head task, again after 5 s without a reply, and fails it after 3
 * retries. onValueChanged removes that head when a notification echoes its sequence byte, and
 * reports the result through onTaskSucceeded or onTaskFailed. A second scheduler queues a 0x11
 * heartbeat every 8 s while the queue is empty, and onDisconnecting stops both schedulers and
 * empties the queue so queued tasks never carry over to the next connection.
 */
package com.elrifen.home.business.bluetooth

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import androidx.activity.j_2
import com.elrifen.home.core.ble.BleTransceiver
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.BleDevice
import com.elrifen.home.util.MiscUtils
import kotlinx.coroutines.runBlocking
import java.math.BigInteger
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Formats a value as two uppercase hex digits, e.g. 17 becomes "0x11".
 */
fun Number.toHexByte(): String = String.format("0x%02X", this)

abstract class AjcBleTransceiver<DEV : BleDevice>: BleTransceiver() {
    val taskQueue = LinkedBlockingQueue<Task>()
    /**
     * Hands the head task to handleTasksBody, which sends it and sends it again each 5 s without a
     * reply, failing it after 3 retries; the next one waits until the head leaves the queue.
     */
    private val handleTasks = Runnable {
        // Failures while handling the queue are ignored; the next scheduled run tries again
        try {
            runBlocking {
                @Suppress("UNCHECKED_CAST")
                (this@AjcBleTransceiver as AjcBleTransceiver<BleDevice>).handleTasksBody()
            }
        } catch (e: Exception) {
        }
    }
    // Heartbeat command, answered with value[3] == 0x11 in onValueChanged
    private val heartbeatRunner = j_2(this, 7)

    private var taskService: ScheduledExecutorService? = null
    private var heartbeatService: ScheduledExecutorService? = null
    var connectedDevice: DEV? = null
    var lastCommandResponseId = 0

    companion object {
        const val initialTag = 0

        /**
         * Formats a value as two uppercase hex digits, e.g. 17 becomes "0x11".
         */
        fun toHexByte(number: Number): String = String.format("0x%02X", number)
    }

    /**
     * Only service fac1 is handled. fac2 is kept as notifyCharacteristic, the target of outgoing
     * packets in readCharacteristicByUuid, while fac3 is kept as writeCharacteristic and gets
     * notifications enabled on each descriptor; failures are only logged.
     */
    final override fun onServiceDiscovered(service: BluetoothGattService) {
        when (service.uuid.toString()) {
            "0000fac1-0000-1000-8000-00805f9b34fb" -> {
                notifyCharacteristic = service.getCharacteristic( UUID.fromString("0000fac2-0000-1000-8000-00805f9b34fb") )
                if (notifyCharacteristic == null)
                    error("ble write service missing characteristic \"0000fac2-0000-1000-8000-00805f9b34fb\"!")
                writeCharacteristic = service.getCharacteristic( UUID.fromString("0000fac3-0000-1000-8000-00805f9b34fb") )
                writeCharacteristic?.let { characteristic ->
                    if (enableNotification(characteristic)) {
                        characteristic.descriptors.forEach { descriptor ->
                            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            enqueueDescriptor(descriptor)
                        }
                    } else error("GATT setCharacteristicNotification failed!")
                } ?: error("ble notify service missing characteristic \"0000fac3-0000-1000-8000-00805f9b34fb\"!")
            }
        }
    }

    /**
     * For the fac2 UUID this writes bytes with a default (with-response) write and returns that
     * write's result, so bytes must be non-null there.
     */
    final override fun readCharacteristicByUuid(uuid: String, bytes: ByteArray?): Boolean {
        return if (uuid == "0000fac2-0000-1000-8000-00805f9b34fb") {
            notifyCharacteristic?.let { characteristic ->
                debug(">>> Writting ${MiscUtils.toHexString(bytes)} to \"${uuid}\" ...")
                writeFrameWithType(characteristic, bytes!!, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
            } ?: run {
                error("\"${uuid}\" was not properly initialized!")
                false
            }
        } else
            super.readCharacteristicByUuid(uuid, bytes)
    }

    final override fun onValueChanged(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        // Shorter frames are ignored because the checks below read up to index 4.
        if (value.size < 5) return
        taskQueue.peek()?.let { task ->
            val data = MiscUtils.toHexString(value)
            debug("<<< Checking Task-${task.sequence} for incoming response $data")
            // A frame whose sequence byte differs leaves the head task in place, so a stray or
            // late reply cannot complete the wrong task.
            if (value[1] != task.sequence.toByte()) {
                warn("<<< Task-${task.sequence} checking response sequence failed! (RESP-${value[1]})")
                return
            }
            // A heartbeat reply removes the head without calling either task callback; for other
            // commands byte 4 is the status, 0 meaning success.
            if (value[3].toInt() == 0x11) {
                debug("Heart beating sent successfully!")
            } else {
                when (value[4].toInt()) {
                    0 -> onTaskSucceeded(task)
                    else -> {
                        warn("Task-${task.sequence} (${toHexByte(task.command)}) receive error response (${toHexByte(value[4])})!")
                        onTaskFailed(task, AlfredError.BLE_REQUEST_FAILURE)
                    }
                }
            }
            // Removing the head here is what lets handleTasks send the next task.
            taskQueue.poll()
        }
    }

    final override fun onValueRead(characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {}

    final override fun onWriteComplete(characteristic: BluetoothGattCharacteristic, status: Int) {}

    final override fun onMtuDone() {}

    final override fun onConnected() {
        // Schedulers are created only when absent or shut down, so a repeated onConnected starts
        // no second poller or heartbeat.
        if (taskService == null || taskService?.isShutdown == true) {
            verbose("Activating taskService ...")
            taskService = Executors.newScheduledThreadPool(1)
            taskService?.scheduleWithFixedDelay(handleTasks, 0, 250, TimeUnit.MILLISECONDS)
        } else verbose("taskService is running, skip!")
        if (heartbeatService == null || heartbeatService?.isShutdown == true) {
            heartbeatService = Executors.newSingleThreadScheduledExecutor()
            heartbeatService?.scheduleWithFixedDelay(heartbeatRunner, 500, 8000, TimeUnit.MILLISECONDS)
        }
        listener?.onDeviceConnected(device)
    }

    override fun onDisconnecting() {
        if (heartbeatService?.isShutdown == false)
            heartbeatService?.shutdownNow()
        heartbeatService = null
        // The queue is cleared only on this branch, when the task scheduler had not already been
        // shut down.
        if (taskService?.isShutdown == true) {
            verbose("taskService is not running, skip!")
        } else {
            verbose("Deactivating taskService ...")
            taskService?.shutdownNow()
            taskService = null
            taskQueue.clear()
        }
        connectedDevice = null
        listener?.onDeviceDisconnected(device)
        listener = null
    }

    abstract fun onTaskSucceeded(task: Task)
    abstract fun onTaskFailed(task: Task, error: AlfredError)

    fun addTask(command: Int, payload: ByteArray) {
        runTaskIO { taskQueue.put(Task(command = command, payload = payload)) }
    }

    /**
     * Splits data into 14-byte chunks, each sent as a 16-byte payload: byte 0 is the total data
     * length cut to a byte, byte 1 the 1-based chunk index, bytes 2 to 15 the chunk, zero-padded.
     * Example: 30 bytes gives chunks of 14, 14 and 2; empty data queues nothing.
     */
    fun addTaskSplit(command: Int, data: ByteArray) {
        val splitTotal: Int = if (data.size % 14 == 0) data.size / 14 else (data.size / 14) + 1
        debug("| Split \"${MiscUtils.toHexString(data)}\" (${data.size}bytes) to $splitTotal packages")
        val taskList = arrayListOf<Task>()
        for (index in 0 until splitTotal) {
            // Only the last chunk can be short; with 28 bytes both chunks hold 14 because 2 * 14
            // <= 28.
            val members: Int = if ((index + 1) * 14 <= data.size) 14
            else data.size % 14
            debug("|-- PKG-${(index + 1)} contains $members bytes data")
            val payload = ByteArray(16).also {
                it[0] = data.size.toByte()
                it[1] = (index + 1).toByte()
                val startPos = index * 14
                debug("|-- PKG-${(index + 1)} arraycopy from payload start at pos$startPos ...")
                System.arraycopy(data, startPos, it, 2, members)
                debug("|-- PKG-${(index + 1)} ${MiscUtils.toHexString(it)}")
            }
            taskList.add(Task(command = command, payload = payload, splitTotal = splitTotal, splitIndex = index + 1))
        }
        runTaskIO { taskQueue.addAll(taskList) }
    }

    data class Task(
        val uuid: String = "0000fac2-0000-1000-8000-00805f9b34fb",
        val command: Int,
        val payload: ByteArray = byteArrayOf(),
        val splitTotal: Int = 1,
        val splitIndex: Int = 1,
        val encrypted: Boolean = false,
        val sequence: Int = run {
            /**
             * The counter is shared by all tasks and cycles 1 to 255: after 255 the next task gets
             * 1, never 0.
             */
            synchronized(Task.Companion) {
                sequenceCounter++
                if (sequenceCounter > 0xff) sequenceCounter = 1
                sequenceCounter
            }
        },
        val checkSum: Byte = payload.run {
            // The checksum is the low byte of the sum of the payload's signed bytes: 0x80 and 0x01
            // sum to -127, whose hex "ffffff81" ends in "81", giving 0x81. An empty payload gives
            // 0.
            if (isNotEmpty()) {
                var num = 0
                forEach { number ->
                    num += number.toInt()
                }
                val hexStr = Integer.toHexString(num)
                val str = if (hexStr.length > 2) hexStr.substring(hexStr.length - 2, hexStr.length) else hexStr
                BigInteger(str, 16).toByte()
            } else 0
        }
    ) {
        // Frame layout: byte 0 is 0, byte 1 the sequence, byte 2 the checksum, byte 3 the command,
        // bytes 4 to 19 the payload; payload past 16 bytes is left out of the frame but still
        // counted in the checksum.
        val packet: ByteArray = ByteArray(20)
        // 0 means not yet sent; handleTasks sets it on writing.
        var startTime = 0L
        var retryCount = 0

        init {
            packet.also {
                it[0] = 0.toByte()
                it[1] = sequence.toByte()
                it[2] = checkSum
                it[3] = command.toByte()
                val length = payload.size
                System.arraycopy(payload, 0, packet, 4, if (length <= 16) length else 16)
            }
        }

        companion object {
            var sequenceCounter = 0
        }
    }
}
