/*
 * A Runnable that carries a value, a kind and the screen it acts on, so the caller can hand it to
 * runOnUiThread. Kind 1 applies the value as the play state of a DeviceDetailActivity.
 */
package tasks;

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;

public final class BindingViewModel implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public BindingViewModel(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                DeviceDetailActivity.applyPlayState((DeviceDetailActivity) this.target, this.value);
                return;
            default:
                return;
        }
    }
}
