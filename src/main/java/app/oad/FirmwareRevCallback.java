/*
 * Completes a firmware revision read for an OadUpdateTask: success decodes the bytes as ASCII and
 * stores them on the lock's ext record, while failure only logs a warning. Both outcomes call
 * postSuccess, so a failed read never stops the update.
 */
package app.oad;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;

public final class FirmwareRevCallback implements Callback2 {
    public final OadUpdateTask handler;

    public FirmwareRevCallback(OadUpdateTask oadUpdateTask) {
        this.handler = oadUpdateTask;
    }

    @Override
    public final void onFail(Object obj) {
        handler.LOGW("# Step%d. Get firmwareRev failed!(\"%s\")", handler.step, ((AlfredError) obj).toDescription());
        handler.postSuccess();
    }

    @Override
    public final void onSucc(Object obj) {
        String firmwareVer = MiscUtils.bytesToAscii((byte[]) obj);
        handler.LOGI("# Step%d. We got firmwareRev: %s", handler.step, firmwareVer);
        handler.obvaRia.getExt().setFirmwareVer(firmwareVer);
        handler.postSuccess();

    }
}
