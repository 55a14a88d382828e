/*
 * Drives key-list loading on the lock keys screen. For a lock with no Wi-Fi path, a connected lock
 * that was never synced gets a key check queued; otherwise the activity's cached keys are shown. A
 * Wi-Fi capable lock instead asks for fresh device info. Cloud replies apply the key changes and
 * redraw, and failures empty the list and show the message.
 */
package app.obvaria.ui;

import org.greenrobot.eventbus.EventBus;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import app.event.DeviceInfoEvent;

import java.util.List;

public final class ObvaRiaSyncCallback implements Callback2, CloudCallback {
    public final LockKeysActivity activity;

    public ObvaRiaSyncCallback(LockKeysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucc(Object data) {
        final LockKeysActivity activity = this.activity;

        List<ObvaRiaKey> keys = (List<ObvaRiaKey>) data;
        // Both Wi-Fi checks must be false to take the Bluetooth path; if either one is true, the
        // request goes to the cloud branch.
        if (!activity.currentLock.isWifiAccessable() && !activity.currentLock.isSupportWifiModule()) {
            if (activity.currentLock.isBleConnected() && activity.needsInitialSync()) {
                activity.trace("# lock is connected, try to sync keys data ...");
                activity.trace("# Lock keys checking start ...");
                activity.addNormalTask(activity.currentLock, activity.checkKeysRunnable);
            } else {
                // Assigns the activity's list reference itself, so the adapter and the activity
                // index the same keys.
                activity.keyAdapter.keys = activity.keys;
                activity.keyAdapter.notifyDataSetChanged();
                activity.mMaskDialog.dismissDialog();
            }
        } else {
            activity.trace("# Try to refresh lock data from cloud ...");
            EventBus.getDefault().post(new DeviceInfoEvent(activity.currentLock.getDeviceID(), activity.currentLock.getType()));
        }
    }

    @Override
    public void onFail(Object data) {
        String msg=(String) data;

        final LockKeysActivity activity = this.activity;

        // A null list makes the adapter show its single empty-state row.
        activity.keyAdapter.keys = null;
        activity.keyAdapter.notifyDataSetChanged();
        activity.invalidateOptionsMenu();

        activity.mMaskDialog.dismissDialog();
        SnackbarUtils.showSnackbar(activity.getRootView(), msg, Snackbar.LENGTH_SHORT);
    }

    @Override
    public void onCloudSuccess(ObvaRia lock, Object obj) {
        final LockKeysActivity activity = this.activity;
        activity.applyKeyChanges();

        // 更新界面
        activity.refreshKeys();
    }

    @Override
    public void onCloudError(ObvaRia lock, ApiError err) {
        LockKeysActivity.reportError(activity, err.message);
    }
}
