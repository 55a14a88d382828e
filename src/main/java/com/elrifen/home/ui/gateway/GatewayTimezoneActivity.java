/*
 * Lets the user pick a gateway time zone from a searchable list and pushes the choice to the
 * gateway. onMyCreate resolves the Gateway from the GatewayID extra and binds the RecyclerView to
 * filterList through TimezoneAdapter. It then starts loading work on a CompletableFuture; search
 * work is started the same way whenever the search text changes. Tapping a row records
 * clickedIndex and opens the picker dialog; confirming sends that item to the gateway's CloudApi.
 * Leaving through back or the toolbar home button runs applyTimezone. That method finishes at once
 * when nothing changed; otherwise it updates the local time config and waits for a
 * DeviceDetailsEvent for this gateway before finishing.
 */
package com.elrifen.home.ui.gateway;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.Gateway;
import com.elrifen.home.model.TimeZoneItem;
import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

import app.event.DeviceDetailsEvent;
import app.event.DeviceInfoEvent;

import app.gateway.TimezoneCallback;
import app.gateway.TimezoneRefreshTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.greenrobot.eventbus.ThreadMode;

import app.device.CloudApi;

import app.timezone.TimeZoneManager;

public class GatewayTimezoneActivity extends BaseTaskActivity implements TimezoneAdapter.OnTimezoneClickListener,
        TimezoneAlertDialog.TimezoneAlertListener {
    public static final int DEFAULT_FLAG = 0;

    public Gateway gateway;
    public TimeZoneManager settings;
    public TimezoneAdapter adapter;
    public TimezoneAlertDialog picker;
    public RecyclerView timezoneList;
    public LinearLayoutManager layoutManager;
    public TextInputEditText searchInput;
    public List<TimeZoneItem> allTimezones;
    /**
     * Raw list shared by reference with the adapter, so changes to it appear after refreshList
     * calls notifyDataSetChanged. findSelectedPosition, applyTimezone and onClickConfirm all index
     * into it.
     */
    public ArrayList filterList;
    /**
     * Row last tapped; set by the adapter's click listener and read by onClickConfirm.
     */
    public int clickedIndex;
    /**
     * Row used by refreshList for scrolling and by applyTimezone for the values it stores;
     * refreshList clamps a negative value to 0.
     */
    public int selectedIndex;
    /**
     * applyTimezone compares these two; when they match the screen just closes and nothing is
     * written.
     */
    public String originalTimezone;
    public String currentTimezone;
    /**
     * Kept so that a newer search and onMyDestroy can cancel them.
     */
    public CompletableFuture<Void> searchTask;
    public CompletableFuture<Void> loadTask;

    /**
     * Redraws every row, then scrolls to the selected one. scrollToPositionWithOffset with offset
     * 0 puts that row at the top edge instead of just bringing it into view.
     */
    public final void refreshList() {
        adapter.notifyDataSetChanged();
        int position = Math.max(selectedIndex, 0);
        timezoneList.scrollToPosition(position);
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Linear scan of filterList for currentTimezone. Gateways that support cloud time zones match
     * on the English name, others on the tz name. The first match wins, and -1 is returned when
     * nothing matches, for example when a search has filtered the chosen zone out.
     */
    public final int findSelectedPosition() {
        final String keyInfo = gateway.isSupportCloudTimeZone() ? "englishName" : "tzName";
        trace("Locating chosen timezone with %s", keyInfo);
        int position = -1;
        for (int index = 0; index < filterList.size(); index++) {
            final TimeZoneItem item = (TimeZoneItem) filterList.get(index);
            if (gateway.isSupportCloudTimeZone() ? item.getEnglish().equals(currentTimezone) : item.getName().equals(currentTimezone)) {
                position = index;
                break;
            }
        }
        trace("Position of \"%s\" in filterList is %d", currentTimezone, position);
        return position;
    }

    public final void applyTimezone() {
        // TextUtils.equals treats two nulls as equal, so a screen that never got a timezone also
        // just closes.
        if (TextUtils.equals(currentTimezone, originalTimezone)) {
            trace("Current gateway timezone is not changed!");
            finish();
            return;
        }
        // The progress stays up until onEvDeviceGotDetails dismisses it for this gateway.
        waitingDialog.showDialog();
        // Copies name, tz value and English name of the selected row, when it is in filterList,
        // into the gateway's cached time config before the DeviceInfoEvent goes out.
        if (selectedIndex >= 0 && selectedIndex < filterList.size()) {
            TimeZoneItem timezonevalue = (TimeZoneItem) filterList.get(selectedIndex);
            gateway.getTimeConfig()
                    .setName(timezonevalue.getName());
            gateway.getTimeConfig()
                    .setValue(timezonevalue.getTzValue());
            gateway.getTimeConfig()
                    .setEnglish(timezonevalue.getEnglish());
        }
        EventBus.getDefault()
                .post(new DeviceInfoEvent(gateway.getDeviceID(), gateway.getType()));
        // Schedules TimezoneRefreshTask kind 0 after 10 seconds; onEvDeviceGotDetails calls
        // removePostTasks when the gateway's details arrive.
        BaseTaskActivity.postTask(10000L, new TimezoneRefreshTask(this, 0));
    }

    /**
     * Sends the tapped row (clickedIndex, not selectedIndex) through the gateway's CloudApi, with
     * TimezoneCallback handling the reply. The English name is passed only for gateways that
     * support cloud time zones; otherwise an empty string is passed.
     */
    @Override
    public final void onClickConfirm() {
        final TimeZoneItem timezonevalue = (TimeZoneItem) filterList.get(clickedIndex);
        waitingDialog.showDialog();
        CloudApi remoteServer = gateway.getRemoteServer();
        String value = timezonevalue.getName();
        final int value2 = timezonevalue.getTzValue();
        String english = gateway.isSupportCloudTimeZone() ? timezonevalue.getEnglish() : "";
        remoteServer.setTimeConfig(value2, new TimezoneCallback(this), value, english);
    }

    /**
     * Dismissing the picker leaves clickedIndex and all other state as they were.
     */
    @Override
    public final void onClickCancel() {}

    @Override
    public final void onMyCreate(final Bundle bundle) {
        // A missing or unknown GatewayID finishes the activity and then throws, so nothing below
        // runs without a gateway.
        gateway = DelegatingDeviceManager.getInstance()
                .getGateway(getIntent().getStringExtra("GatewayID"));
        if (gateway == null) {
            finish();
            throw new IllegalArgumentException("Missing input argument GatewayID!");
        }
        settings = TimeZoneManager.getInstance();
        setContentView(R.layout.activity_gateway_timezone);
        setSupportActionBar(findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.home_gateway_setting_network_title);
        searchInput = findViewById(R.id.input_search);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
                try {
                    // Each edit cancels the held search future before starting a new one with
                    // TimezoneRefreshTask kind 2, so the held future always belongs to the latest
                    // text.
                    if (searchTask != null) {
                        searchTask.cancel(true);
                    }
                    searchTask = CompletableFuture.runAsync(new TimezoneRefreshTask(GatewayTimezoneActivity.this, 2));
                } catch (Exception ex) {
                    return;
                }
            }

            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }
        });
        timezoneList = findViewById(R.id.view_timezone_list);
        timezoneList.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(this);
        timezoneList.setLayoutManager(layoutManager);
        // Created before the adapter because the adapter keeps this same list object.
        filterList = new ArrayList<TimeZoneItem>();
        adapter = new TimezoneAdapter(this, this, filterList);
        timezoneList.setAdapter(adapter);
        picker = new TimezoneAlertDialog(this, this);
        // Loading runs off the main thread; the future is kept so that onMyDestroy can cancel it.
        loadTask = CompletableFuture.runAsync(new androidx.activity.d_2(this, 15));
        EventBus.getDefault()
                .register(this);
    }

    @Override
    public final void onMyDestroy() {
        EventBus.getDefault()
                .unregister(this);
        // Only futures that are still pending are cancelled.
        if (loadTask != null && !loadTask.isDone()) {
            loadTask.cancel(true);
        }
        if (searchTask != null && !searchTask.isDone()) {
            searchTask.cancel(true);
        }
    }

    /**
     * Back does not simply close: it goes through applyTimezone, which may keep the screen open
     * while a change is being saved.
     */
    @Override
    public final void onBackPressed() {
        applyTimezone();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            applyTimezone();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Runs on the main thread and ignores events for other devices. For this gateway it clears
     * posted tasks, hides the progress and closes the screen, completing the applyTimezone wait.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDeviceGotDetails(final DeviceDetailsEvent deviceDetailsEvent) {
        if (TextUtils.equals(deviceDetailsEvent.deviceId, gateway.getDeviceID())) {
            removePostTasks();
            waitingDialog.dismissDialog();
            finish();
        }
    }
}
