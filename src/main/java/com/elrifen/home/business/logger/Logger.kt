/*
 * Front end for log calls that pass a tag followed by one or four values, as string varargs. Calls
 * with fewer than two arguments are ignored. Buffered calls go to LogBuffer, while the three send
 * variants all pass their arguments to enqueue, which wraps the values in a LogEntry for
 * LogSender. The tag in args[0] is read but never passed on.
 */
package com.elrifen.home.business.logger

import com.elrifen.home.base.BaseTaskObject

object Logger : BaseTaskObject() {

    @JvmStatic
    fun logBuffered(vararg args: String?) {
        if (args.size < 2) return
        val logTag = args[0]
        val value1 = args[1] ?: ""
        var value2 = ""
        var value3 = ""
        var value4 = ""
        // Only exactly five arguments fill the extra values. Example: ("t", "a", "b") keeps only
        // "a" and writes empty strings for the other three. A null value is written as "".
        if (args.size == 5) {
            value2 = args[2] ?: ""
            value3 = args[3] ?: ""
            value4 = args[4] ?: ""
        }
        writeToBuffer(value1, value2, value3, value4)
    }

    @JvmStatic
    fun logAndSend(vararg args: String?) {
        if (args.size < 2) return
        val logTag = args[0]
        val value1 = args[1]
        enqueue(*args)
    }

    @JvmStatic
    fun logAndSendAlt(vararg args: String?) {
        if (args.size < 2) return
        val logTag = args[0]
        val value1 = args[1]
        enqueue(*args)
    }

    @JvmStatic
    fun logAndSendOther(vararg args: String?) {
        if (args.size < 2) return
        val logTag = args[0]
        val value1 = args[1]
        enqueue(*args)
    }


    @JvmStatic
    fun flushBuffer() {
        LogBuffer.runTaskIO { releaseLogBuffer() }
    }


    /**
     * Callers have already ensured at least two arguments, so args[1] exists on both branches.
     */
    @JvmStatic
    fun enqueue(vararg args: String?) {
        if (args.size == 5){
            val logTag = args[0]
            val value1 = args[1] ?: ""
            val value2 = args[2] ?: ""
            val value3 = args[3] ?: ""
            val value4 = args[4] ?: ""
            LogSender.add(LogEntry(value1, value2, value3, value4))
        }else{
            val logTag = args[0]
            val value1 = args[1] ?: ""
            LogSender.add(LogEntry(value1, "", "", ""))
        }
    }

    @JvmStatic
    fun writeToBuffer(value1: String, value2: String, value3: String, value4: String) {
        LogBuffer.runTaskIO { writeLogEntry(value1, value2, value3, value4) }
    }

}
