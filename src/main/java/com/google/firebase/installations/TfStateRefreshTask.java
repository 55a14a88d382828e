/*
 * The app's own Runnable (not a Firebase class) that carries a screen, a kind and the LAN flag, so
 * a result from a network callback can be applied on the UI thread. Kind 1 applies the LAN check
 * result to a DeviceDetailActivity's TF card panels.
 */
package com.google.firebase.installations;

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;

public final class TfStateRefreshTask implements Runnable {
    public final Object target;
    public final int kind;
    public final boolean isLan;

    public TfStateRefreshTask(Object target, int kind, boolean isLan) {
        this.target = target;
        this.kind = kind;
        this.isLan = isLan;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                DeviceDetailActivity.refreshTfState((DeviceDetailActivity) this.target, this.isLan);
                return;
            default:
                return;
        }
    }
}
