/*
 * Hands the token of the activity being relaunched to its LifecycleTracker on the main thread.
 */
package compat;

public final class AttachTokenTask implements Runnable {
    public final Recreator.LifecycleTracker tracker;
    public final Object token;

    public AttachTokenTask(Recreator.LifecycleTracker tracker, Object token) {
        this.tracker = tracker;
        this.token = token;
    }

    @Override
    public void run() {
        tracker.currentlyRecreatingToken = token;
    }
}
