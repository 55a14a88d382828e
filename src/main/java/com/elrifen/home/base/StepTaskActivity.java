/*
 * Runs a numbered sequence of steps on top of BaseTaskActivity's task posting. start resets the
 * counter and calls moveToNextStep. That method increments step and posts moveToNextStepTask,
 * which hands the new step number to the subclass's processStep when it runs. The subclass
 * advances by calling moveToNextStep or postTask again. It calls stop to put step back to 0, which
 * allows start again.
 */
package com.elrifen.home.base;

import android.os.SystemClock;

/**
 * Split a complicated task into multiple small sub-tasks and run them one by one.
 * {@link #start(Object...)} begins with the first step.
 * Each call of {@link #moveToNextStep(Object[])} moves on to the next step
 * and continues processing.
 */
@Deprecated(since = "new tool class BaseProcessActivity created")
public abstract class StepTaskActivity extends BaseTaskActivity {

    /**
     * Start step processing
     */
    public final void start(Object... params) {
        // A step above 0 means a run is in progress; only stop sets it back to 0.
        if (step > 0) {
            throw new RuntimeException("Task processor is running already!");
        }
        step = 0;
        startTime = SystemClock.elapsedRealtime();
        trace("### Task processor is running ...");
        // step is 0 here, so the first processStep call receives 1.
        moveToNextStep(params);
    }

    /**
     * stop step processing
     */
    public final void stop() {
        // Calling stop when no run is active only logs a warning and changes nothing.
        if (step == 0) {
            warn("### Task processor is not running now!");
            return;
        }
        trace("### Task processor shutdown [TS: %dms]", SystemClock.elapsedRealtime() - startTime);
        step = 0;
        startTime = 0;
    }

    /**
     * Entrance, send task to event consumer
     */
    public void postTask(Object... params) {
        moveToNextStep(params);
    }

    /**
     * Step task processor(by manual)
     */
    private final BaseTask<Object> stepTask = new BaseTask<Object>() {
        @Override
        public final void taskRun(Object... params) {
            moveToNextStep(params);
            clearParams();
        }
    };

    /**
     * Step task executor(by manual)
     */
    public final BaseTask<Object> moveToNextStepTask = new BaseTask<Object>() {
        @Override
        public final void taskRun(Object... params) {
            StepTaskActivity.this.trace("### Step%d processing ... [TS: %dms]", step,
                    SystemClock.elapsedRealtime() - startTime);
            processStep(step);
            clearParams();
        }
    };

    /**
     * Step success processor
     */
    private final BaseTask<Object> successTask = new BaseTask<Object>() {
        @Override
        public final void taskRun(Object... params) {
            StepTaskActivity.this.trace("### Step%d on success. [TS: %dms]", step,
                    SystemClock.elapsedRealtime() - startTime);
            onStepSuccess();
            clearParams();
        }
    };

    /**
     * Step failure processor
     */
    private final BaseTask<Object> failureTask = new BaseTask<Object>() {
        @Override
        public final void taskRun(Object... params) {
            StepTaskActivity.this.warn("### Step%d on error! [TS: %dms]", step,
                    SystemClock.elapsedRealtime() - startTime);
            onStepError(step, params);
            clearParams();
        }
    };

    /**
     * Current step
     */
    public int step;

    /**
     * Task start time
     */
    public long startTime;

    public final void moveToNextStep(Object... params) {
        int current = step;
        step = current + 1;
        trace("### Task processor move from step%d to step%d ... [TS: %dms]",
                current, step, SystemClock.elapsedRealtime() - startTime);
        // processStep runs later, when the posted task is dispatched, not inside this call. It
        // reads the step field at that moment, so another moveToNextStep call before dispatch
        // changes the number it sees.
        BaseTaskActivity.postTask(moveToNextStepTask, params);
    }

    /**
     * Trigger every step
     *
     * @param step current step
     */
    public abstract void processStep(int step);

    /**
     * Trigger when processor success
     */
    public abstract void onStepSuccess();

    /**
     * Trigger when processor failed
     */
    public abstract void onStepError(int step, Object... params);
}
