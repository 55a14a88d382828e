/*
 * Handles the FirmwareRev read on the lock info screen. Only TI-platform locks take this value: it
 * is stored, queued in updateParams as "fwversion" and shown through FirmwareVersionUpdater.
 * Either way a HardwareRev read follows, through HardwareRevReader on success or FirmwareReadRetry
 * on failure.
 */
package app.obvaria.ui;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.DevicePlatform;
import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;
import com.elrifen.home.util.MiscUtils;

public final class FirmwareRevCallback implements Callback2 {

    public final ObvaRiaInfoActivity activity;

    public FirmwareRevCallback(ObvaRiaInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucc(final Object thing) {
        String firmwareRev = MiscUtils.bytesToAscii(((byte[]) thing));
        activity.trace("# We got FirmwareRev: %s", firmwareRev);
        if (activity.currentLock.getExt().getBlePlatform() == DevicePlatform.TI) {
            activity.currentLock.getExt().setFirmwareVer(firmwareRev);
            activity.updateParams.put("fwversion", activity.currentLock.getExt().getFirmwareVer());
            BaseTaskActivity.postTask(new FirmwareVersionUpdater(this));
        }
        BaseTaskActivity.postTask(new HardwareRevReader(this));
    }

    @Override
    public void onFail(final Object reason) {
        activity.warn("# Get FirmwareRev failed!");
        BaseTaskActivity.postTask(new FirmwareReadRetry(this));
    }
}
