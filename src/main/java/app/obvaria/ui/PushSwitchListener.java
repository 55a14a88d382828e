/*
 * Sends a push-notification switch change to the server and commits it locally only after the
 * server accepts it. The switch is flipped back, a waiting dialog is shown, and a "pushenable"
 * value of 1 or 0 goes out through the lock's server operation. On success the flag is stored in
 * the lock's ext data and the switch is set to the new value. On error the dialog is dismissed and
 * the server's message is shown, so the switch stays at the old value.
 */
package app.obvaria.ui;

import android.widget.CompoundButton;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import app.obvaria.DeviceOperation;
import app.obvaria.DeviceTaskContract;

import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

public final class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SecuritySettingsFragment owner;

    public PushSwitchListener(SecuritySettingsFragment f) {
        this.owner = f;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The change is compared with the stored flag first. The setChecked calls below always set
        // the switch to the stored value, so if they reach this listener they return here and send
        // no second request.
        if (isChecked == owner.obvaRia.getExt().isPushEnable()) {
            return;
        }

        // The switch shows the old value until the server confirms the change.
        owner.pushSwitch.setChecked(!isChecked);

        owner.wait.showDialog();
        // The cast assumes callServer returns a DeviceOperation.
        DeviceTaskContract task = owner.obvaRia.callServer();
        Map map = Collections.singletonMap("pushenable", isChecked ? 1 : 0);
        DeviceOperation operation = (DeviceOperation) task;
        operation.startWithMap(map);
        operation.startTask(new CloudCallback() {
                    @Override
                    public void onCloudSuccess(ObvaRia lock, Object data) {
                        JsonObject jo = (JsonObject) data;

                        owner.obvaRia.getExt().setPushEnable(isChecked);
                        owner.pushSwitch.setChecked(isChecked);
                        owner.wait.dismissDialog();
                    }

                    @Override
                    public void onCloudError(ObvaRia lock, ApiError error) {
                        owner.wait.dismissDialog();

                        SnackbarUtils.showSnackbar(owner.getView(), error.message, Snackbar.LENGTH_SHORT);
                    }
                });
    }
}
