/*
 * Handles the lock refresh that step 3 starts once the device reports online status 2. Matching
 * versions post success, and a mismatch posts the firmware-update-failed message.
 */
package app.alfred.api;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.http.response.ApiError;

public final class LockRefreshCallback implements ResultCallback {

    public final FirmwareUpdater owner;

    public LockRefreshCallback(FirmwareUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onFail(Object obj) {
        ApiError err = (ApiError) obj;
        // A failed refresh is not final; the step-3 status poll resumes 20 s later.
        BaseTaskObject.postTask(20000L, owner.wlanStatusPoller);
    }

    @Override
    public final void onSucc(Object obj) {
        ObvaRia lock = (ObvaRia) obj;
        FirmwareUpdater owner = this.owner;
        if (FirmwareUpdater.checkVersionsUpdated(owner)) {
            owner.postSuccess();
        } else {
            owner.postError(MiscUtils.getStringRes(R.string.home_lock_bluetooth_fwupdate_fail));
        }
    }
}
