/*
 * Wraps a DeviceDetailActivity and an action index in a Runnable that can be posted or scheduled.
 * When run, index 0 calls runToggleFirstAction and any other value calls runToggleDefaultAction,
 * each given the held activity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

/** Runs one of two DeviceDetailActivity actions, chosen by index. */
public final class DeviceDetailToggleRunnable implements Runnable {
    public final int action;
    public final DeviceDetailActivity activity;

    public DeviceDetailToggleRunnable(DeviceDetailActivity deviceDetailActivity, int i) {
        this.action = i;
        this.activity = deviceDetailActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        DeviceDetailActivity deviceDetailActivity = this.activity;
        switch (i) {
            case 0:
                DeviceDetailActivity.runToggleFirstAction(deviceDetailActivity);
                return;
            default:
                DeviceDetailActivity.runToggleDefaultAction(deviceDetailActivity);
                return;
        }
    }
}
