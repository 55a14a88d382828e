/*
 * A Runnable posted to the main thread, whose job is picked by kind: kind 4 hands a reloaded
 * device to its DeviceActivity, and kind 5 shows the failure of a sub-device assignment chain on
 * its SubdeviceStepFragment. owner and value must match the kind, or the casts throw.
 */
package tasks;

import app.device.list.DeviceActivity;
import app.gateway.SubdeviceStepFragment;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.FutureException;

public final class LockStateTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public LockStateTask(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (kind) {
            case 4:
                ((DeviceActivity) owner).onDeviceLoaded((AbstractDevice) value);
                break;
            default:
                ((SubdeviceStepFragment) owner).showAssignError(FutureException.getMessage((Throwable) value));
                break;
        }
    }
}
