/*
 * Forwards a Bluetooth success to the holder's listener, with val[0] as the ObvaRia and val[1] a
 * response hex string turned back into bytes with MiscUtils.hexToBytes.
 */
package app.obvaria;

import com.elrifen.home.base.BaseTask;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;

public final class BluetoothSuccessTask extends BaseTask<Object> {
    public final LockTaskHolder holder;

    public BluetoothSuccessTask(LockTaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void taskRun(Object[] val) {
        ObvaRiaRequestCallback listener = holder.listener;
        if (listener != null) {
            // Parsing happens only when a listener is present; otherwise nothing is done.
            listener.onRequestBluetoothSucc((ObvaRia) val[0], MiscUtils.hexToBytes((String) val[1]));
        }
    }
}
