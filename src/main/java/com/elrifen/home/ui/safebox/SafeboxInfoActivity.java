/*
 * Read-only information screen for a safe box, filled once from device when it is created.
 * It shows the model, the device ID as serial number, firmware and hardware versions, and the WLAN
 * signal. Nothing in this class updates the labels after onMyCreate.
 */
package com.elrifen.home.ui.safebox;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.safebox.SafeboxStatePoller;

import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.widget.GrandeLabelView;
import com.philips.home.R;

public class SafeboxInfoActivity extends SafeboxStatePoller {

    @Override
    public final void onMyCreate(Bundle paramBundle) {
        setContentView(R.layout.activity_safebox_base_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.set_device_information);

        GrandeLabelView modelLabel = (GrandeLabelView) findViewById(R.id.view_dev_base_info_model);
        modelLabel.setDescription(device.getModel());
        GrandeLabelView serialNumberLabel = (GrandeLabelView) findViewById(R.id.view_dev_base_info_sn);
        serialNumberLabel.setDescription(device.getDeviceID());
        GrandeLabelView firmwareVersionLabel = (GrandeLabelView) findViewById(R.id.view_dev_base_info_firmware);
        // Main and WLAN versions share one label in the form "main - wlan". For example, main 2.1
        // and WLAN 1.4 give "2.1 - 1.4", formatted with the locale by MiscUtils.
        firmwareVersionLabel.setDescription(MiscUtils.formatWithLocale("%s - %s",
                device.getExt().getFirmwareVer(), device.getExt().getWlanFirmwareVer()));
        GrandeLabelView hardwareVersionLabel = (GrandeLabelView) findViewById(R.id.view_dev_base_info_hardware);
        hardwareVersionLabel.setDescription(MiscUtils.formatWithLocale("%s - %s",
                device.getExt().getHardwareVer(), device.getExt().getWlanHardwareVer()));
        GrandeLabelView signalLabel = (GrandeLabelView) findViewById(R.id.view_dev_base_info_signal);
        signalLabel.setDescription(device.printWlanSignal());
        // The signal row is shown only for negative readings such as -60. A reading of zero or any
        // positive value hides it.
        signalLabel.setVisibility(device.getWlanSignal() >= 0 ? View.GONE : View.VISIBLE);
    }

}
