/*
 * Handles the reply to a lock command by failures only: onSucc does nothing, while onFail passes
 * the error on and then has the manager's lockCommand send command byte 25.
 */
package app.obvaria;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.ui.obvaria.ObvaRiaRecordsActivity.InquiryCallback;

public final class LockCommandCallback implements Callback2<byte[], AlfredError> {

    public final Callback2<?, AlfredError> callback;
    public final SmartLockManager manager;

    public LockCommandCallback(SmartLockManager manager, InquiryCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSucc(byte[] response) {
    }

    @Override
    public final void onFail(AlfredError error) {
        // The wrapped callback may be null; the follow-up command below is still sent either way,
        // always after the error was forwarded.
        if (callback != null) {
            callback.onFail(error);
        }
        manager.lockCommand.sendCommand((byte) 25);
    }
}
