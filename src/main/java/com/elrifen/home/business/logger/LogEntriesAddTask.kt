/*
 * Appends a list of entries to LogSender's queue under its mutex, then starts a batch send job if
 * none is active.
 */
package com.elrifen.home.business.logger

import kotlinx.coroutines.sync.withLock

class LogEntriesAddTask(private val logs: List<LogEntry>) {

    suspend fun run() {
        LogSender.sendMutex.withLock {
            LogSender.logQueue.addAll(logs)
            if (LogSender.logJob?.isActive != true)
                LogSender.logJob = LogSender.runTaskIO { LogSendBatchLauncher.run() }
        }
    }

}
