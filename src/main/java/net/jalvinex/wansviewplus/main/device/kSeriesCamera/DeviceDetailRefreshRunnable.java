/*
 * Wraps a DeviceDetailActivity and an action index in a Runnable that can be posted or scheduled.
 * When run, index 0 calls runBufferChangedAction and any other value calls
 * runRefreshDefaultAction, each given the held activity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

/** Runs one of two DeviceDetailActivity actions, chosen by index. */
public final class DeviceDetailRefreshRunnable implements Runnable {
    public final int action;
    public final DeviceDetailActivity activity;

    public DeviceDetailRefreshRunnable(DeviceDetailActivity deviceDetailActivity, int i) {
        this.action = i;
        this.activity = deviceDetailActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        DeviceDetailActivity deviceDetailActivity = this.activity;
        switch (i) {
            case 0:
                DeviceDetailActivity.runBufferChangedAction(deviceDetailActivity);
                return;
            default:
                DeviceDetailActivity.runRefreshDefaultAction(deviceDetailActivity);
                return;
        }
    }
}
