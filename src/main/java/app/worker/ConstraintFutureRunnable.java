/*
 * Runs once a delegate worker's future is ready. It locks the worker's b field, then checks c. If
 * c is set, it completes d with a new ListenableWorker.a_2.b_2. Otherwise it passes the delegate
 * future to d.j.
 */
package app.worker;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public final class ConstraintFutureRunnable implements Runnable {
    public final ConstraintTrackingWorker fragment;
    public final ListenableFuture future;

    public ConstraintFutureRunnable(ConstraintTrackingWorker worker, ListenableFuture listenableFuture) {
        this.fragment = worker;
        this.future = listenableFuture;
    }

    @Override
    public final void run() {
        // While this monitor is held, no other block that locks b can run between the check of c
        // and the call on d.
        synchronized (this.fragment.b) {
            if (this.fragment.c) {
                // Constraints are no longer met: complete with a fixed result instead of the delegate's future
                ConstraintTrackingWorker worker = this.fragment;
                ListenableWorker.a_2.b_2 result = new ListenableWorker.a_2.b_2();
                worker.d.h(result);
            } else {
                this.fragment.d.j(this.future);
            }
        }
    }
}
