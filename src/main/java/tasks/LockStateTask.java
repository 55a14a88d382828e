/*
 * A Runnable whose job is picked by kind: kind 4 hands a reloaded device to its DeviceActivity,
 * kind 5 shows the failure of a sub-device assignment chain on its SubdeviceStepFragment, kind 8
 * reports a failed model number read of a compatible lock to its activity, and kind 10 (run on a
 * lock fragment's state executor) fetches the lock's state and reports a change to the fragment
 * on the main thread. owner and value must match the kind, or the casts throw.
 */
package tasks;

import app.device.list.DeviceActivity;
import app.gateway.SubdeviceStepFragment;
import app.obvaria.ui.ModelNumberCheckCallback;
import app.obvaria.ui.ObvaRiaBaseFragment;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;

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
            case 8: {
                ModelNumberCheckCallback callback = (ModelNumberCheckCallback) owner;
                callback.owner.onUpdateError(callback.owner.lock, (AlfredError) value);
                break;
            }
            case 10: {
                final ObvaRiaBaseFragment fragment = (ObvaRiaBaseFragment) owner;
                final ObvaRia lock = (ObvaRia) value;
                if (lock.fetchDeviceStatus()) {
                    BaseTaskObject.postTask(() -> fragment.onStatusUpdate(lock.getDeviceID(), lock.getStatus()));
                }
                break;
            }
            default:
                ((SubdeviceStepFragment) owner).showAssignError(FutureException.getMessage((Throwable) value));
                break;
        }
    }
}
