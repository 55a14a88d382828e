/*
 * Tracks tasks by id and drops them once they time out, using a single-thread scheduled executor
 * that exists only while tasks are present. addTask stores and starts a task, creating the
 * executor if needed. The executor then runs checkTask every checkInterval milliseconds, removes
 * tasks that report a timeout and are expired, and shuts itself down once none remain. A coroutine
 * Mutex serialises addTask and checkTask, so a task is never checked between insertion and
 * start().
 */
package com.elrifen.home.business.task

import android.util.SparseArray
import com.elrifen.home.base.BaseProcessObject
import com.elrifen.home.util.MiscUtils
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

abstract class TaskMaster<TASK : TaskMaster<TASK>.Task>(private val checkInterval: Long = 2000) :
    BaseProcessObject() {
    /**
     * A timeoutMillis of 0 means the task never times out; a startTime of 0 means start() has not
     * run yet.
     */
    open inner class Task(private val timeoutMillis: Long, val taskId: Int) {
        var startTime: Long = 0

        /**
         * Defaults to true so timed-out tasks are removed; an override returning false keeps a
         * task listed past its timeout.
         */
        open val isExpired: Boolean
            get() = true

        open fun start() {
            val now: Long = System.currentTimeMillis()

            val s: String = MiscUtils.formatDateString(now, TimeZone.getDefault())
            this@TaskMaster.trace("Task-$taskId start at $s")

            startTime = now
        }

        fun checkTimeout(): Boolean {
            val format: String
            if (startTime == 0L) {
                format = "Task-$taskId has not been started yet, skip!"
            } else if (timeoutMillis == 0L) {
                format = "Task-$taskId never timeout, skip!"
            } else {
                val delta = System.currentTimeMillis() - startTime

                // Example: timeout 5000 ms and started 7000 ms ago gives delta 7000 ≥ 5000, so
                // this returns true.
                if (delta >= timeoutMillis) {
                    this@TaskMaster.warn("Task-$taskId runs timeout!(runs $delta ms, timeout $timeoutMillis ms)")
                    return true
                }
                format = "Task-$taskId runs $delta ms (timeout $timeoutMillis ms)"
            }

            this@TaskMaster.verbose(format)
            return false
        }
    }

    protected val tasks: SparseArray<TASK> = SparseArray()

    private var executor: ScheduledExecutorService? = null

    protected val mutex: Mutex = Mutex()

    private val timeoutCheckerTask = Runnable {
        // runBlocking bridges the executor thread into the suspend lock, so a check waits for any
        // addTask holding the mutex.
        runBlocking {
            checkTask()
        }
    }

    private suspend fun checkTask() {
        mutex.withLock {
            // Keys are collected first and removed after the loop, because removing during the
            // index loop would shift positions in the SparseArray.
            val toRemove: MutableList<Int> = ArrayList()

            val n: Int = tasks.size()
            for (i in 0 until n) {
                val key = tasks.keyAt(i)
                val task: TASK = tasks.valueAt(i)
                if (task.checkTimeout() && task.isExpired) {
                    this@TaskMaster.verbose("<<< Task-" + key + " timeout to remove")
                    toRemove.add(key)
                }
            }

            for (key in toRemove) {
                tasks.remove(key!!.toInt())
            }

            if (tasks.size() == 0) {
                if (null != executor && !executor!!.isShutdown) {
                    executor!!.shutdownNow() // Shutdown abruptly
                }
                // Clearing the reference makes the next addTask build and schedule a fresh
                // executor.
                executor = null
            }
        }
    }

    open suspend fun addTask(task: TASK) {
        mutex.withLock {
            this@TaskMaster.verbose(">>> Task-" + task.taskId + " insert")

            if (null == executor || executor!!.isShutdown) {
                executor = Executors.newSingleThreadScheduledExecutor()
                executor?.scheduleWithFixedDelay(timeoutCheckerTask, 0, checkInterval, TimeUnit.MILLISECONDS)
            }

            // put replaces any task with the same id, and the replaced task is no longer checked.
            tasks.put(task.taskId, task)

            task.start()
        }
    }

}
