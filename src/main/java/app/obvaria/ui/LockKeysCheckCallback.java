/*
 * Handles the remote check of lock keys on LockKeysActivity, and Bluetooth results are ignored. A
 * successful check does not refresh at once: after 5000 ms it builds a DeviceInfoEvent from the
 * lock's device ID and type and passes it on. A failed check reports the error message through
 * LockKeysActivity.reportError.
 */
package app.obvaria.ui;

import org.greenrobot.eventbus.EventBus;
import app.event.DeviceInfoEvent;
import app.http.response.ApiError;
import app.obvaria.ObvaRiaRequestCallback;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;

public final class LockKeysCheckCallback implements ObvaRiaRequestCallback {

    public final LockKeysActivity owner;

    public LockKeysCheckCallback(LockKeysActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestBluetoothSucc(final ObvaRia obvaRia, final byte[] data) {
    }

    @Override
    public void onRequestBluetoothFail(final ObvaRia obvaRia, final AlfredError error) {
    }

    @Override
    public void onRequestRemoteSucc(final ObvaRia l) {
        owner.trace("# Check lock keys success, but we should fetch new data wait for a while ...");
        // The lock's ID and type are read when the delayed task runs, not when it is posted.
        BaseTaskActivity.postTask(5000L, () -> EventBus.getDefault().post(
                new DeviceInfoEvent(owner.currentLock.getDeviceID(), owner.currentLock.getType())
        ));
    }

    @Override
    public void onRequestRemoteFail(final ObvaRia l, final ApiError error) {
        LockKeysActivity.reportError(owner, error.message);
    }
}
