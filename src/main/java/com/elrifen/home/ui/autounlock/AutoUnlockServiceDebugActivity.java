/*
 * Debug screen for the auto-unlock service. It looks up a lock by the LockID extra, shows its
 * device ID, coordinates and timeout, and offers two buttons that send test enter and exit events
 * into the running AutoUnlockService. Each press collects AutoUnlockConfig entries from Locksmith.
 * With the trigger switch off it takes only this lock; with it on it takes every BLE lock whose
 * detail flag is 2. It then sets the service's isDebug under GeofencingService.geofences and
 * passes the list to onDevicesEntered or onDevicesExited. Debug mode stays on until onMyDestroy
 * clears it under the same lock.
 */
package com.elrifen.home.ui.autounlock;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.autounlock.GeofencingService;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.business.housekeeper.Locksmith;
import com.elrifen.home.business.smartlock.AutoUnlockService;
import com.elrifen.home.model.AutoUnlockConfig;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.philips.home.R;

import java.util.ArrayList;

import app.alfred.ui.NotifyDialogWrapper;

public class AutoUnlockServiceDebugActivity extends BaseTaskActivity {

    // Variable
    public ObvaRia lock;

    // Widget
    public SwitchCompat triggerSwitch;



    // Validate lock and initialize UI
    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        // 1. Validate lock
        Intent intent = getIntent();
        String did = intent.getStringExtra("LockID");
        // The lock is looked up once here and kept in the lock field, and dispatchDebugCommand
        // relies on it being non-null. A missing or unknown LockID therefore stops creation with
        // an exception instead of showing an empty screen.
        if ((lock = DelegatingDeviceManager.getInstance().getLock(did)) == null) {
            throw new IllegalArgumentException("Missing input argument LockID!");
        }

        // 2. Initialize UI
        setContentView(R.layout.activity_debug_service);

        // 2.1 Initialize action bar
        Toolbar toolBar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("debug");

        // 2.2 Initialize widgets
        TextView deviceIDView = findViewById(R.id.txt_debug_autounlock_deviceid_value);
        deviceIDView.setText(lock.getDeviceID());

        TextView latitudeView = findViewById(R.id.txt_debug_autounlock_latitude_value);
        latitudeView.setText(String.valueOf(lock.getLatitude()));

        TextView longitudeView = findViewById(R.id.txt_debug_autounlock_longitude_value);
        longitudeView.setText(String.valueOf(lock.getLongitude()));

        TextView timeoutView = findViewById(R.id.txt_debug_autounlock_timeout_value);
        timeoutView.setText(lock.showAutoUnlockTimeout());

        triggerSwitch = findViewById(R.id.switch_debug_autounlock_trigger);

        Button enterButton = findViewById(R.id.btn_debug_autounlock_enter);
        // The buttons pass the activity itself because dispatchDebugCommand is static and reads
        // triggerSwitch and lock from it; 2 and 4 are the only codes its switch acts on.
        enterButton.setOnClickListener(view -> dispatchDebugCommand(AutoUnlockServiceDebugActivity.this, 2));

        Button exitButton = findViewById(R.id.btn_debug_autounlock_exit);
        exitButton.setOnClickListener(view -> dispatchDebugCommand(AutoUnlockServiceDebugActivity.this, 4));
    }

    // Switch the service to debug mode and trigger enter (2) / exit (4) events
    public static void dispatchDebugCommand(AutoUnlockServiceDebugActivity activity,
                                            int what) {

        // 1. Locate configs
        ArrayList configs = new ArrayList();
        // The switch is read at press time, so flipping it between presses changes which locks the
        // next event covers.
        if (activity.triggerSwitch.isChecked()) {
            // a. Collect configs of all BLE locks whose detail flag is 2
            for (ObvaRia lock : DelegatingDeviceManager.getInstance().<ObvaRia>getDevicesByType(DeviceType.BLE_LOCK)) {
                int permission = lock.getDetailFlag();
                if (permission == 2) {

                    Locksmith helper = Locksmith.getInstance();
                    AutoUnlockConfig config = helper.getConfig(lock.getDeviceID());
                    // Locks without a stored config are skipped rather than failing the whole
                    // batch.
                    if (config == null) continue;
                    configs.add(config);
                }
            }
        } else {
            // a. Collect config of current lock
            Locksmith helper = Locksmith.getInstance();
            AutoUnlockConfig config = helper.getConfig(activity.lock.getDeviceID());
            if (config != null) configs.add(config);
        }

        // Nothing is sent when no config was found, for example when the switch is off and this
        // lock has no entry in Locksmith.
        if (configs.size() == 0) {
            new NotifyDialogWrapper(activity, "Local One Touch Unlock config is illegal!").showDialog();
            return;
        }

        // 2. Enter debug mode and trigger event
        if (AutoUnlockService.getInstance() != null) {
            GeofencingService relay = AutoUnlockService.getInstance();
            // The flag is written under GeofencingService.geofences, the same monitor onMyDestroy uses
            // to clear it.
            synchronized (GeofencingService.geofences) {
                relay.isDebug = true;
            }

            switch (what) {
                case 2:
                    AutoUnlockService service = AutoUnlockService.getInstance();
                    if (service.isDebug) {
                        service.onDevicesEntered(configs);
                    }
                    break;

                case 4:
                    service = AutoUnlockService.getInstance();
                    if (service.isDebug) {
                        service.onDevicesExited(configs);
                    }
                    break;
                default:
                    break;
            }
        } else {
            new NotifyDialogWrapper(activity, "One Touch Unlock service is unavailable!").showDialog();
        }
    }

    @Override
    public final void onMyDestroy() {
        // Leaving the screen ends debug mode; if the service instance is gone there is no flag to
        // reset.
        if (AutoUnlockService.getInstance() != null) {
            GeofencingService relay = AutoUnlockService.getInstance();
            synchronized (GeofencingService.geofences) {
                relay.isDebug = false;
            }
        }
    }
}
