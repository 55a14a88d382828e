/*
 * Finishes a device-list refresh for MainActivity: both outcomes post a DevicesChangedEvent and a
 * RefreshDeviceEndEvent through EventBus.getDefault().post, set noticeReady and dismiss the
 * progress dialog, so listeners update and the dialog closes even on failure.
 */
package app.startup;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.ui.homepage.MainActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

import app.event.DevicesChangedEvent;
import org.greenrobot.eventbus.EventBus;
import app.event.RefreshDeviceEndEvent;

public final class RefreshDevicesCallback implements ResultCallback<Void, String> {
    public final MainActivity activity;

    public RefreshDevicesCallback(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onSucc(Void result) {
        final MainActivity activity = this.activity;
        activity.trace("[doRefreshDevices] success");
        // device-changed event
        EventBus.getDefault().post(new DevicesChangedEvent());
        EventBus.getDefault().post(new RefreshDeviceEndEvent());
        activity.noticeReady = true;
        activity.waitingDialog.dismissDialog();
    }

    @Override
    public void onFail(String message) {
        final MainActivity activity = this.activity;
        activity.error("[doRefreshDevices] failed!!! (%s)", message);
        // device-changed event
        EventBus.getDefault().post(new DevicesChangedEvent());
        EventBus.getDefault().post(new RefreshDeviceEndEvent());
        // Only the failure path shows the message to the user, as a snackbar on the root view.
        SnackbarUtils.showSnackbar(activity.getRootView(), message, Snackbar.LENGTH_LONG);
        activity.noticeReady = true;
        activity.waitingDialog.dismissDialog();
    }
}
