/*
 * Tracks asynchronous device command tasks in one shared table keyed by a random task ID, and
 * resolves each task to its listener's success or failure. addTask picks an unused ID, stores the
 * task, marks it as sending and calls its sendCommandName, all under the table lock. The
 * ResultCheckRunnable runs on the static resultChecker executor and walks the table under the same
 * lock. For each waiting task it either asks the task to check its result or fails it with a
 * timeout error. onTaskFailed and the checker remove finished tasks, and whichever one empties the
 * table shuts the executor down.
 */
package com.elrifen.home.base;

import android.os.SystemClock;
import android.util.SparseArray;

import app.device.CommandTask;
import app.http.response.ApiError;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public abstract class TaskManager extends BaseTaskObject {

    /**
     * Result checker thread
     */
    public static ScheduledExecutorService resultChecker;

    /**
     * All tasks currently running
     */
    public static final SparseArray<Task> tasks = new SparseArray<>();

    public final ResultCheckRunnable resultCheckRunnable = new ResultCheckRunnable(this);

    public abstract class Task {

        /**
         * Task state: request is being sent
         */
        static final int STATE_SENDING = 1;

        /**
         * Task state: waiting for the result
         */
        static final int STATE_WAITING = 2;

        /**
         * Zero means the task never times out. Otherwise this is the limit in milliseconds,
         * counted from the first isTimedOut call.
         */
        public final long timeoutMs;

        /**
         * Result callback
         */
        public final Callback2<Void, ApiError> listener;

        /**
         * Triggered when success
         */
        public final SuccessRunnable successTask = new SuccessRunnable(this);

        /**
         * Triggered when failed
         */
        public final FailureTask failureTask = new FailureTask(this);

        /**
         * Current task state
         */
        public int state = 0;

        /**
         * Sequence ID
         */
        public int taskId = 0;

        /**
         * Task start running time
         */
        public long startTime;

        /**
         * startTime starts at 0, which isTimedOut reads as "not started yet".
         */
        public Task(long timeoutMs, Callback2<Void, ApiError> listener) {
            this.timeoutMs = timeoutMs;
            startTime = 0;
            this.listener = listener;
        }

        /**
         * Check task result
         */
        public abstract void execute();

        /**
         *
         * @return is task run timeout or not
         */
        public final boolean isTimedOut() {
            if (timeoutMs == 0L) {
                trace("### Task%d runs never timeout, skip!", taskId);
                return false;
            }
            // The first check only records the start time, so the timeout is measured from the
            // first check, not from addTask. Example: with timeoutMs 5000, a first check at 10000
            // ms of uptime stores 10000 and returns false. A check at 15000 ms sees 5000 elapsed,
            // which is at least the limit, so it returns true.
            if (startTime == 0L) {
                startTime = SystemClock.elapsedRealtime();
                return false;
            }
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            if (elapsed >= timeoutMs) {
                trace("### Task%d runs timeout!(runs %d ms, timeout %d ms)", taskId, elapsed, timeoutMs);
                return true;
            }
            trace("### Task%d runs %d ms (timeout %d ms) already", taskId, elapsed, timeoutMs);
            return false;
        }
    }

    /**
     * Add a task into task queue
     *
     * @param task task
     */
    public final void addTask(CommandTask.CommandRequest task) {
        synchronized (tasks) {
            // Seeded with the task itself so the loop runs at least once. It keeps drawing random
            // IDs until one is not in the table, which keeps IDs unique among live tasks.
            Task existing = task;
            while (existing != null) {
                task.taskId = MiscUtils.randomInt();
                existing = tasks.get(task.taskId);
            }
            debug("### Insert task%d {timeoutT: %d}", task.taskId, task.timeoutMs);
            tasks.put(task.taskId, task);
            debug("### Sending task%d request ...", task.taskId);
            task.state = Task.STATE_SENDING;
            // Called while still holding the table lock, so the checker and onTaskFailed wait until
            // this send call returns.
            task.sendCommandName();
        }
    }

    /**
     * Unified result checker
     */
    public static final class ResultCheckRunnable implements Runnable {

        private final TaskManager core;

        public ResultCheckRunnable(TaskManager core) {
            this.core = core;
        }

        @Override
        public void run() {
            synchronized (tasks) {
                // With nothing left to watch, the executor is shut down instead of being left to
                // keep running this checker.
                if (tasks.size() == 0) {
                    core.stopChecker();
                    return;
                }
                // Timed-out IDs are removed only after the loop. Removing from the SparseArray
                // while walking it by index would shift the later entries and skip some of them.
                List<Integer> released = new ArrayList<>();
                Task task;
                ApiError error;
                for (int i = 0; i < tasks.size(); i++) {
                    task = tasks.valueAt(i);
                    // Only waiting tasks are checked or timed out. Tasks still in the sending
                    // state are passed over on every run.
                    if (task.state == Task.STATE_WAITING) {
                        if (task.isTimedOut()) {
                            error = new ApiError(AlfredError.REQUEST_TIMEOUT.toDescription());
                            postTask(task.failureTask, error);
                            released.add(task.taskId);
                        } else {
                            core.debug("### Checking task%d result ...", task.taskId);
                            task.execute();
                        }
                    }
                }
                for (int taskId : released) {
                    tasks.remove(taskId);
                }
                if (tasks.size() == 0) {
                    core.stopChecker();
                }
            }
        }
    }

    /**
     * Success handler
     */
    public static final class SuccessRunnable implements Runnable {

        private final Task task;

        public SuccessRunnable(Task task) {
            this.task = task;
        }

        @Override
        public void run() {
            // With a null listener the outcome is dropped without notice.
            if (task.listener != null) {
                task.listener.onSucc(null);
            }
        }
    }

    /**
     * Failure handler
     */
    public static final class FailureTask extends BaseTask<ApiError> {

        private final Task task;

        public FailureTask(Task task) {
            this.task = task;
        }

        @Override
        public final void taskRun(ApiError... params) {
            if (task.listener != null) {
                // Only the first argument is used. Both callers in this class post exactly one
                // ApiError.
                task.listener.onFail(params[0]);
            }
        }
    }

    /**
     * Fail task then stop checker if no tasks in tasks queue
     */
    public final void onTaskFailed(int taskId, ApiError error) {
        synchronized (tasks) {
            Task task = tasks.get(taskId);
            // An ID that is not in the table, for example one already removed after a timeout, is
            // only logged.
            if (task == null) {
                error("### Invallid sequence %d!", taskId);
                return;
            }
            error("### Task%d checked failed!(%d, %s)", taskId, error.code, error.message);
            postTask(task.failureTask, error);
            tasks.remove(taskId);
            if (tasks.size() == 0) {
                stopChecker();
            }
        }
    }

    /**
     * Stop result checker
     */
    public final void stopChecker() {
        trace("### stopResultChecker ###");
        try {
            if (resultChecker != null && !resultChecker.isShutdown()) {
                resultChecker.shutdownNow();
            } else {
                warn("### resultChecker is not running! ###");
            }
        }catch (Exception e){

        }
    }

}
