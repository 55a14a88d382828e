/*
 * Parses the lock's software revision, received as ASCII bytes, into the lock's ext data and the
 * activity's update params. A single part such as "1.2" is stored as the software version. Two
 * parts such as "1.2-3.4" are split into software "1.2" and firmware "3.4", and a firmware updater
 * task is also posted. Any other count is only warned about and posts no updater tasks. Every
 * path, including onFail, ends in updateDeviceInfo.
 */
package app.obvaria.ui;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;
import com.elrifen.home.util.MiscUtils;

public final class LockInfoSoftwareRevCallback implements Callback2 {

    public final ObvaRiaInfoActivity activity;

    public LockInfoSoftwareRevCallback(ObvaRiaInfoActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onSucc(Object data) {
        String version = MiscUtils.bytesToAscii((byte[]) data);
        activity.trace("# We got SoftwareRev: %s", version);

        // String.split drops trailing empty strings, so "1.2-" yields one part. "a-b-c" yields
        // three parts and falls into the unknown branch.
        String[] parts = version.split("-");
        if (parts.length == 1) {
            activity.currentLock.getExt().setSoftwareVer(version);
        }
        else if (parts.length == 2) {
            activity.currentLock.getExt().setSoftwareVer(parts[0]);
            activity.currentLock.getExt().setFirmwareVer(parts[1]);

            activity.updateParams.put("fwversion", activity.currentLock.getExt().getFirmwareVer());

            BaseTaskActivity.postTask(new FirmwareVersionUpdater2(this));
        }
        else {
            activity.warn("# Unknown SoftwareRev value!");
            ObvaRiaInfoActivity.updateDeviceInfo(activity);
            return;
        }

        // Reached for both the one-part and two-part cases, so the software version is always
        // uploaded once it has been parsed.
        activity.updateParams.put("softversion", activity.currentLock.getExt().getSoftwareVer());

        BaseTaskActivity.postTask(new SoftwareVersionUpdater(this));

        ObvaRiaInfoActivity.updateDeviceInfo(activity);
    }

    @Override
    public void onFail(Object observable) {
        AlfredError ae = (AlfredError) observable;
        activity.warn("# Get SoftwareRev failed!");
        ObvaRiaInfoActivity.updateDeviceInfo(activity);
    }
}
