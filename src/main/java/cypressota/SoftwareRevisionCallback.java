/*
 * Receives the software revision read after the update: it is stored in the lock's ext and the
 * update moves on. A failed read is logged, and the update moves on all the same.
 */
package cypressota;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.smartlock.cypress.CypressOtaUpdater;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;

public final class SoftwareRevisionCallback implements Callback2<byte[], AlfredError> {
    public final CypressOtaUpdater updater;

    public SoftwareRevisionCallback(CypressOtaUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void onSucc(byte[] data) {
        String softwareVer = MiscUtils.bytesToAscii(data);
        updater.LOGI("# Step%d. We got softwareRev: %s", updater.step, softwareVer);
        updater.lock.getExt().setSoftwareVer(softwareVer);
        updater.postSuccess();
    }

    @Override
    public final void onFail(AlfredError error) {
        updater.LOGW("# Step%d. Get softwareRev failed!(\"%s\")", updater.step, error.toDescription());
        updater.postSuccess();
    }
}
