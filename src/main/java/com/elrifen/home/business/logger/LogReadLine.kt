/*
 * Parses each JSON line into LogData and appends it to the buffer; lines that fail to parse are
 * skipped.
 */
package com.elrifen.home.business.logger

internal class LogReadLine(private val buffer: MutableList<LogData>) : (String) -> Unit {
    override fun invoke(line: String) {
        try {
            buffer.add(LogBuffer.gson.fromJson(line, LogData::class.java))
        } catch (ignored: Exception) {
        }
    }
}
