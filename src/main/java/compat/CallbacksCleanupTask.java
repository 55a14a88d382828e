/*
 * Unregisters a relaunch's LifecycleTracker from the application once the relaunch has been
 * handed to the platform.
 */
package compat;

import android.app.Application;

public final class CallbacksCleanupTask implements Runnable {
    public final Application application;
    public final Recreator.LifecycleTracker tracker;

    public CallbacksCleanupTask(Application application, Recreator.LifecycleTracker tracker) {
        this.application = application;
        this.tracker = tracker;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(tracker);
    }
}
