/*
 * Wraps a DeviceDetailActivity and an action index in a Runnable, so one class can be posted for
 * three different activity actions. run picks the static helper by index: 0 and 1 map to their own
 * actions, and every other value, including negatives, runs the default one.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

/** Runs one of three DeviceDetailActivity actions, chosen by index. */
public final class DeviceDetailIndexedRunnable implements Runnable {
    public final int action;
    public final DeviceDetailActivity activity;

    public DeviceDetailIndexedRunnable(DeviceDetailActivity deviceDetailActivity, int i) {
        this.action = i;
        this.activity = deviceDetailActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        DeviceDetailActivity deviceDetailActivity = this.activity;
        switch (i) {
            case 0:
                DeviceDetailActivity.runIndexedFirstAction(deviceDetailActivity);
                return;
            case 1:
                DeviceDetailActivity.runIndexedSecondAction(deviceDetailActivity);
                return;
            default:
                DeviceDetailActivity.runIndexedDefaultAction(deviceDetailActivity);
                return;
        }
    }
}
