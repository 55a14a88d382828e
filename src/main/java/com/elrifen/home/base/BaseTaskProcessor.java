/*
 * Step-driven processor: startProcessor stamps the clock, resets step and advances to step 1, and
 * every move posts stepTask, which calls onStep with the current step. Subclasses report results
 * through postSuccess or postError, which post tasks calling onProcessSuccess or onProcessError
 * with the params. Step 0 means stopped; posting success or error then throws.
 */
package com.elrifen.home.base;

import android.os.SystemClock;

@Deprecated(since = "new tool class BaseProcessObject created")
public abstract class BaseTaskProcessor extends BaseTaskObject {

    public long startTime;
    /**
     * 0 means not running; startProcessor and moveToNextStep make it positive.
     */
    public int step;

    /**
     * Running this task advances the processor by one step with its stored params.
     */
    public final ProcessNextTask nextStepTask = new ProcessNextTask(this);
    public final BaseTask<Object> stepTask = new BaseTask<Object>() {
        @Override
        public final void taskRun(Object... params) {
            debug("### Step%d processing ... [TS: %dms]", step, getElapsedTime());
            // step is read when the task runs, not when posted, so a change to step in between
            // changes which step is processed.
            onStep(step);
            clearParams();
        }
    };
    public final BaseTask<Object> successTask = new BaseTask<Object>() {
        @Override
        public final void taskRun(Object... params) {
            debug("### Step%d on success. [TS: %dms]", step, getElapsedTime());
            onProcessSuccess();
            clearParams();
        }
    };
    public final BaseTask<Object> errorTask = new BaseTask<Object>() {
        @Override
        public final void taskRun(Object... params) {
            warn("### Step%d on error! [TS: %dms]", step, getElapsedTime());
            onProcessError(step, params);
            clearParams();
        }
    };

    public abstract void onStep(final int n);
    public abstract void onProcessSuccess();
    public abstract void onProcessError(final int n, Object... params);

    public final void moveToNextStep(Object... params) {
        debug("### Task processor move from step%d to step%d ... [TS: %dms]", step, step+1, getElapsedTime());
        // Incremented before posting, so stepTask sees the new value; from 0 this gives step 1.
        ++step;
        postTask(stepTask, params);
    }

    public final void moveToStepWithDelay(final int n, Object... params) {
        // The delay is always 10000 ms, whatever n is.
        final long delay = 10000L;
        debug("### Task processor move from step%d to step%d with delay %dms ... [TS: %dms]", step, n, delay, getElapsedTime());
        step = n;
        postTask(delay, stepTask, params);
    }

    public final void postError(Object... params) {
        if (step == 0) {
            throw new RuntimeException("### Task processor is not running!");
        }
        postTask(errorTask, params);
    }

    public final void postSuccess(Object... params) {
        if (step == 0) {
            throw new RuntimeException("### Task processor is not running!");
        }
        postTask(successTask, params);
    }

    public final void startProcessor(Object... params) {
        if (step > 0) {
            throw new RuntimeException("Task processor is running already!");
        }
        startTime = SystemClock.elapsedRealtime();
        // Reset so the first moveToNextStep lands on step 1.
        step = 0;
        warn("### Task processor is running ...");
        moveToNextStep(params);
    }

    public final void stop() {
        if (step == 0) {
            warn("### Task processor is not running now!");
            return;
        }
        warn("### Task processor shutdown [TS: %dms]", getElapsedTime());
        // Clearing step to 0 lets startProcessor be called again.
        startTime = 0;
        step = 0;
    }

    public final long getElapsedTime() {
        return SystemClock.elapsedRealtime() - startTime;
    }

}
