/*
 * Handles the model number read from a lock. The bytes are decoded to text and stripped of
 * whitespace, then stored on the lock and queued under "modelnum" in the activity's pending update
 * parameters. After that, the update and firmware-revision steps are posted in that order. A
 * failed read skips the model steps but still posts a firmware revision task.
 */
package app.obvaria.ui;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.DevicePlatform;
import com.elrifen.home.model.PhilipsProduct;
import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;
import com.elrifen.home.util.MiscUtils;

/**
 * 本地读取ModelNumber
 */

public final class ModelNumberCallback implements Callback2 {
    public final ObvaRiaInfoActivity activity;

    public ModelNumberCallback(ObvaRiaInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSucc(Object data) {
        byte[] b = (byte[]) data;
        String modelNum = MiscUtils.bytesToAscii(b);
        activity.trace("# We got ModelNumber: %s", modelNum);

        // Replace all blank characters
        modelNum = modelNum.replaceAll("\\s*", "");
        activity.trace("# ModelNumber convert to \"%s\"", modelNum);

        final ObvaRiaInfoActivity activity = this.activity;
        activity.currentLock.getExt().setModelNumber(modelNum);
        activity.updateParams.put("modelnum", activity.currentLock.getExt().getModelNumber());

        // A TI-platform lock whose model number is not a legal product number is marked
        // compatible, and "philipscompatible" is queued as 1.
        if (activity.currentLock.getExt().getBlePlatform() == DevicePlatform.TI && PhilipsProduct.isIllegal(modelNum)) {
            activity.warn("# We think current lock is an old lock!!!");
            activity.currentLock.getExt().setCompatible(true);
            activity.updateParams.put("philipscompatible", 1);
        }

        BaseTaskActivity.postTask(new ModelNumberUpdater(this));
        BaseTaskActivity.postTask(new FirmwareRevisionReader(this));
    }

    @Override
    public final void onFail(Object data) {
        AlfredError error = (AlfredError) data;

        activity.warn("# Get ModelNumber failed!");
        BaseTaskActivity.postTask(new FirmwareRevReadTask(this));
    }
}
