/*
 * Helpers for AjcBleTransceiver<BleDevice> that put tasks on its queue and drive the task at the
 * head of the queue through sending, a 5-second timeout and a limited number of retries. The head
 * task stays on the queue while it waits and is removed here only when it is abandoned.
 */
package com.elrifen.home.business.bluetooth

import com.elrifen.home.business.bluetooth.AjcBleTransceiver.Task
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.BleDevice
import com.elrifen.home.util.formatDateString
import java.util.TimeZone

/**
 * The task goes on the queue as a single unsplit packet.
 */
internal fun AjcBleTransceiver<BleDevice>.addTaskBody(command: Int, payload: ByteArray) {
    taskQueue.put(Task(command = command, payload = payload))
}

internal fun AjcBleTransceiver<BleDevice>.addTaskSplitBody(splits: List<Task>) {
    splits.forEach { taskQueue.put(it) }
}

/**
 * 处理队列头部的任务：正在发送且未超时则等待；超时则重试，重试次数过多则放弃并通知失败；否则发送该任务。
 */
internal fun AjcBleTransceiver<BleDevice>.handleTasksBody() {
    val currentTask = taskQueue.peek() ?: return

    val now = System.currentTimeMillis()
    val startTime = currentTask.startTime
    val cmd = currentTask.command
    val sn = currentTask.sequence

    // A startTime of 0 means the task has not been sent yet, so it is sent at once without
    // counting a retry.
    if (startTime > 0) {
        // Still within the 5 s window of the current round.
        if (now - startTime < 5000L) {
            return
        }
        warn("Task-$sn (${cmd.toHexByte()}) is running timeout!(since ${currentTask.startTime.formatDateString(TimeZone.getDefault())})")
        currentTask.retryCount++
        if (currentTask.retryCount > 3) {
            // Otherwise just abort the task, make a log and skip to next.
            warn("Task-$sn (${cmd.toHexByte()}) retry too many times, abort!")
            onTaskFailed(currentTask, AlfredError.BLE_REQUEST_TIMEOUT)
            taskQueue.poll()
            return
        }
    }
    debug(">>> Sending task-$sn (${cmd.toHexByte()}) [Round${currentTask.retryCount + 1}] ...")

    // Stamping the time before the send starts the next 5-second window.
    currentTask.startTime = now

    readCharacteristic(currentTask.uuid, currentTask.packet)
}
