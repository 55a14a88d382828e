/*
 * Read-only screen showing a gateway's device ID (in the sn row), firmware version, IP address,
 * MAC address and Wi-Fi signal. All values are read once in onMyCreate from the gateway named by
 * the GatewayID extra. Nothing refreshes them afterwards, so they reflect the data held when the
 * screen opened.
 */
package com.elrifen.home.ui.gateway;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.CommonDevice;
import com.elrifen.home.model.Gateway;
import com.elrifen.home.widget.GrandeLabelView;
import com.philips.home.R;

/**
 * GatewayInfoActivity
 */
public class GatewayInfoActivity extends BaseTaskActivity {

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        CommonDevice device;
        {
            String id = getIntent().getStringExtra("GatewayID");
            Gateway obj = DelegatingDeviceManager.getInstance().getGateway(id);
            // An unknown ID finishes the activity and then throws, so no layout is ever set for a
            // missing gateway.
            if (obj == null) {
                finish();
                throw new IllegalArgumentException("Missing input argument GatewayID!");
            }
            device = obj;
        }
        setContentView(R.layout.activity_gateway_base_info);
        setSupportActionBar(findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.set_device_information);
        //
        {
            GrandeLabelView label = findViewById(R.id.view_dev_base_info_sn);
            label.setDescription(device.getDeviceID());
        }
        {
            GrandeLabelView label = findViewById(R.id.view_dev_base_info_firmware);
            label.setDescription(device.getFirmwareVer());
        }
        {
            GrandeLabelView label = findViewById(R.id.view_dev_base_info_ip);
            // The IP and MAC rows both read from the device's network config object.
            label.setDescription(device.getNetworkConfig().getIp());
        }
        {
            GrandeLabelView label = findViewById(R.id.view_dev_base_info_mac);
            label.setDescription(device.getNetworkConfig().getMac());
        }
        // Signal row is shown only for negative signal values
        {
            GrandeLabelView label = findViewById(R.id.view_dev_base_info_signal);
            label.setDescription(device.printWifiSignal());
            // For example, a signal of -55 keeps the row visible while 0 hides it. The description
            // is set either way.
            label.setVisibility(device.getWifiSignal() >= 0 ? View.GONE : View.VISIBLE);
        }
    }

}
