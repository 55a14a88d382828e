/*
 * Keeps the camera refocusing in a loop until it is stopped. The constructor checks the focus mode
 * and makes the first request. Each onAutoFocus callback clears focusing and schedules a
 * FocusRetryTask, which sleeps two seconds on the thread pool and then calls requestAutoFocus
 * again. stop sets stopped, cancels any pending task and cancels focusing. All flags are read and
 * written under the instance monitor.
 */
package camera;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

public final class AutoFocusHelper implements Camera.AutoFocusCallback {
    public static final ArrayList<String> autoFocusModes = new ArrayList<>(2);
    public final boolean autoFocusSupported;
    public final Camera camera;
    public FocusRetryTask focusTask;
    public boolean focusing;
    public boolean stopped;

    static {
        autoFocusModes.add("auto");
        autoFocusModes.add("macro");
    }

    public AutoFocusHelper(Camera camera2) {
        this.camera = camera2;
        // Only the "auto" and "macro" modes count; with any other mode every request and stop call
        // does nothing.
        autoFocusSupported = autoFocusModes.contains(camera2.getParameters().getFocusMode());
        requestAutoFocus();
    }

    @SuppressLint({"NewApi"})
    public final synchronized void scheduleFocusRetry() {
        // The null check keeps at most one retry task pending at a time.
        if (!stopped && focusTask == null) {
            FocusRetryTask task = new FocusRetryTask();
            try {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // The task is recorded only after it is submitted, so a rejected task leaves
                // focusTask null and the next callback can try again.
                focusTask = task;
            } catch (RejectedExecutionException e) {
            }
        }
    }

    public final synchronized void requestAutoFocus() {
        if (autoFocusSupported) {
            // Clearing the pending task here lets the next onAutoFocus schedule a fresh retry; the
            // retry task itself ends by calling this method.
            focusTask = null;
            if (!stopped && !focusing) {
                try {
                    camera.autoFocus(this);
                    focusing = true;
                } catch (RuntimeException re) {
                    // If autoFocus throws, the attempt is repeated later through a retry task.
                    scheduleFocusRetry();
                }
            }
        }
    }

    public final void stop() {
        synchronized (this) {
            stopped = true;
            if (autoFocusSupported) {
                synchronized (this) {
                    if (focusTask != null) {
                        // Only unfinished tasks are cancelled; stopped is already set, so an
                        // interrupted task's later requestAutoFocus call does nothing.
                        if (focusTask.getStatus() != AsyncTask.Status.FINISHED) {
                            focusTask.cancel(true);
                        }
                        focusTask = null;
                    }
                }
                try {
                    camera.cancelAutoFocus();
                } catch (RuntimeException re) {
                }
            }
        }
    }

    @Override
    public final synchronized void onAutoFocus(boolean success, Camera camera2) {
        focusing = false;
        scheduleFocusRetry();
    }

    // Waits a moment, then asks for focus again
    public final class FocusRetryTask extends AsyncTask<Object, Object, Object> {
        @Override
        public final Object doInBackground(Object... voids) {
            try {
                // An interrupt, for example from cancel(true), only ends the wait early.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            requestAutoFocus();
            return null;
        }
    }
}
