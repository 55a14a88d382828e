/*
 * Runnable that, when run, reports the task's lock through the callback's onLockDeleted; the
 * callback is read at run time, and nothing happens if it is null.
 */
package app.oad;

import app.obvaria.ui.LockOperation;

public final class ResumeTask implements Runnable {

    public final OadUpdateTask handler;

    public ResumeTask(OadUpdateTask communalSuccessTask) {
        this.handler = communalSuccessTask;
    }

    @Override
    public final void run() {

        LockOperation.LockOperationListener lockOperationListener = this.handler.callback;
        if (lockOperationListener != null) {
            lockOperationListener.onLockDeleted(this.handler.obvaRia);
        }

    }
}
