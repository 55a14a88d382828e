/*
 * Keeps one global FIFO of lock requests and acts only on the task at its head. A scheduled runner
 * calls processQueue, which sends a fresh task and later drops it with an error if the send fails
 * or the task runs past its timeout. A sent task stays at the head, so later tasks wait until a
 * response handler or the timeout removes it. Every inspect-then-remove step locks on taskQueue
 * because response callbacks and the runner reach the head from different threads. Sending a task
 * assumes the enclosing service is a BleLockManager.
 */
package com.elrifen.home.business.smartlock;

import android.os.SystemClock;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;

import app.obvaria.ByteResultListener;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;

public abstract class LockTaskService extends BaseTaskObject {

    /**
     * Shared by all service instances, and only the head entry is ever acted on, so the others
     * wait in order.
     */
    public static final LinkedBlockingQueue<LockTask> taskQueue = new LinkedBlockingQueue<>();
    public static ScheduledExecutorService executor;
    /**
     * Last transaction number handed out. As a byte it wraps from 127 to -128, and send skips 0
     * because a tsn of 0 means no number has been assigned yet.
     */
    public static byte sequence;
    
    public final LockTaskRunnable runner = new LockTaskRunnable(this);

    /**
     * Does at most one step for the head task per call. The runner calls it every 250 ms, so a
     * timeout is noticed up to one tick late.
     */
    public static void processQueue(LockTaskService service) {
        synchronized (taskQueue) {
            if (taskQueue.isEmpty()) {
                return;
            }
            LockTask task = taskQueue.peek();
            if (task == null) {
                taskQueue.remove();
                return;
            }
            service.verbose("# [handleLockTask] Pick one task %s", task.toString());
            switch (task.state) {
                // This task needs to be executed
                case LockTask.TASK_STATE_INIT:
                    // Handle the request (send frame) and wait response
                    if (task.send()) {
                        service.verbose("# This task runs successfully");
                    } else {
                        service.verbose("# This task runs failed!!!");
                        if (task.callback != null)
                            task.callback.onError(AlfredError.REQUEST_FAILED);
                        service.verbose("# This task will be removd");
                        // Removing the task frees the head, and the next task is sent on the next
                        // call rather than this one.
                        taskQueue.remove();
                    }
                    break;
                // A running task is left in place for a response handler to remove, and it is
                // dropped here only once isTimedOut reports it.
                case LockTask.TASK_STATE_RUNNING:
                    if (task.isTimedOut()) {
                        if (task.callback != null)
                            task.callback.onError(AlfredError.REQUEST_TIMEOUT);
                        service.verbose("# This task will be removd");
                        taskQueue.remove();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * An inner class, so each task is tied to the service that created it, and send reaches that
     * service's connection.
     */
    public final class LockTask {
        static final int TASK_STATE_INIT = 0;
        static final int TASK_STATE_RUNNING = 1;

        public final int taskType;
        public int state;
        public final String uuid;
        public final ByteResultListener callback;
        public byte cmd;
        public byte[] frame;
        public byte tsn;
        public long timeoutMs;
        public long startTime;

        public LockTask(int taskType, String uuid, ByteResultListener callback) {
            this.taskType = taskType;
            this.state = TASK_STATE_INIT;
            this.uuid = uuid;
            this.callback = callback;
            this.cmd = 0;
            this.frame = null;
            this.tsn = 0;
            this.timeoutMs = 0L;
            this.startTime = 0L;
        }

        public final boolean send() {
            if (state == TASK_STATE_RUNNING) {
                // Already be running
                verbose("# This task is already running, skip!");
                return true;
            }
            // Example: a sequence of 127 becomes -128, and a sequence of -1 becomes 0 and is
            // bumped again to 1, so tsn is never 0 after this block.
            if (tsn == 0) {
                sequence++;
                if (sequence == 0)
                    sequence++;
                tsn = sequence;
                // The number goes into byte 1 only for 20-byte frames. Other frames are sent
                // unchanged, while tsn still records the number.
                if (frame != null && frame.length == 20)
                    frame[1] = tsn;
            }
            // Send the frame and wait for the response
            boolean ret = ((BleLockManager) LockTaskService.this).connection.readCharacteristic(uuid, frame);
            // A failed send leaves the state at INIT, so processQueue reports REQUEST_FAILED and
            // drops the task.
            if (ret) {
                state = TASK_STATE_RUNNING;
                startTime = SystemClock.elapsedRealtime();
            }
            return ret;
        }

        public final boolean isTimedOut() {
            if (state != TASK_STATE_RUNNING) {
                verbose("# This task is not running, skip!");
                return false;
            }
            // A timeoutMs of 0 means the task waits forever and leaves the queue only through a
            // response or an explicit removal.
            if (timeoutMs == 0L) {
                verbose("# This task runs never timeout, skip!");
                return false;
            }
            // elapsedRealtime is monotonic, so wall-clock changes do not affect the wait. Example:
            // startTime 1000, now 3500 and timeoutMs 2000 give 2500 >= 2000, so the task has timed
            // out.
            long passTime = SystemClock.elapsedRealtime() - startTime;
            if (passTime >= timeoutMs) {
                verbose("# This task runs timeout!(runs %d ms, timeout %d ms)", passTime, timeoutMs);
                return true;
            } else {
                verbose("# This task runs %d ms (timeout %d ms) already", passTime, timeoutMs);
                return false;
            }
        }

        @Override
        public final String toString() {
            return MiscUtils.formatWithLocale("{%d, %d, \"%s\", 0x%02X}", 
                taskType, state, uuid, cmd);
        }

    }

}
