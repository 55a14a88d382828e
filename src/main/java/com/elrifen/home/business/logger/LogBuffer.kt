/*
 * Persists log entries to a JSON-lines cache file and later replays them to LogSender.
 * logWriteTask drains an in-memory queue into the file once per second. logReadTask reads the
 * whole file back once the network is validated, passes the entries to LogEntriesAddTask and
 * deletes the file. Both tasks share one mutex, so a read never interleaves with an append.
 */
package com.elrifen.home.business.logger

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import appinfo.LocalInfoHolder
import com.elrifen.home.base.BaseTaskObject
import com.google.gson.GsonBuilder
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object LogBuffer : BaseTaskObject() {

    /**
     * Each line of the cache file holds one entry serialized by gson.
     */
    private val logFile = File(LocalInfoHolder.context.cacheDir.path + "/keep/cache.log")
    val gson = GsonBuilder().disableHtmlEscaping().create()
    val logQueue = LinkedBlockingQueue<LogEntry>()
    var readJob: Job? = null
    var writeJob: Job? = null
    val mutex = Mutex()

    /**
     * Creates the parent directory and an empty file if they are missing; results are only traced,
     * and any exception is swallowed.
     */
    init {
        try {
            trace("# initLogFile")
            trace("# logFile path: ${logFile.path}")
            trace("# logFile size: ${logFile.length()} bytes")
            if (logFile.parentFile?.exists() == false)
                trace("# Mkdirs \"${logFile.parentFile?.path}\" ${if (logFile.parentFile?.mkdirs() == true) "success" else "failed!"}")
            if (!logFile.exists())
                trace("# Create \"${logFile.path}\" ${if (logFile.createNewFile()) "success" else "failed!"}")
        } catch (e: Exception) {
        }
    }

    suspend fun logReadTask() {
        trace("logReadTask running ...")
        try {
            mutex.withLock { readLogLines().also(::warn) }
        } catch (e: Exception) {
        } finally {
            warn("logReadTask finish!")
        }
    }

    private suspend fun readLogLines(): String {
        // A missing or empty file has length zero, so it returns early with no network wait.
        if (logFile.length() == 0L) return "Nothing to read, logReadTask finish!"
        val ts = SystemClock.elapsedRealtime()
        // Waits up to a minute for a validated network before handing the cached logs to the sender
        while (true) {
            val connectivityManager =
                LocalInfoHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val online = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
            if (online) break
            // Gives up after 60,000 ms without a validated network and leaves the file in place
            // for a later read.
            if (SystemClock.elapsedRealtime() - ts > 1 * 60 * 1000) return "logReadTask hasn't worked for a long time, exit!"
            delay(1 * 1000)
        }
        val logs = arrayListOf<LogEntry>()
        logFile.forEachLine { line ->
            try {
                gson.fromJson(line, LogEntry::class.java)?.let { logs.add(it) }
            } catch (e: Exception) {
            }
        }
        trace("Read from logFile ${logs.size} lines data, cost ${SystemClock.elapsedRealtime() - ts} ms")
        // Entries go to a LogEntriesAddTask started through runTaskIO; the file is then deleted,
        // and the returned message reports whether that worked.
        if (logs.isNotEmpty()) LogSender.runTaskIO { LogEntriesAddTask(logs).run() }
        return "cleaning \"${logFile.path}\" ${if (logFile.delete()) "success" else "failed!"}"
    }

    suspend fun logWriteTask() {
        trace("logWriteTask running ...")
        try {
            // ts marks the last write attempt and is reset after each polled entry, even if the
            // append threw.
            var ts = SystemClock.elapsedRealtime()
            while (true) {
                delay(1 * 1000)
                mutex.withLock {
                    while (true) {
                        val log = logQueue.poll() ?: break
                        trace("logWriteTask writing ...")
                        try {
                            logFile.appendText("${gson.toJson(log)}\n")
                        } catch (e: Exception) {
                        } finally {
                            ts = SystemClock.elapsedRealtime()
                        }
                    }
                }
                // Exits after a minute with nothing written. For example, if the last write was at
                // 10,000 ms, the first check past 70,000 ms stops the loop.
                if (SystemClock.elapsedRealtime() - ts > 1 * 60 * 1000) {
                    warn("logWriteTask hasn't worked for a long time, exit!")
                    break
                }
            }
        } catch (e: Exception) {
        }
    }

}
