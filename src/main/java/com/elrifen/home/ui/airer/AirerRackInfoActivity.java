/*
 * Shows a read-only page of the inherited airer device's details. Each label row gets its
 * description straight from the device: model, device ID, paired main and WLAN firmware versions,
 * paired hardware versions, and Wi-Fi signal text.
 */
package com.elrifen.home.ui.airer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.widget.GrandeLabelView;
import com.philips.home.R;

public class AirerRackInfoActivity extends AirerRackStatusBase {

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_airer_base_info);

        // toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        // The toolbar must be installed as the support action bar first, or getSupportActionBar()
        // returns null and the next lines throw.
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowTitleEnabled(false);

        // topview
        TextView toolbartitle = findViewById(R.id.toolbar_title);
        toolbartitle.setText(R.string.set_device_information);

        // label
        GrandeLabelView labelview = findViewById(R.id.view_dev_base_info_model);
        labelview.setDescription(device.getModel());

        labelview = findViewById(R.id.view_dev_base_info_sn);
        labelview.setDescription(device.getDeviceID());

        labelview = findViewById(R.id.view_dev_base_info_firmware);
        // Joins the main and WLAN versions as "main - wlan". For example, "1.0" and "2.3" give
        // "1.0 - 2.3".
        labelview.setDescription(MiscUtils.formatWithLocale("%s - %s",
                device.getFirmwareVer(), device.getWlanFirmwareVer()));

        labelview = findViewById(R.id.view_dev_base_info_hardware);
        labelview.setDescription(MiscUtils.formatWithLocale("%s - %s",
                device.getHardwareVer(), device.getWlanHardwareVer()));

        labelview = findViewById(R.id.view_dev_base_info_signal);
        labelview.setDescription(device.printWifiSignal());
        // The signal row is visible only when getWifiSignal() is negative. A value of zero or more
        // hides the row, even though its text was set just above.
        labelview.setVisibility(device.getWifiSignal() >= 0? View.GONE : View.VISIBLE);
    }

}
