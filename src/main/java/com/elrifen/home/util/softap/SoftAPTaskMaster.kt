/*
 * Sends request tasks to a device over a socket, UDP or SSH channel and matches each reply to a
 * waiting task by its command string. sendRequest queues a RequestTask on the task IO context. The
 * task's start sends over the socket if it is connected, falls back to UDP otherwise, or sends
 * over SSH. Socket and UDP replies are parsed as APConfigResponseBean JSON, while SSH callbacks
 * carry a tag. In every case the matching tasks in the shared tasks map get onRequestResult or
 * onRequestError and are then removed. Subclasses supply the UDP port and handle results and
 * errors.
 */
package com.elrifen.home.util.softap

import app.socket.ConnectionListener
import app.socket.SocketManager
import com.elrifen.home.business.softap.ISoftAPMaster
import com.elrifen.home.business.task.TaskMaster
import com.elrifen.home.model.APConfigResponseBean
import com.elrifen.home.model.AlfredError
import com.elrifen.home.util.MiscUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.sync.withLock
import u5.SshCommandCallback
import u5.SshController
import udp.TextListener
import udp.UdpClient

abstract class SoftAPTaskMaster : TaskMaster<SoftAPTaskMaster.RequestTask>(1000L), ConnectionListener, TextListener,
    SshCommandCallback {

    /**
     * The timeout given here passes through requestTimeout before it reaches Task, so the
     * effective value depends on UDP support and socket state when the task is built.
     */
    inner class RequestTask(
        val channel: ISoftAPMaster.Channel,
        val command: String,
        val message: String,
        timeout: Long,
        sequence: Int
    ) : Task(requestTimeout(timeout), sequence) {

        /**
         * Time of the first UDP send; it stays 0 until sendUdpPacket first runs and is never reset
         * afterwards.
         */
        var startTime2 = 0L
        /**
         * Count of UDP attempts so far, including those skipped for lack of UDP support; once it
         * reaches three, isExpired reports a timeout.
         */
        var sendCount = 0

        override fun start() {
            super.start()
            val msg = message
            when (channel) {
                ISoftAPMaster.Channel.socket -> { // socket已连接则直接发送，否则使用UDP
                    if (socketClient.isConnected) socketClient.send(msg) else sendUdpPacket()
                }
                ISoftAPMaster.Channel.ssh -> sshClient.sendCommand(command, msg)
                else -> {}
            }
        }

        /**
         * Expiry depends only on UDP attempts. While fewer than three have been made, this
         * returns false, and it tries again once more than 5000 ms have passed since the first
         * send. Because startTime2 is set only once, every check after that point sends another
         * packet. For a socket-sent task, or without UDP support, startTime2 is still 0, so a
         * check sees a huge elapsed time and tries UDP at once.
         */
        override val isExpired: Boolean
            get() {
                if (sendCount < 3) {
                    val time = System.currentTimeMillis() - startTime2
                    if (time > 5000L) {
                        warn("Task-$taskId UDP runs timeout!(runs $time ms, timeout 5000 ms)")
                        sendUdpPacket() // UDP send timeout, then retry
                    }
                    return false
                } else {
                    onRequestError(taskId, AlfredError.REQUEST_TIMEOUT, command)
                    return true
                }
            }

        fun sendUdpPacket() {
            // A zero port sends nothing, but the attempt still counts, so once its timeout has
            // passed a task without UDP support ends with REQUEST_TIMEOUT after three attempts.
            sendCount++
            if (getUdpPort() == 0) {
                warn("Not support UDP server!")
                return
            }
            if (startTime2 == 0L) {
                startTime2 = System.currentTimeMillis()
            }
            trace("Task-$taskId {command: $command} sending UDP packet ( $sendCount / 3 ) ...")
            udpClient.sendRequest(getUdpPort(), message)
        }

    }

    private val socketClient = SocketManager.getInstance()
    private val udpClient = UdpClient.getInstance()
    private val sshClient = SshController.getInstance()

    /**
     * UDP port, zero if the UDP server isn't supported
     */
    abstract fun getUdpPort(): Int

    abstract fun onRequestResult(id: Int, command: String, result: String)

    abstract fun onRequestError(id: Int, error: AlfredError, command: String)

    /**
     * Starts from -1, sets 16000 ms when UDP is supported, then adds the caller's timeout when the
     * socket is connected. With the default 8000: both give 24000, socket only gives 7999, UDP
     * only gives 16000, and neither gives -1.
     */
    private fun requestTimeout(originTimeout: Long): Long {
        var finalTimeout = -1L
        if (getUdpPort() > 0) {
            finalTimeout = 16000L // support UDP
        }
        if (socketClient.isConnected) {
            finalTimeout += originTimeout
        }
        return finalTimeout
    }

    // Socket

    override fun onMessage(data: String) {
        runTaskIO {
            mutex.withLock {
                // Malformed JSON becomes null; it is logged and every task stays pending.
                val json = try {
                    Gson().fromJson(data, APConfigResponseBean::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                if (json == null) {
                    error("onSocketConnectRecive response parse from json failed!!!")
                    return@runTaskIO
                }
                debug("onSocketConnectRecive:\n${json.command}")
                var taskId = 0
                // Every pending socket task with the same command receives the result, but only
                // the last match's id is removed.
                for (i in 0 until tasks.size()) {
                    val tid = tasks.keyAt(i)
                    val request = tasks.valueAt(i)
                    if (request.channel == ISoftAPMaster.Channel.socket && request.command == json.command) { // 遍历找到对应的任务，并回调、记录任务ID
                        onRequestResult(tid, request.command, data)
                        taskId = tid
                    }
                }
                if (taskId > 0) tasks.remove(taskId) // 当该任务被收到回复以后，移除任务
            }
        }
    }

    // Udp

    override fun onText(data: String) {
        // UDP is the socket channel's fallback, so UDP replies are matched against socket-channel
        // tasks here too.
        runTaskIO {
            mutex.withLock {
                val json = try {
                    Gson().fromJson(data, APConfigResponseBean::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                if (json == null) {
                    error("onUDPRecive response parse from json failed!!!")
                    return@runTaskIO
                }
                debug("onUDPRecive:\n${json.command}")
                var taskId = 0
                for (i in 0 until tasks.size()) {
                    val tid = tasks.keyAt(i)
                    val request = tasks.valueAt(i)
                    if (request.channel == ISoftAPMaster.Channel.socket && request.command == json.command) { // 遍历找到对应的任务，并回调、记录任务ID
                        onRequestResult(tid, request.command, data)
                        taskId = tid
                    }
                }
                if (taskId > 0) tasks.remove(taskId) // 当该任务被收到回复以后，移除任务
            }
        }
    }

    companion object {
        fun sendRequest(
            host: SoftAPTaskMaster,
            channel: ISoftAPMaster.Channel,
            command: String,
            message: String,
            timeout: Long = 8000,
            sequence: Int = MiscUtils.randomInRange(999999, 111111)
        ) {
            // An empty message only logs a warning, and no task is queued.
            if (message.isEmpty()) {
                host.warn("Task {command: $command} with an illegal message content, we will not send it!")
            } else {
                host.runTaskIO { host.addTask(host.RequestTask(channel, command, message, timeout, sequence)) }
            }
        }
    }

    /**
     * Matches the tag against each SSH task's command. Each match gets REQUEST_FAILED, and the
     * last match is removed. Unlike the socket and UDP handlers, this walk over tasks does not
     * take lock.
     */
    override fun onSshRequestFail(tag: String) {
        runTaskIO {
            debug("onSSHRequestFail $tag")
            var taskId = 0
            for (i in 0 until tasks.size()) {
                val tid = tasks.keyAt(i)
                val task = tasks.valueAt(i)
                if (task.channel == ISoftAPMaster.Channel.ssh && task.command == tag) {
                    taskId = tid
                    onRequestError(tid, AlfredError.REQUEST_FAILED, task.command)
                }
            }
            if (taskId > 0) tasks.remove(taskId)
        }
    }

    /**
     * Uses the same matching as onSSHRequestFail, but hands the SSH result text, not reply JSON,
     * to onRequestResult.
     */
    override fun onSshRequestSuccess(tag: String, result: String) {
        runTaskIO {
            debug("onSSHRequestSuccess:\ntag:$tag\nresult:$result")
            var taskId = 0
            for (i in 0 until tasks.size()) {
                val tid = tasks.keyAt(i)
                val task = tasks.valueAt(i)
                if (task.channel == ISoftAPMaster.Channel.ssh && task.command == tag) {
                    taskId = tid
                    onRequestResult(tid, task.command, result)
                }
            }
            if (taskId > 0) tasks.remove(taskId)
        }
    }
}
