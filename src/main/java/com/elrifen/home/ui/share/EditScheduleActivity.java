/*
 * Edits the time schedule of one member a lock is shared with. onMyCreate resolves the lock, the
 * member's share info and the current schedule from the intent extras and local cache, throwing
 * when any piece is absent. It then places a MemberScheduleFragment showing that schedule. The
 * fragment reports back through saveSchedule, which sends a changed schedule to the server and
 * updates the cached share info only on success. It also reports through updateWeekdays, which is
 * relayed back to it.
 */
package com.elrifen.home.ui.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceShareInfo;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.Schedule;
import com.elrifen.home.ui.sharedkey.SharedKeyScheduleFragment;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

import java.util.Map;

import app.http.response.ApiError;

import app.prisavio.CommonUtils;

import app.obvaria.CloudCallback;
import app.obvaria.DeviceOperation;

import app.invite.EditScheduleUI;
import app.invite.MemberScheduleFragment;

public class EditScheduleActivity extends BaseTaskActivity
        implements EditScheduleUI, SharedKeyScheduleFragment.ScheduleUI {
    public static final int DEFAULT_VALUE = 0;

    public ObvaRia lock;
    public String userId;
    public Schedule schedule;
    public DeviceShareInfo shareInfo;
    public MemberScheduleFragment scheduleFragment;

    @Override
    public final void onMyCreate(Bundle bundle) {
        // The DeviceType, DeviceID and UserID extras are all required. A bad one ends creation
        // with an IllegalArgumentException before any view is set.
        DeviceType deviceType = DeviceType.valueFrom(
                getIntent().getIntExtra("DeviceType", -1));
        if (deviceType == DeviceType.UNKNOWN)
            throw new IllegalArgumentException("Illegal input argument DeviceType");
        String deviceId = getIntent().getStringExtra("DeviceID");
        if (TextUtils.isEmpty(deviceId))
            throw new IllegalArgumentException("Illegal input argument DeviceID");
        // The lock and its share info set come from DelegatingDeviceManager's cache, not from the
        // server.
        lock = (ObvaRia) DelegatingDeviceManager.getInstance().findDevice(deviceType, deviceId);
        if (lock == null || lock.getShareInfoSet() == null)
            throw new IllegalArgumentException("Missing local cache data ObvaRia");
        userId = getIntent().getStringExtra("UserID");
        if (TextUtils.isEmpty(userId))
            throw new IllegalArgumentException("Illegal input argument UserID");
        shareInfo = lock.getShareInfoSet().findShareInfo(userId);
        if (shareInfo == null)
            throw new IllegalArgumentException("Missing local cache data DeviceShareInfo");
        schedule = lock.getShareInfoSet().findSchedule(userId);

        setContentView(R.layout.activity_schedule);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.home_lock_Time_plan_setting_title);
        Bundle arguments = new Bundle();
        // The fragment receives the current schedule as its Schedule argument.
        arguments.putSerializable("Schedule", schedule);
        MemberScheduleFragment fragment = new MemberScheduleFragment();
        fragment.setArguments(arguments);
        scheduleFragment = fragment;
        FragmentManager manager = getSupportFragmentManager();
        // The fragment is put into view_schedule_main through a transaction built by
        // CommonUtils.newTransaction.
        FragmentTransaction transaction = CommonUtils.newTransaction(manager, manager);
        transaction.add(R.id.view_schedule_main, scheduleFragment, null);
        transaction.commit();
    }

    @Override
    public final void saveSchedule(Schedule schedule) {
        trace("Old Schedule: %s", this.schedule.getScheduleString());
        trace("New Schedhle: %s", schedule.getScheduleString());
        // Comparing with equals lets an unchanged schedule close the screen without a server call.
        if (this.schedule.equals(schedule)) {
            finish(); // no change
        } else {
            waitingDialog.showDialog();
            DeviceOperation operation = (DeviceOperation) lock.callServer();
            // The schedule is converted to the server's field map and sent for the member in
            // userId.
            Map<String, Object> map = DeviceShareInfo.convertSchedule(schedule);
            final Schedule newSchedule = schedule;
            operation.startWithUserMap(userId, map);
            operation.startTask(new CloudCallback() {
                @Override
                public final void onCloudError(ObvaRia lock, ApiError apiError) {
                    waitingDialog.dismissDialog();
                    SnackbarUtils.showSnackbar(getRootView(), apiError.message, Snackbar.LENGTH_SHORT);
                }

                @Override
                public final void onCloudSuccess(ObvaRia lock, Object result) {
                    waitingDialog.dismissDialog();
                    // The cached share info changes only after the server accepts the change, and
                    // RESULT_OK tells the caller the schedule changed. On error the screen stays
                    // open, so the user can save again.
                    EditScheduleActivity.this.shareInfo.setSchedule(newSchedule);
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    @Override
    public final void updateWeekdays(boolean[] weekdays, boolean isChecked) {
        // Relays weekday changes to the fragment, with the null check covering calls made before
        // onMyCreate assigned it.
        if (scheduleFragment != null) scheduleFragment.updateWeekdays(weekdays, isChecked);
    }
}
