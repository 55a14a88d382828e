/*
 * Rename screen for a gateway, overriding getHintText, getCurrentName, init and onClickConfirm
 * from BaseEditNameActivity. init resolves the gateway from the GatewayID extra. onClickConfirm
 * sends the new name to the gateway. On success it updates both the device list entry and the
 * gateway's alias before closing, and on failure it keeps the screen open.
 */
package com.elrifen.home.ui.gateway;

import android.text.TextUtils;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceListBean;
import com.elrifen.home.model.Gateway;
import com.elrifen.home.ui.BaseEditNameActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.philips.home.R;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

/**
 * GatewayRenameActivity
 */
public class GatewayRenameActivity extends BaseEditNameActivity {

    public Gateway gateway;

    public static final int NO_INDEX = 0;

    @Override
    public String getHintText() {
        return MiscUtils.getStringRes(R.string.add_gateway_Pair_input_name_placehold);
    }

    @Override
    public String getCurrentName() {
        // The current alias is also the baseline that onClickConfirm compares the typed name
        // against.
        return gateway.getAlias();
    }

    @Override
    public void init() {
        {
            final String id = getIntent().getStringExtra("GatewayID");
            final Gateway obj = DelegatingDeviceManager.getInstance().getGateway(id);
            if (obj == null) {
                // An unknown ID finishes the activity and then throws, so the other methods can
                // assume gateway is set.
                finish();
                throw new IllegalArgumentException("Missing input argument GatewayID!");
            }
            gateway = obj;
        }
    }

    @Override
    public void onClickConfirm() {
        final String initialName = getCurrentName();
        final String inputName = getInputName();
        // Check
        if (TextUtils.equals(initialName, inputName)) {
            // An unchanged name closes the screen without any request. TextUtils.equals also
            // treats two nulls as equal.
            finish();
            return;
        }
        // The dialog stays up until one of the two callbacks below dismisses it.
        waitingDialog.showDialog();
        // Rename
        gateway.rename(getInputName(), new ResponseCallback<JsonObject>() {
            @Override
            public void onFail(ApiError errorResponse) {
                // The failure payload is cast to ApiError and its message goes to a snackbar. The
                // screen stays open with the typed name.
                final ApiError error = (ApiError) errorResponse;
                waitingDialog.dismissDialog();
                SnackbarUtils.showSnackbar(getRootView(), error.message, Snackbar.LENGTH_SHORT);
            }

            @Override
            public void onSucc(JsonObject jSuccessObj) {
                JsonObject object = (JsonObject) jSuccessObj;
                // Local state changes only after the request succeeds. The device list entry is
                // renamed by ID and the alias is set, keeping both in step, and the JSON reply is
                // not read further.
                DeviceListBean list = DelegatingDeviceManager.getInstance().getDeviceList();
                list.rename(gateway.getDeviceID(), getInputName());
                gateway.setAlias(getInputName());
                waitingDialog.dismissDialog();
                finish();
            }
        });
    }

}
