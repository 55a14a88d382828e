/*
 * Forwards a Bluetooth failure to the holder's listener, expecting val[0] as a ObvaRia and val[1]
 * as an AlfredError.
 */
package app.obvaria;

import com.elrifen.home.base.BaseTask;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;

public final class BluetoothFailTask extends BaseTask<Object> {
    public final LockTaskHolder holder;

    public BluetoothFailTask(LockTaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void taskRun(Object[] val) {
        ObvaRiaRequestCallback listener = holder.listener;
        // With a null listener the failure is dropped without a trace.
        if (listener != null) {
            listener.onRequestBluetoothFail((ObvaRia) val[0], (AlfredError) val[1]);
        }
    }
}
