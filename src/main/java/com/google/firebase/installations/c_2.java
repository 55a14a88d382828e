/*
 * The app's own Runnable (not a Firebase class) that carries a screen, a kind and a flag, so a
 * result from a network callback can be applied on the UI thread. Kind 1 applies the LAN check
 * result to a DeviceDetailActivity's TF card panels.
 */
package com.google.firebase.installations;

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;

public final class c_2 implements Runnable {
    public final Object target;
    public final int kind;
    public final boolean flag;

    public c_2(Object target, int kind, boolean flag) {
        this.target = target;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                DeviceDetailActivity.refreshTfState((DeviceDetailActivity) this.target, this.flag);
                return;
            default:
                return;
        }
    }
}
