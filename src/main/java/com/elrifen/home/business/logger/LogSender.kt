/*
 * Queues log entries from any thread and uploads them one at a time from a single background
 * coroutine. add puts an entry on the shared queue and starts logSendTask when no send job is
 * active. The task checks the queue once a second, uploads each entry after a short pause, and
 * returns after a minute with nothing sent, so the next add starts it again. Each entry goes up
 * as a keep-alive report whose info is the message.
 */
package com.elrifen.home.business.logger

import android.os.SystemClock

import app.ui.view.AppHelper

import com.elrifen.home.base.BaseTaskObject

import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object LogSender : BaseTaskObject() {
    /**
     * Makes add and poll take turns on the queue. Poll holds the lock only for the poll itself, so
     * an upload never blocks add.
     */
    val sendMutex = Mutex(false)
    val logQueue = ConcurrentLinkedQueue<LogEntry>()
    /**
     * A new send coroutine is started only when this is null or no longer active.
     */
    var logJob: Job? = null

    fun add(log: LogEntry) {
        runTaskIO {
            sendMutex.withLock {
                logQueue.add(log)
                if (logJob?.isActive != true) {
                    logJob = runTaskIO { logSendTask() }
                }
            }
        }
    }

    suspend fun logSendTask() {
        trace("logSendTask running ...")
        try {
            // Reset after every attempt, failed or not, so the idle limit counts from the last
            // entry handled.
            var timeStamp = SystemClock.elapsedRealtime()
            while (true) {
                delay(1000L)
                // Drain the queue without waiting between entries
                while (!logQueue.isEmpty()) {
                    try {
                        sendMutex.lock()
                        val log = try {
                            logQueue.poll()
                        } finally {
                            sendMutex.unlock()
                        }
                        if (log != null) {
                            warn("logSendTask sending ...")
                            delay(250L)
                            AppHelper.firmwareApi.sendKeepAlive(log.value2, log.value3, log.logTag, log.value1)
                        }
                    } catch (e: Exception) {
                        // A failed entry is dropped and sending goes on
                    } finally {
                        timeStamp = SystemClock.elapsedRealtime()
                    }
                }
                // Example: the last entry handled at 10 s of uptime and an empty queue until 70.5
                // s give a difference above 60000 ms, so the task returns.
                if (SystemClock.elapsedRealtime() - timeStamp > 60 * 1000L &&
                    sendMutex.withLock { logQueue.isEmpty().also { if (it) logJob = null } }
                ) {
                    warn("logSendTask hasn't worked for a long time, exit!")
                    return
                }
            }
        } catch (e: Exception) {
            // Any other failure ends the task quietly
        }
    }
}
