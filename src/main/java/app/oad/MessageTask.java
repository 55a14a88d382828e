/*
 * Runnable that passes the task's lock and its stored message to the callback's onLockRenamed; the
 * callback is read when run, and a null one means no call.
 */
package app.oad;

import app.obvaria.ui.LockOperation;

public final class MessageTask implements Runnable {
    public final OadUpdateTask handler;
    public final String message;

    public MessageTask(OadUpdateTask oadUpdateTask, String str) {
        this.handler = oadUpdateTask;
        this.message = str;
    }

    @Override
    public final void run() {
        LockOperation.LockOperationListener lockOperationListener = handler.callback;
        if (lockOperationListener != null) {
            lockOperationListener.onLockRenamed(handler.obvaRia, this.message);
        }
    }
}
