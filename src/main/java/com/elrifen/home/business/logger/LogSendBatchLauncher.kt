/*
 * Runs LogSender's send task when a batch of entries is queued.
 */
package com.elrifen.home.business.logger

object LogSendBatchLauncher {

    suspend fun run() = LogSender.logSendTask()

}
