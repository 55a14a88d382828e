/*
 * Runs an ordered list of steps as coroutine jobs, with stepIndex tracking the current step.
 * addStep appends a foreground step and returns its index. pushNextStep advances stepIndex and
 * runs that step with no delay, and runStep cancels any still-active job before launching the
 * next. An exception from a step, or a call to onStepError, goes to interruptProcess, which logs
 * the elapsed time, marks the process interrupted and cancels the job.
 */
package com.elrifen.home.base

import android.os.SystemClock
import com.elrifen.home.model.AlfredError
import kotlinx.coroutines.Job

/**
 * Common base for move forwardable task fragment,
 * which would be ran into next step after previous
 * done or outputs result.
 */
abstract class BaseProcessFragment : BaseTaskFragment() {
    @JvmField
    var stepJob: Job? = null
    @JvmField
    val steps = ArrayList<RunnableWrapper>()
    // -1 before the first step, -2 once the process is interrupted
    @JvmField
    var stepIndex = -1
    /**
     * Baseline for the millisecond timings in the log lines, and it is reset to zero on
     * interruption.
     */
    @JvmField
    var stepStartTime: Long = 0

    fun runStep(step: Int, delay: Long) {
        // Only one step job runs at a time, so starting any step cancels a predecessor that is
        // still active.
        if (stepJob != null && stepJob!!.isActive) {
            stepJob!!.cancel()
            stepJob = null
        }
        // Out-of-range indexes are logged and skipped; for example, a push after interruption
        // moves -2 to -1 and lands here.
        if (step >= 0 && step < steps.size) {
            val runnableWrapper = steps.get(step)
            if (runnableWrapper.background) {
                stepJob = runInBackground(delay) {
                    try {
                        runnableWrapper.action.run()
                    } catch (e: Exception) {
                        interruptProcess(AlfredError.INTERNAL_ERROR.toDescription())
                    }
                }
            } else {
                stepJob = runInForeground(delay) {
                    try {
                        runnableWrapper.action.run()
                    } catch (e: Exception) {
                        interruptProcess(AlfredError.INTERNAL_ERROR.toDescription())
                    }
                }
            }
            return
        }
        error("Incoming task in illegal Step" + step + ", skip!!!")
    }

    /**
     * Base Step flow controls
     */
    fun onStepError(error: AlfredError) {
        // Just interrupt the process
        interruptProcess(error.toDescription())
    }

    /**
     * Common process terminator
     */
    fun interruptProcess(message: String?) {
        error("----------- [TS: " + (SystemClock.elapsedRealtime() - stepStartTime) +
                "ms] Process interrupted on Step" + stepIndex + " cause: \"" + message + "\" -----------")
        stepIndex = -2
        stepStartTime = 0
        if (stepJob != null) {
            stepJob!!.cancel()
        }
        stepJob = null
    }

    companion object {
        @JvmStatic
        fun pushNextStep(self: BaseProcessFragment) {
            self.trace("----------- [TS: " + (SystemClock.elapsedRealtime() - self.stepStartTime) +
                    "ms] Pushing Step" + self.stepIndex + " forward -----------")
            // The pre-increment means the first push, from -1, runs step 0.
            self.runStep(++self.stepIndex, 0)
        }

        @JvmStatic
        fun addStep(self: BaseProcessFragment, step: Runnable?): Int {
            // Steps added here always run in the foreground; the first one added gets index 0.
            self.steps.add(RunnableWrapper(step, false))
            return self.steps.size - 1
        }
    }
}
