/*
 * Builds the top settings page for an airer rack. onMyCreate wires a header with icon, name,
 * signal and status, plus links to basic settings and network setup. onDeviceLoaded refreshes
 * the header and hotspot text whenever new device data arrives. onDeviceDetailsUpdated asks the base
 * class to reload the device, which in turn feeds onDeviceLoaded.
 */
package com.elrifen.home.ui.airer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.Airer;
import com.elrifen.home.widget.GrandeLabelView;
import com.philips.home.R;

public class AirerRackSettingsActivity extends AirerRackStatusBase {

    /**
     * These view fields are set in onMyCreate and read in onDeviceLoaded. Device updates must
     * therefore arrive only after onMyCreate has run.
     */
    public TextView nameView;
    public ImageView signalView;
    public TextView statusView;
    public GrandeLabelView networkView;

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_airer_settings);

        // toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowTitleEnabled(false);

        // topview
        TextView toolbartitle = findViewById(R.id.toolbar_title);
        toolbartitle.setText(R.string.common_setting);

        // common view
        ConstraintLayout basicsetting = findViewById(R.id.lyt_dev_setting_basic);
        // Opens the basic settings page for this device.
        basicsetting.setOnClickListener(new AirerRackSettingsToBasicListener(this));

        ImageView modelView = findViewById(R.id.img_dev_model);
        device.showIcon(modelView);

        nameView = findViewById(R.id.txt_dev_name);
        signalView = findViewById(R.id.img_dev_signal);
        statusView = findViewById(R.id.txt_dev_status);

        // network settings are only shown for detail flag 2
        ConstraintLayout airersetting = findViewById(R.id.lyt_dev_setting_airer);
        // The click listener below is attached even when this block is hidden.
        airersetting.setVisibility(device.getDetailFlag() == 2? View.VISIBLE : View.GONE);
        networkView = findViewById(R.id.view_dev_setting_airer_network);
        networkView.setOnClickListener(new AirerRackSettingsToNetworkListener(this));
    }

    @Override
    public final void onDeviceLoaded(Airer device) {
        // The incoming device, not the inherited field, supplies the values. It must be an Airer,
        // or the cast throws.
        Airer subdev = (Airer) device;

        nameView.setText(subdev.getAlias());
        signalView.setImageResource(subdev.showWifiSignal());
        statusView.setText(subdev.printStatus());
        networkView.setDescription(subdev.printHotspot());
    }

    @Override
    public final void onDeviceDetailsUpdated() {
        // Only reloads the detail. The views change later, when the reload delivers a device to
        // onDeviceLoaded.
        refreshLocalDevice();
    }

}
