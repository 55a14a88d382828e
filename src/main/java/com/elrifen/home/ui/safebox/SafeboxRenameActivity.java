/*
 * Renames a safe box. init looks the device up by the DeviceID extra. Confirming an unchanged name
 * just closes the screen. Otherwise the name is first sent to the device through its server
 * operation and, once that succeeds, to the device API, whose answer RenameCallback handles.
 */
package com.elrifen.home.ui.safebox;

import android.text.TextUtils;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import app.obvaria.DeviceOperation;
import app.ui.view.AppHelper;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.SafeBox;
import com.elrifen.home.ui.BaseEditNameActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.philips.home.R;

import java.util.Collections;

public class SafeboxRenameActivity extends BaseEditNameActivity {

    public static final int DEFAULT_VALUE = 0;

    public SafeBox device;

    @Override
    public final void init() {
        device = (SafeBox) DelegatingDeviceManager.getInstance().findDevice(DeviceType.SAFE_BOX,
                getIntent().getStringExtra("DeviceID"));
        // Without a matching device the screen finishes and an exception is thrown, so init never
        // returns with a null device.
        if (device == null) {
            finish();
            throw new IllegalArgumentException("Missing input argument DeviceID!");
        }
    }

    @Override
    public final String getHintText() {
        return MiscUtils.getStringRes(R.string.add_device_safebox_Pair_input_name_placehold);
    }

    @Override
    public final String getCurrentName() {
        return device.getAlias();
    }

    @Override
    public final void onClickConfirm() {
        // Comparing with the current alias avoids any network call when the name did not change.
        if (TextUtils.equals(getCurrentName(), getInputName())) {
            finish();
        }
        else {
            waitingDialog.showDialog();
            DeviceOperation operation = (DeviceOperation) device.callServer();
            operation.startWithMap(Collections.singletonMap("name", getInputName()));
            operation.startTask(new CloudCallback() {

                @Override
                public final void onCloudSuccess(ObvaRia safebox, Object cloudResponse) {
                    JsonObject value = (JsonObject) cloudResponse;
                    // The local alias changes as soon as the device accepts the name, before the
                    // device API call. If that later call fails, the alias stays changed.
                    safebox.setAlias(getInputName());

                    AppHelper.deviceApi.changeAliasName(safebox.getDeviceID(), getInputName(), new RenameCallback(SafeboxRenameActivity.this, safebox));
                }

                @Override
                public final void onCloudError(ObvaRia safebox, ApiError apiError) {
                    waitingDialog.dismissDialog();
                    SnackbarUtils.showSnackbar(getRootView(), apiError.message, Snackbar.LENGTH_SHORT);
                }

            });
        }
    }

}
