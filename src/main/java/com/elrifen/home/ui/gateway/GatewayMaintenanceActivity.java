/*
 * Maintenance screen for a gateway, offering restart and restore entries that each go through a
 * ConfirmDialog. onMyCreate resolves the gateway from the GatewayID extra, takes the matching
 * Camera from the application's device cache, and makes sure that camera has a gateway URL. Row
 * clicks go to the dialog-open listeners, and dialog confirmations go to the restart and restore
 * listeners. All of these listeners are given the activity and can reach its public fields.
 * requestDeviceInfo asks the camera's gateway URL for this device's info through DeviceApiUnit.
 */
package com.elrifen.home.ui.gateway;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.Gateway;
import com.philips.home.R;

import app.gateway.DeviceRefreshCallback;
import app.gateway.FirstDialogOpenListener;
import app.gateway.RestartConfirmListener;
import app.gateway.RestoreConfirmListener;
import app.gateway.SecondDialogOpenListener;

import java.util.Arrays;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog;

/**
 * GatewayMaintenanceActivity
 */
public class GatewayMaintenanceActivity extends BaseTaskActivity {
    public Gateway gateway;

    /**
     * The cached Camera entry for this gateway. It carries the URL that requestDeviceInfo sends
     * to.
     */
    public Camera camera;

    public DeviceApiUnit deviceApi;

    /**
     * Both dialogs are built once in onMyCreate and reused for every click. The reset dialog is
     * opened from the restore row.
     */
    public ConfirmDialog resetDialog;
    public ConfirmDialog restartDialog;

    /**
     * Copied from the gateway in onMyCreate. It is the single ID that requestDeviceInfo asks
     * about.
     */
    public String deviceId;

    public static final int NO_INDEX = 0;

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        {
            gateway = null;
            final String id = getIntent().getStringExtra("GatewayID");
            final Gateway obj = DelegatingDeviceManager.getInstance().getGateway(id);
            if (obj == null) {
                error("Missing local data!(\"%s\")", id);
            }
            else {
                gateway = obj;
                camera = MainApplication.getApplication().getDeviceCache().get(gateway.getDeviceID());
                deviceId = gateway.getDeviceID();
                // An empty gateway URL on the cached camera is filled from the gateway's remote
                // server, so later API calls have an address to use.
                if (TextUtils.isEmpty(camera.getGatewayUrl())) {
                    camera.setGatewayUrl(gateway.getRemoteServer().getBaseUrl());
                }
            }
            // A missing gateway is logged and then rejected with an exception before the layout is
            // set.
            if (gateway == null) {
                throw new IllegalArgumentException("Missing input argument GatewayID!");
            }
        }
        setContentView(R.layout.activity_gateway_maintenance);
        setSupportActionBar(findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.set_device_maintenance);

        deviceApi = new DeviceApiUnit(this);
        restartDialog = new ConfirmDialog(this);
        resetDialog = new ConfirmDialog(this);
        restartDialog.setTittle(getResources().getString(R.string.set_restart_gateway));
        resetDialog.setTittle(getResources().getString(R.string.set_reset_confirm));
        View restartView = findViewById(R.id.item_restart);
        View resetView  = findViewById(R.id.item_restore);
        restartView.setOnClickListener(new FirstDialogOpenListener(this));
        resetView.setOnClickListener(new SecondDialogOpenListener(this));

        restartDialog.setDialogClickListener(new RestartConfirmListener(GatewayMaintenanceActivity.this));
        resetDialog.setDialogClickListener(new RestoreConfirmListener(GatewayMaintenanceActivity.this));


    }

    /* GatewayApi */

    public static void requestDeviceInfo(GatewayMaintenanceActivity activity) {
        // Sends a one-element ID list, so the DeviceRefreshCallback receives info for this gateway
        // only.
        activity.deviceApi.getDeviceInfo(activity.camera.getGatewayUrl(), Arrays.asList(activity.deviceId), new DeviceRefreshCallback(activity));
    }

}
