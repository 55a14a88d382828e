/*
 * Exposes one suspend entry point that runs LogSender's send task.
 */
package com.elrifen.home.business.logger

object LogSendLauncher {

    suspend fun run() = LogSender.logSendTask()

}
