/*
 * Parses each JSON line into LogEntry and appends it to the buffer; lines that fail to parse are
 * skipped.
 */
package com.elrifen.home.business.logger

internal class LogReadLine(private val buffer: MutableList<LogEntry>) : (String) -> Unit {
    override fun invoke(line: String) {
        try {
            buffer.add(LogBuffer.gson.fromJson(line, LogEntry::class.java))
        } catch (ignored: Exception) {
        }
    }
}
