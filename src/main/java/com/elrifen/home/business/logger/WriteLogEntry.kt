/*
 * Under the mutex, queues a LogEntry and starts logWriteTask through runTaskIO only if the job held
 * in readJob isn't active.
 */
package com.elrifen.home.business.logger

import kotlinx.coroutines.sync.withLock

suspend fun writeLogEntry(message: String, deviceID: String, deviceType: String, model: String) {
    LogBuffer.mutex.withLock {
        LogBuffer.logQueue.add(LogEntry(message, deviceID, deviceType, model))
        if (LogBuffer.readJob?.isActive != true) {
            LogBuffer.readJob = LogBuffer.runTaskIO {
                LogBuffer.logWriteTask()
            }
        }
    }
}
