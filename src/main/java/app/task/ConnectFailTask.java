/*
 * A Runnable that carries a failed connection (device id and error code) to the screen that asked
 * for it, so the failure can be handled on the UI thread. Kind 3 hands it to a
 * DeviceDetailActivity.
 */
package app.task;

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;

public final class ConnectFailTask implements Runnable {
    public final Object target;
    public final String deviceId;
    public final int errCode;
    public final int kind;

    public ConnectFailTask(Object target, String deviceId, int errCode, int kind) {
        this.target = target;
        this.deviceId = deviceId;
        this.errCode = errCode;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                DeviceDetailActivity.onConnectFailed((DeviceDetailActivity) this.target, this.deviceId, this.errCode);
                return;
            default:
                return;
        }
    }
}
