/*
 * Ends the lock time sync during connection. Bluetooth success and failure both call the owner's
 * callback with onSucc, so a failed time sync is only logged as a warning and connecting goes on.
 * Remote results are ignored.
 */
package app.obvaria.ui;

import app.obvaria.ObvaRiaRequestCallback;
import app.http.response.ApiError;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;

public final class SyncLockTimeCallback implements ObvaRiaRequestCallback {

    public final LockConnectActivity.BaseInfoCallback owner;

    public SyncLockTimeCallback(LockConnectActivity.BaseInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestBluetoothSucc(final ObvaRia obvaRia, final byte[] data) {
        if (owner.callback != null)
            owner.callback.onSucc(obvaRia);
    }

    @Override
    public void onRequestBluetoothFail(final ObvaRia obvaRia, final AlfredError error) {
        // The error is logged here and not passed on; the same onSucc call as the success path
        // follows.
        owner.activity.warn("# syncLockTime failed!! (%s)", error.toDescription());
        if (owner.callback != null)
            owner.callback.onSucc(obvaRia);
    }

    @Override
    public void onRequestRemoteSucc(final ObvaRia obvaRia) {
    }

    @Override
    public void onRequestRemoteFail(final ObvaRia obvaRia, final ApiError error) {
    }
}
