/*
 * Completes a software revision read for an OadUpdateTask: success decodes the bytes as ASCII and
 * stores them on the lock's ext record, while failure only logs. Either way readVersionTask is
 * posted again after 5000 ms, so a failed read does not end the update.
 */
package app.oad;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;

public final class SoftwareRevCallback implements Callback2 {

    public final OadUpdateTask handler;

    public SoftwareRevCallback(OadUpdateTask oadUpdateTask) {
        this.handler = oadUpdateTask;
    }

    @Override
    public final void onFail(Object obj) {

        handler.LOGW("# Step%d. Get softwareRev failed!(\"%s\")", handler.step, ((AlfredError) obj).toDescription());
        BaseTaskObject.postTask(5000L, handler.readVersionTask);

    }

    @Override
    public final void onSucc(Object obj) {

        String strSoftwareVer = MiscUtils.bytesToAscii((byte[]) obj);
        handler.LOGI("# Step%d. We got softwareRev: %s", handler.step, strSoftwareVer);

        handler.obvaRia.getExt().setSoftwareVer(strSoftwareVer);
        BaseTaskObject.postTask(5000L, handler.readVersionTask);
    }
}
