/*
 * Receives the result of the check started by GatewayBasicSettingsClickListener. Both outcomes
 * first dismiss the dialog and clear updateCheckPending. On success only the first result is
 * examined. A newer version opens the update dialog and posts a DeviceInfoEvent; any other version
 * shows the up-to-date message.
 */
package app.gateway;

import app.http.response.ApiError;
import com.elrifen.home.util.MiscUtils;
import org.greenrobot.eventbus.EventBus;

import com.elrifen.home.model.UpdateCheckResponseBean;
import com.elrifen.home.model.UpdateCheckResultBean;
import com.elrifen.home.ui.gateway.GatewayBasicSettingsActivity;
import com.google.android.material.snackbar.Snackbar;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

import app.event.DeviceInfoEvent;
import app.http.response.ResponseCallback;

public final class FirmwareCheckCallback extends ResponseCallback<UpdateCheckResponseBean> {
    public final GatewayBasicSettingsActivity activity;
    
    public FirmwareCheckCallback(final GatewayBasicSettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onFail(final ApiError error) {
        final int noIndex = GatewayBasicSettingsActivity.NO_INDEX;
        this.activity.waitingDialog.dismissDialog();
        this.activity.updateCheckPending = false;
        SnackbarUtils.showSnackbar(this.activity.getRootView(), error.message, Snackbar.LENGTH_LONG);
    }
    
    @Override
    public final void onSucc(final UpdateCheckResponseBean result) {
        final UpdateCheckResponseBean updateCheckResponseBean = (UpdateCheckResponseBean)result;
        final int noIndex = GatewayBasicSettingsActivity.NO_INDEX;
        this.activity.waitingDialog.dismissDialog();
        this.activity.updateCheckPending = false;
        // An empty result list ends here after the dialog is dismissed, with no message shown.
        if (!updateCheckResponseBean.getResults().isEmpty()) {
            final GatewayBasicSettingsActivity activity = this.activity;
            final UpdateCheckResultBean updateCheckResultBean = (UpdateCheckResultBean)updateCheckResponseBean.getResults().get(0);
            activity.trace("Compare gateway firmware version { new: %s, old: %s}", updateCheckResultBean.getVersion(), activity.gateway.getFirmwareVer());
            // A positive comparison means the reported version orders after the installed firmware
            // version; equal or lower falls to the up-to-date message.
            if (MiscUtils.compareVersions(updateCheckResultBean.getVersion(), this.activity.gateway.getFirmwareVer()) > 0) {
                // The activity serves as both the context and the update-dialog listener.
                new GatewayUpdateView(this.activity, this.activity, updateCheckResultBean.getVersion(), updateCheckResultBean.getNoteURL(), updateCheckResultBean.getPriority(), this.activity.gateway.getDeviceID(), this.activity.gateway.getType()).showDialog();
                EventBus.getDefault().post(new DeviceInfoEvent(this.activity.gateway.getDeviceID(), this.activity.gateway.getType()));
            }
            else {
                SnackbarUtils.showLong(this.activity.getRootView(), R.string.home_lock_bluetooth_version_new);
            }
        }
    }
}
