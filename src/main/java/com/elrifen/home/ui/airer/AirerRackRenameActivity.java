/*
 * Renames one airer rack from the shared edit-name screen. init resolves the device from the
 * "DeviceID" extra, and the base screen then reads the current name and hint from it. On confirm,
 * the new alias is sent to the server. Only after success is it written into the cached device
 * list and the device object.
 */
package com.elrifen.home.ui.airer;

import android.text.TextUtils;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.Airer;
import com.elrifen.home.model.DeviceListBean;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.ui.BaseEditNameActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.philips.home.R;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public class AirerRackRenameActivity extends BaseEditNameActivity {

    public Airer device;

    @Override
    public final void init() {
        DelegatingDeviceManager manager = DelegatingDeviceManager.getInstance();
        // An unknown or missing ID gives null. finish() is requested before the exception, so the
        // screen is already closing as the exception propagates.
        device = (Airer) manager.findDevice(DeviceType.AIRER_RACK,
                getIntent().getStringExtra("DeviceID"));
        if (null == device) {
            finish();
            throw new IllegalArgumentException("Missing input argument DeviceID!");
        }
    }

    @Override
    public final String getCurrentName() {
        return device.getAlias();
    }

    @Override
    public final String getHintText() {
        return MiscUtils.getStringRes(R.string.add_device_airer_Pair_input_name_placehold);
    }

    @Override
    public final void onClickConfirm() {
        // An unchanged name closes the screen with no request. TextUtils.equals also counts two
        // nulls as equal.
        if (TextUtils.equals(getCurrentName(), getInputName())) {
            finish();
            return;
        }

        ResponseCallback<JsonObject> callback = new ResponseCallback<JsonObject>() {

            @Override
            public final void onFail(ApiError error) {
                waitingDialog.dismissDialog();
                SnackbarUtils.showSnackbar(getRootView(), error.message, Snackbar.LENGTH_SHORT);
            }

            @Override
            public final void onSucc(JsonObject object) {
                // Both the shared device list and this device object are updated. This keeps other
                // screens that read either source in step with the new alias.
                DeviceListBean deviceList = DelegatingDeviceManager.getInstance().getDeviceList();
                deviceList.rename(device.getDeviceID(), getInputName());
                device.setAlias(getInputName());
                waitingDialog.dismissDialog();
                finish();
            }

        };

        // The progress indicator is shown before the request and dismissed in both callbacks. A
        // failure leaves the screen open with a snackbar so the user can retry.
        waitingDialog.showDialog();
        device.rename(getInputName(), callback);
    }

}
