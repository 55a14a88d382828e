/*
 * Turns a firmware update check into UI for ObvaRiaInfoActivity. It clears the lock's version
 * flags, then scans the results for entries that match the lock or its WLAN module by device ID
 * and carry a newer version. It then opens a LockInfoItem dialog with the chosen note URL and
 * priority, or shows a snackbar when nothing is newer. Finally it updates the new-version flag of
 * the software label.
 */
package app.obvaria.ui;

import android.text.TextUtils;

import com.elrifen.home.model.UpdateCheckResponseBean;
import com.elrifen.home.model.UpdateCheckResultBean;
import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;
import com.google.android.material.snackbar.Snackbar;
import com.elrifen.home.util.SnackbarUtils;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public final class LockVersionCheckCallback extends ResponseCallback<UpdateCheckResponseBean> {
    public final ObvaRiaInfoActivity activity;

    public LockVersionCheckCallback(ObvaRiaInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSucc(UpdateCheckResponseBean result) {
        // Stays 1 when no newer entry is found. Otherwise it takes the priority of the last newer
        // entry, unless 9 was taken earlier. Example: newer entries with priorities 3, 9 and 2
        // leave 9.
        int priority = 1;
        // Reset first so that a result from an earlier check is not shown again.
        activity.currentLock.setNewVersion(false);
        activity.currentLock.setLockVersion(null);
        activity.currentLock.setWlanVersion(null);
        String noteUrl = null;
        for (UpdateCheckResultBean checkResultBean : result.getResults()) {
            if (TextUtils.equals(checkResultBean.getDeviceID(), activity.currentLock.getDeviceID())) {
                activity.trace("Compare lock firmware version { new: %s, old: %s}", checkResultBean.getVersion(), activity.currentLock.getExt().getFirmwareVer());
                // Versions are ordered part by part; for example "2.10" counts as newer than "2.9".
                if (MiscUtils.compareVersions(checkResultBean.getVersion(), activity.currentLock.getExt().getFirmwareVer()) > 0) {
                    activity.currentLock.setNewVersion(true);
                    activity.currentLock.setLockVersion(checkResultBean);
                    // Priority 9 is kept once reached
                    priority = priority == 9 ? priority : checkResultBean.getPriority();
                    noteUrl = checkResultBean.getNoteURL();
                }
            }

            if (TextUtils.equals(checkResultBean.getDeviceID(), activity.currentLock.getExt().getWlanID())) {
                activity.trace("Compare wlan firmware version { new: %s, old: %s}", checkResultBean.getVersion(), activity.currentLock.getExt().getWlanFirmwareVer());
                if (MiscUtils.compareVersions(checkResultBean.getVersion(), activity.currentLock.getExt().getWlanFirmwareVer()) > 0) {
                    activity.currentLock.setNewVersion(true);
                    activity.currentLock.setWlanVersion(checkResultBean);
                    priority = priority == 9 ? priority : checkResultBean.getPriority();
                    // A lock note URL takes precedence; the WLAN note is used only when none has
                    // been set yet.
                    noteUrl = TextUtils.isEmpty(noteUrl) ? checkResultBean.getNoteURL() : noteUrl;
                }
            }
        }

        if (activity.currentLock.hasNewVersion()) {
            activity.mMaskDialog.dismissDialog();
            LockInfoItem infoItem = new LockInfoItem(activity, activity, noteUrl, priority, activity.currentLock);
            infoItem.showDialog();
        } else {
            activity.mMaskDialog.dismissDialog();
            SnackbarUtils.showLong(activity.getRootView(), R.string.home_lock_bluetooth_version_new);
        }
        activity.cameraLockSoftwareLabel.setNewFlagVisible(activity.currentLock.hasNewVersion());
    }

    /**
     * Shows the error in a snackbar and leaves the version flags untouched.
     */
    @Override
    public void onFail(ApiError error) {
        activity.mMaskDialog.dismissDialog();
        SnackbarUtils.showSnackbar(activity.getRootView(), error.message, Snackbar.LENGTH_LONG);
    }
}
