/*
 * Runs once a delegate worker's future is ready. It locks the constraint-tracking worker's lock,
 * then checks whether its constraints became unmet. If so, it completes the worker's result with
 * Result.retry(); otherwise it passes the delegate future on to the result.
 */
package app.worker;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConstraintFutureRunnable implements Runnable {
    public final Object lock;
    public final AtomicBoolean constraintsUnmet;
    public final SettableFuture<ListenableWorker.Result> result;
    public final ListenableFuture<ListenableWorker.Result> future;

    public ConstraintFutureRunnable(Object lock, AtomicBoolean constraintsUnmet, SettableFuture<ListenableWorker.Result> result, ListenableFuture<ListenableWorker.Result> listenableFuture) {
        this.lock = lock;
        this.constraintsUnmet = constraintsUnmet;
        this.result = result;
        this.future = listenableFuture;
    }

    @Override
    public final void run() {
        // While this monitor is held, no other block that locks it can run between the check of
        // the flag and the completion of the result.
        synchronized (this.lock) {
            if (this.constraintsUnmet.get()) {
                // Constraints are no longer met: complete with a retry instead of the delegate's future
                this.result.set(ListenableWorker.Result.retry());
            } else {
                this.result.setFuture(this.future);
            }
        }
    }
}
