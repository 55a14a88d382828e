/*
 * Runs a repeating devices-state query on one single-thread scheduler. Because queryScheduler is
 * static, all instances share it. A start call while it is running is ignored, and a stop call
 * from any instance ends it for all of them.
 */
package app.device.list;

import androidx.appcompat.widget.y0_2;

import app.autounlock.AutoUnlockDelegateBase;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class DevicesStateMonitorActivity extends AutoUnlockDelegateBase {
    /** Scheduler running the devices state queries */
    public static ScheduledExecutorService queryScheduler;

    /**
     * Start device state query use executor service.
     *
     * @param initialDelayMs initial delay in milliseconds
     */
    public final void startQueryDevicesState(int initialDelayMs) {
        verbose("### startQueryDevicesState ###");
        try {
            if (queryScheduler == null || queryScheduler.isShutdown()) {
                queryScheduler = Executors.newSingleThreadScheduledExecutor();
            } else {
                warn("### stateChecker is running! ###");
                return;
            }

            // With a fixed delay, each run starts 5000 ms after the previous one finishes, and the
            // single thread means runs never overlap. For example, initialDelayMs 1000 gives a
            // first run at about 1 s, then each later run 5 s after the one before it ends.
            queryScheduler.scheduleWithFixedDelay(new y0_2(this, 16), initialDelayMs, 5000, TimeUnit.MILLISECONDS);
        } catch (Exception ignore) { /*no op*/ }
    }

    /**
     * Stops checking device state using thread task
     */
    public final void stopQueryDevicesState() {
        verbose("### stopQueryDevicesState ###");
        try {
            if (queryScheduler == null || queryScheduler.isShutdown()) {
                warn("### stateChecker is not running! ###");
            } else {
                queryScheduler.shutdownNow();
            }
        } catch (Exception ignore) { /*no op*/ }
    }
}
