/*
 * Queues one log entry on LogSender and, while holding its mutex, starts a send job if none is
 * active.
 */
package com.elrifen.home.business.logger

import kotlinx.coroutines.sync.withLock

class LogEntryAddTask(private val log: LogEntry) {

    suspend fun run() {
        LogSender.sendMutex.withLock {
            LogSender.logQueue.add(log)
            if (LogSender.logJob?.isActive != true)
                LogSender.logJob = LogSender.runTaskIO { LogSendLauncher.run() }
        }
    }

}
