/*
 * Toggles a lock's push-notification setting through a cloud request. The switch shows its new
 * position only after the server accepts the change.
 */
package com.elrifen.home.ui.safebox;

import android.widget.CompoundButton;

import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.Collections;
import java.util.Map;

import app.http.response.ApiError;

import app.obvaria.CloudCallback;
import app.obvaria.DeviceOperation;

public final class SafeboxCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SafeboxSettingsActivity activity;

    public SafeboxCheckedListener(SafeboxSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Every programmatic setChecked below sets the switch to the value already stored. So this
        // guard turns those calls into no-ops instead of sending a second request.
        if (checked == activity.device.getExt().isPushEnable()) return;
        final boolean isOff = !checked;
        // Keep the old state until the server confirms the change
        activity.pushSwitch.setChecked(isOff);
        activity.waitingDialog.showDialog();
        DeviceOperation operation = (DeviceOperation) activity.device.callServer();
        // The server takes the flag as a number: unchecking sends pushenable 0, and checking sends
        // 1.
        Map map = Collections.singletonMap("pushenable", (isOff ? 0 : 1));
        operation.startWithMap(map);
        operation.startTask(new CloudCallback() {
            @Override
            public final void onCloudError(ObvaRia lock, ApiError apiError) {
                // On failure the switch keeps the old state set above, and only the error message
                // is shown.
                activity.waitingDialog.dismissDialog();
                SnackbarUtils.showSnackbar(activity.getRootView(), apiError.message, Snackbar.LENGTH_SHORT);
            }

            @Override
            public final void onCloudSuccess(ObvaRia lock, Object result) {
                lock.getExt().setPushEnable(checked);
                activity.pushSwitch.setChecked(checked);
                activity.waitingDialog.dismissDialog();
            }
        });
    }
}
