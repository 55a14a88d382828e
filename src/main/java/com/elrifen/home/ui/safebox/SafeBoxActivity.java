/*
 * Shows a safe box's main screen with battery, open or closed status and last alarm, plus a menu
 * entry for settings. onMyCreate fills the views once from device, and onDeviceLoaded later
 * rewrites the same views from whichever device it receives. Status reports that reach
 * onStatusUpdate are applied to device, and a LockStateTask is posted when the change is
 * accepted. Resume and details updates decide whether to post a DeviceInfoEvent or start a state
 * query.
 */
package com.elrifen.home.ui.safebox;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.event.DeviceInfoEvent;
import app.safebox.MessageClickListener;
import app.safebox.SafeboxStatePoller;
import tasks.LockStateTask;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.SafeBox;
import com.elrifen.home.model.SafeboxStatus;
import com.philips.home.R;

public class SafeBoxActivity extends SafeboxStatePoller {

    public static final int DEFAULT_VALUE = 0;

    public TextView titleView;
    public ImageView batteryIcon;
    public TextView batteryText;
    public ImageView statusIcon;
    public TextView statusText;
    public TextView messageText;

    @Override
    public final void onMyCreate(Bundle paramBundle) {
        // The theme is set before setContentView so that the inflated layout picks up its
        // attributes.
        setTheme(R.style.Theme_Alfred_Dark);
        setContentView(R.layout.activity_safebox);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The title is not filled here. Only onDeviceLoaded sets it, so it keeps its layout text
        // until the first refresh.
        titleView = (TextView) findViewById(R.id.toolbar_title);

        batteryIcon = (ImageView) findViewById(R.id.view_dev_battery);
        batteryText = (TextView) findViewById(R.id.txt_dev_battery);
        batteryIcon.setImageResource(device.showBatteryViewWhite());
        batteryText.setText(device.printBattery());

        statusIcon = (ImageView) findViewById(R.id.img_dev_status);
        statusText = (TextView) findViewById(R.id.txt_dev_status);
        statusIcon.setActivated(this.device.isOpened());
        statusText.setText(this.device.printStatus());

        ImageView messageView = (ImageView) findViewById(R.id.img_dev_message);
        messageView.setOnClickListener(new MessageClickListener(this));

        messageText = (TextView) findViewById(R.id.txt_dev_message);
        messageText.setText(device.printLastAlarmDescription());
    }

    @Override
    public final void onDeviceDetailsUpdated() {
        // Local views are redrawn first, and then a fresh state query is started so the shown
        // status can catch up with the device.
        refreshLocalDevice();
        startStateQuery();
    }

    @Override
    public final void onDeviceLoaded(SafeBox device) {
        SafeBox safebox = (SafeBox) device;
        titleView.setText(safebox.getAlias());

        batteryIcon.setImageResource(safebox.showBatteryViewWhite());
        batteryText.setText(safebox.printBattery());

        statusIcon.setActivated(safebox.isOpened());
        statusText.setText(safebox.printStatus());

        messageText.setText(safebox.printLastAlarmDescription());
    }

    @Override
    public final void onStatusUpdate(SafeboxStatus status) {
        // A LockStateTask is posted only when changeSafeboxState returns true. A false result
        // leaves everything unchanged.
        if (device.changeSafeboxState(status)) {
            BaseTaskActivity.postTask(new LockStateTask(4, this, device));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every menu item other than the settings entry is passed to the base class.
        if (id != R.id.menu_settings) {
            return super.onOptionsItemSelected(item);
        }

        Intent intent = new Intent(this, SafeboxSettingsActivity.class);
        // The settings screen finds the device through this DeviceID extra. SafeboxRenameActivity
        // reads the same key.
        intent.putExtra("DeviceID", device.getDeviceID());
        startActivity(intent);

        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public final void onMyResume() {
        // An online device gets a DeviceInfoEvent posted with its ID and type. An offline one
        // starts a state query directly instead.
        if (device.isOnline()) {
            EventBus.getDefault().post(new DeviceInfoEvent(device.getDeviceID(), device.getType()));
        }
        else {
            startStateQuery();
        }
    }

}
