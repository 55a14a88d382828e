/*
 * Runs an ordered list of steps, one coroutine job at a time, with stepIndex tracking the current
 * step: -1 while idle, -2 once interrupted. addStep appends a step and returns its index, each
 * step chosen to run on the main thread or in the background. startProcess runs step 0;
 * advanceStep and retryStep move on or run the current step again, stopProcess ends a finished
 * run and interruptProcess ends a failed one.
 */
package com.elrifen.home.base

import android.os.SystemClock
import com.elrifen.home.model.AlfredError
import kotlinx.coroutines.Job

abstract class BaseProcessObject : BaseTaskObject() {
    @JvmField
    val steps = ArrayList<RunnableWrapper>()
    @JvmField
    var stepIndex = -1
    @JvmField
    var retryCount = 0
    /**
     * Baseline for the millisecond timings in the log lines; zero while no run is going on.
     */
    @JvmField
    var startTime: Long = 0
    @JvmField
    var stepJob: Job? = null

    /**
     * The flag is kept in the wrapper's background field: true runs the step on the main thread,
     * false on a background thread.
     */
    fun addStep(step: Runnable, onMain: Boolean): Int {
        steps.add(RunnableWrapper(step, onMain))
        return steps.size - 1
    }

    fun runStep(step: Int, delay: Long) {
        // Only one step job runs at a time, so starting a step cancels a predecessor still active.
        stepJob?.let { if (it.isActive) it.cancel() }
        stepJob = null
        if (step < 0 || step >= steps.size) {
            error("Incoming task in illegal Step%d, skip!!!", step)
            return
        }
        val wrapper = steps[step]
        val block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
            try {
                wrapper.action.run()
            } catch (e: Exception) {
                interruptProcess(AlfredError.INTERNAL_ERROR.toDescription())
            }
        }
        stepJob = if (wrapper.background) runTaskMain(delay, block) else runTask(delay, block)
    }

    fun advanceStep() = advanceStepDelayed(0)

    fun advanceStepDelayed(delay: Long) {
        trace("----------- [TS: %dms] Pushing Step%d forward -----------", SystemClock.elapsedRealtime() - startTime, stepIndex)
        retryCount = 0
        runStep(++stepIndex, delay)
    }

    fun retryStep(delay: Long) {
        retryCount++
        runStep(stepIndex, delay)
    }

    /**
     * Ends a finished run; stepIndex goes back to -1 so a new run can start.
     */
    fun stopProcess() {
        warn("----------- [TS: %dms] Process finished on Step%d -----------", SystemClock.elapsedRealtime() - startTime, stepIndex)
        stepIndex = -1
        startTime = 0
        retryCount = 0
    }

    fun interruptProcess(message: String?) {
        error("----------- [TS: %dms] Process interrupted on Step%d cause: \"%s\" -----------", SystemClock.elapsedRealtime() - startTime, stepIndex, message)
        stepIndex = -2
        startTime = 0
        stepJob?.cancel()
        stepJob = null
    }

    companion object {
        @JvmStatic
        fun startProcess(self: BaseProcessObject) {
            self.startTime = SystemClock.elapsedRealtime()
            self.retryCount = 0
            self.stepIndex = 0
            self.runStep(0, 0)
        }
    }
}
