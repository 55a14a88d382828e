/*
 * Settings hub for one safe box. It shows a header with name, WLAN signal and online state, counts
 * of PIN keys and fingerprints, security mode, vibration alarm, network and a push switch. Click
 * listeners open the basic settings, key list and network screens, and the push switch has its own
 * change listener. onMyCreate only finds and wires views, while onDeviceLoaded fills every value,
 * so the labels keep their layout text until the first refresh.
 */
package com.elrifen.home.ui.safebox;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.safebox.AddSafeboxClickListener;
import app.safebox.BasicSettingsClickListener;
import app.safebox.PinKeysClickListener;
import app.safebox.SafeboxStatePoller;
import app.safebox.TouchKeysClickListener;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.SafeBox;
import com.elrifen.home.widget.GrandeLabelView;
import com.elrifen.home.widget.SwitchGrandeLabelView;
import com.philips.home.R;

public class SafeboxSettingsActivity extends SafeboxStatePoller {

    public static final int DEFAULT_VALUE = 0;

    public TextView titleView;
    public ImageView signalIcon;
    public TextView statusText;
    public GrandeLabelView pinKeysLabel;
    public GrandeLabelView fingerprintsLabel;
    public GrandeLabelView securityModeLabel;
    public GrandeLabelView vibrationLabel;
    public GrandeLabelView networkLabel;
    public SwitchGrandeLabelView pushSwitch;

    @Override
    public final void onMyCreate(Bundle paramBundle) {
        setContentView(R.layout.activity_safebox_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // This local titleView shows the fixed screen title. The field of the same name is set
        // below to the device name view.
        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.common_setting);

        ConstraintLayout basicLayout = (ConstraintLayout) findViewById(R.id.lyt_dev_setting_basic);
        basicLayout.setOnClickListener(new BasicSettingsClickListener(this));
        ImageView modelIcon = (ImageView) findViewById(R.id.img_dev_model);
        device.showIcon(modelIcon);
        this.titleView = (TextView) findViewById(R.id.txt_dev_name);
        signalIcon = (ImageView) findViewById(R.id.img_dev_signal);
        statusText = (TextView) findViewById(R.id.txt_dev_status);

        ConstraintLayout keysLayout = (ConstraintLayout) findViewById(R.id.lyt_dev_setting_keys);
        pinKeysLabel = (GrandeLabelView) findViewById(R.id.view_dev_setting_pin_keys);
        pinKeysLabel.setOnClickListener(new PinKeysClickListener(this));
        fingerprintsLabel = (GrandeLabelView) findViewById(R.id.view_dev_setting_fingerprints);
        fingerprintsLabel.setOnClickListener(new TouchKeysClickListener(this));

        ConstraintLayout modesLayout = (ConstraintLayout) findViewById(R.id.lyt_dev_setting_modes);
        securityModeLabel = (GrandeLabelView) findViewById(R.id.view_dev_setting_security_mode);
        vibrationLabel = (GrandeLabelView) findViewById(R.id.view_dev_setting_vibration_alarm);
        networkLabel = (GrandeLabelView) findViewById(R.id.view_dev_setting_network);
        networkLabel.setOnClickListener(new AddSafeboxClickListener(this));

        ConstraintLayout securityLayout = (ConstraintLayout) findViewById(R.id.lyt_dev_setting_security);
        pushSwitch = (SwitchGrandeLabelView) findViewById(R.id.view_dev_setting_push);
        pushSwitch.setOnCheckedChangeListener(new SafeboxCheckedListener(this));
    }

    @Override
    public final void onDeviceDetailsUpdated() {
        refreshLocalDevice();
    }

    @Override
    public final void onDeviceLoaded(SafeBox device) {
        SafeBox safebox = (SafeBox) device;

        titleView.setText(safebox.getAlias());
        signalIcon.setImageResource(safebox.showWlanSignal());
        statusText.setText(safebox.printOnlineStatus());

        // Key counts use the same lock types as the key list screens: 0 for PIN keys and 4 for
        // fingerprints. For example, three stored PIN keys make the label read 3.
        pinKeysLabel.setDescription(String.valueOf(safebox.pickUpKeys(0).size()));
        fingerprintsLabel.setDescription(String.valueOf(safebox.pickUpKeys(4).size()));

        // Each flag selects the capital on or off string from the com.taobao.accs R class rather
        // than the app's own resources.
        securityModeLabel.setDescription(safebox.getExt().isSafeMode() ? R.string.abc_capital_on : R.string.abc_capital_off);
        vibrationLabel.setDescription(safebox.getExt().isVibrationAlarm() ? R.string.abc_capital_on : R.string.abc_capital_off);
        networkLabel.setDescription(safebox.printHotspot());

        // The switch is set from the device's push setting on every refresh.
        pushSwitch.setChecked(safebox.getExt().isPushEnable());
    }

}
