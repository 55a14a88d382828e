/*
 * A base for safe box activities that runs one scheduled background task while the screen is
 * active and shuts it down in onStop. startStateQuery creates the executor only when none exists
 * or the old one is shut down, so repeated calls do not stack tasks. onStop cancels the executor
 * before running the parent's stop logic.
 */
package app.safebox;

import app.device.list.DeviceActivity;
import com.elrifen.home.model.SafeBox;
import com.elrifen.home.model.SafeboxStatus;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class SafeboxStatePoller extends DeviceActivity<SafeBox> {

    public static final int INITIAL_FLAG = 0;

    /**
     * Null until startStateQuery first runs, and replaced with a new executor once it has been
     * shut down.
     */
    public ScheduledExecutorService stateChecker;

    /**
     * A hook for subclasses that does nothing here.
     */
    public void onStatusUpdate(SafeboxStatus status) {
    }

    public final void startStateQuery() {
        verbose("### startQueryDeviceState ###");
        try {
            if (stateChecker == null || stateChecker.isShutdown()) {
                stateChecker = Executors.newSingleThreadScheduledExecutor();
                // The first run comes 500 ms after scheduling, and each later run comes 2000 ms
                // after the previous one ends. Each run queries the device state on the executor's
                // thread and hands it to onStatusUpdate.
                stateChecker.scheduleWithFixedDelay(new androidx.activity.d_2(this, 22),
                        500L, 2000L, TimeUnit.MILLISECONDS);
            } else
                warn("### stateChecker is running! ###");
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onStop() {
        verbose("### stopQueryDeviceState ###");
        try {
            // shutdownNow interrupts a running task and discards pending runs. super.onStop runs
            // whether or not an executor was active.
            if (stateChecker != null && !stateChecker.isShutdown())
                stateChecker.shutdownNow();
            else
                warn("### stateChecker is not running! ###");
        } catch (Exception ignore) {
        }

        super.onStop();
    }
}
