/*
 * Base for device screens that poll device state on a background executor. Subclasses assign
 * stateChecker and override onDeviceStatusReceived. onStop shuts the executor down before the
 * superclass runs, so polling stops when the screen is hidden.
 */
package app.device.list;

import com.elrifen.home.model.CommonDevice;
import com.elrifen.home.model.DeviceStatus;

import java.util.concurrent.ScheduledExecutorService;

public abstract class DeviceStateActivity<DEVICE extends CommonDevice<DEVICE>> extends DeviceActivity<DEVICE> {
    /** Executor running the device state queries */
    public ScheduledExecutorService stateChecker;

    public <STATE extends DeviceStatus> void onDeviceStatusReceived(STATE status) { /*no op*/ }

    /**
     * Stops checking device state using thread task
     */
    public final void stopDeviceStateQuery() {
        verbose("### stopQueryDeviceState ###");
        try {
            if (stateChecker == null || stateChecker.isShutdown()) {
                warn("### stateChecker is not running! ###");
            } else {
                // shutdownNow interrupts a running query and drops queued ones. A stopped executor
                // cannot be restarted, so a new one must be assigned before polling can resume.
                stateChecker.shutdownNow();
            }
        } catch (Exception ignore) { /*no op*/ }
    }

    @Override
    public final void onStop() {
        stopDeviceStateQuery();
        super.onStop();
    }
}
