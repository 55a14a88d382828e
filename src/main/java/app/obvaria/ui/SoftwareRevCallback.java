/*
 * Reads the lock's software revision on the basic settings screen. A single dash suffix is cut
 * from the ASCII text. The version is saved and uploaded under "softversion" only if it differs
 * from the stored one. checkLockUpdate runs next whether the read succeeded or failed.
 */
package app.obvaria.ui;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.ui.obvaria.ObvaRiaBasicSettingsActivity;
import com.elrifen.home.util.MiscUtils;

import java.util.Collections;

public final class SoftwareRevCallback implements Callback2 {

    public final ObvaRiaBasicSettingsActivity activity;

    public SoftwareRevCallback(ObvaRiaBasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucc(final Object thing) {
        String softwareRev = MiscUtils.bytesToAscii(((byte[]) thing));
        activity.trace("We got SoftwareRev: %s", softwareRev);
        String[] softwareData = softwareRev.split("-");
        // Only an exact two-part split is trimmed: "1.2.3-45" gives "1.2.3", while "1-2-3" is kept
        // whole.
        if (softwareData.length == 2)
            softwareRev = softwareData[0];
        if (!activity.currentLock.getExt().getSoftwareVer().equals(softwareRev)) {
            activity.currentLock.getExt().setSoftwareVer(softwareRev);
            activity.uploadLockInfo(
                    activity.currentLock,
                    Collections.singletonMap("softversion", activity.currentLock.getExt().getSoftwareVer())
            );
        }
        activity.checkLockUpdate();
    }

    @Override
    public void onFail(final Object reason) {
        activity.warn("Get SoftwareRev failed!");
        activity.checkLockUpdate();
    }
}
