/*
 * Under the mutex, starts logReadTask through runTaskIO unless the job held in writeJob is still
 * active.
 */
package com.elrifen.home.business.logger

import kotlinx.coroutines.sync.withLock

suspend fun releaseLogBuffer() {
    LogBuffer.mutex.withLock {
        if (LogBuffer.writeJob?.isActive != true) {
            LogBuffer.writeJob = LogBuffer.runTaskIO {
                LogBuffer.logReadTask()
            }
        }
    }
}
