/*
 * Drives Wi-Fi provisioning over Bluetooth as a fixed chain of steps on one shared transceiver
 * instance: SSID, password, token, language, region, then a success notice, an end command and a
 * stop. The caller fills the companion fields and pendingCallback before the process runs, because
 * each step reads them only when it executes. A step queues a command, and the step after it
 * begins only when onTaskSucceeded sees that command's last split, or when a step advances by
 * itself. Failures reach the callback only before the success step. The callback is cleared after
 * one use or on disconnect, so it fires at most once.
 */
package com.elrifen.home.business.jalvinex

import com.elrifen.home.business.bluetooth.AjcBleTransceiver
import com.elrifen.home.business.bluetooth.toHexByte
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.BleBridge

/**
 * 按步骤通过蓝牙向设备下发WiFi配网信息的传输器。
 */
class AjcIotTransceiver : AjcBleTransceiver<BleBridge>() {
    /**
     * The steps are registered once, in the companion's init, on the single shared instance, so
     * every run reuses the same step list and the same field values.
     */
    companion object {
        val instance = AjcIotTransceiver()

        // region Runtime data

        var pendingCallback: JalviNexCallback? = null

        /**
         * A null value is sent as an empty string rather than skipping the step.
         */
        var ssid: String? = null
        var password: String? = null
        var token: String? = null
        var language: String? = null
        var region: String? = null

        // Index of the success step; failures before it are reported to the callback.
        private var successStepIndex = -1

        // endregion

        // region Tasks

        init {
            instance.warn("----------- Process initializing -----------")

            // This resets the step counter, so no step runs until the process is started.
            instance.stepIndex = -1
            instance.lastCommandResponseId = 0

            // 蓝牙下发WiFi的SSID
            instance.addStep({
                instance.trace(">>>>> bluetoothSendHotspotSSID <<<<<")
                val data = (ssid ?: "").toByteArray()
                // SSID and password go as split tasks, so several packets may be sent before
                // onTaskSucceeded advances to the next step.
                instance.addTaskSplit(0x01, data)
            }, false)

            // 蓝牙下发WiFi的Password
            instance.addStep({
                instance.trace(">>>>> bluetoothSendHotspotPassword <<<<<")
                val data = (password ?: "").toByteArray()
                instance.addTaskSplit(0x02, data)
            }, false)

            // 蓝牙下发Token
            instance.addStep({
                instance.trace(">>>>> bluetoothSendToken <<<<<")
                val data = (token ?: "").toByteArray()
                instance.addTask(0x03, data)
            }, false)

            // 蓝牙下发Language
            instance.addStep({
                instance.trace(">>>>> bluetoothSendLanguage <<<<<")
                val bytes1 = (language ?: "").toByteArray()
                val bytes2 = ByteArray(1 + bytes1.size)
                // Language and region are prefixed with their byte length, so "en" becomes [2,
                // 'e', 'n']; the length is held in one byte.
                bytes2[0] = bytes1.size.toByte()
                bytes1.copyInto(bytes2, 1)
                instance.addTask(0x04, bytes2)
            }, false)

            // 蓝牙下发Region
            instance.addStep({
                instance.trace(">>>>> bluetoothSendRegion <<<<<")
                val bytes1 = (region ?: "").toByteArray()
                val bytes2 = ByteArray(1 + bytes1.size)
                bytes2[0] = bytes1.size.toByte()
                bytes1.copyInto(bytes2, 1)
                instance.addTask(0x05, bytes2)
            }, false)

            // The returned index marks the boundary used by onTaskFailed, because errors at or
            // after this point no longer reach the caller.
            successStepIndex = instance.addStep({
                instance.trace(">>>>> bluetoothSendSuccess <<<<<")

                // The callback runs on the main task thread and is then cleared, so a later error
                // cannot also report.
                instance.runTaskMain {
                    pendingCallback?.onSuccess()
                    pendingCallback = null
                }

                // 跳转至下一命令
                instance.advanceStepDelayed(0)
            }, false)

            instance.addStep({
                instance.trace(">>>>> bluetoothSendEnd <<<<<")

                // 发送结束命令
                instance.addTask(0xEE, byteArrayOf())
            }, false)

            instance.addStep({
                instance.stopProcess()
            }, false)

            // endregion
        }
    }

    override fun onDisconnecting() {
        super.onDisconnecting()
        pendingCallback = null
    }

    /**
     * Failures at the end command or later are only logged, because success has already been
     * reported.
     */
    override fun onTaskFailed(task: Task, error: AlfredError) {
        warn("<<< CMD ${task.command.toHexByte()} transfer failed! ( ${task.splitIndex} / ${task.splitTotal} )")

        // Notify only while the process has not reached the success step.
        if (stepIndex in 0 until successStepIndex) {
            interruptProcess(error.toDescription())
            runTaskMain {
                pendingCallback?.onError(error)
                pendingCallback = null
            }
        }
    }

    override fun onTaskSucceeded(task: Task) {
        trace("<<< CMD ${task.command.toHexByte()} transfer success! ( ${task.splitIndex} / ${task.splitTotal} )")
        if (task.splitIndex == task.splitTotal) {
            // Last split of the command sent; advance to the next step.
            if (stepIndex >= 0) {
                advanceStepDelayed(0)
            }
        }
    }
}
