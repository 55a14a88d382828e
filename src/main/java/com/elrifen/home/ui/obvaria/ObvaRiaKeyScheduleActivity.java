/*
 * Edits the time schedule attached to one lock key and pushes the change to the lock. The caller
 * passes the key and the lock's whole schedule table ("Schedules"), where a null slot counts as
 * free. The edit form is a SharedKeyScheduleFragment seeded with the key's schedule in the lock's
 * time zone. On confirm, the old and new schedules are compared: no change just finishes, a new
 * schedule of type 1 queues a delete task, and otherwise a set task is queued for the key's
 * existing schedule ID or for the first free slot. The static helpers each take the activity as an
 * argument and either queue a follow-up request or return LockID and LockKey as the result.
 */
package com.elrifen.home.ui.obvaria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.model.Schedule;
import com.elrifen.home.model.Weekday;
import com.elrifen.home.ui.sharedkey.SharedKeyScheduleFragment;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.obvaria.DeviceOperation;
import app.obvaria.DeleteLockScheduleTask;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.SetLockScheduleTask;
import app.obvaria.SetLockUserTask;
import app.obvaria.UpdateLockKeysTask;
import app.obvaria.ui.KeyScheduleCallback;
import app.obvaria.ui.ScheduleCodeCallback;
import app.obvaria.ui.LockConnectActivity;
import app.obvaria.ui.ScheduleSetCallback;

/**
 * 类描述: 锁键计划编辑界面
 */
public class ObvaRiaKeyScheduleActivity extends LockConnectActivity implements SharedKeyScheduleFragment.ScheduleUI {

    /**
     * Slot index where the search for a free schedule ID starts.
     */
    private static final int NO_INDEX = 0;

    public ObvaRiaKey lockKey;
    /**
     * One entry per schedule ID on the lock; null entries are treated as unused IDs.
     */
    public Schedule[] schedules;

    public SharedKeyScheduleFragment scheduleFragment;
    public Button confirmButton;

    //  Helper runnable
    public final Runnable scheduleRefresher = new Runnable() {
        @Override
        public void run() {
            mMaskDialog.showDialog();
        }
    };
    /**
     * Attaches the schedule fragment and only then enables confirm, so the button cannot be
     * pressed before the form is in place.
     */
    public final Runnable showScheduleFragment = new Runnable() {
        @Override
        public void run() {
            // Prepare the fragment transaction.
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.view_lock_key_schedule, scheduleFragment);
            transaction.commit();
            confirmButton.setEnabled(true);
        }
    };

    @Override
    public final void updateWeekdays(boolean[] weekdays, boolean expiration) {
        if (expiration) {
            // 有效期
            confirmButton.setEnabled(Weekday.isIllegal(weekdays));
        }
        else {
            confirmButton.setEnabled(true);
        }
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        // 获取输入参数
        lockKey = (ObvaRiaKey) getIntent().getSerializableExtra("LockKey");
        if (lockKey == null) {
            throw new IllegalArgumentException("Missing input argument LockKey!");
        }
        trace("# key        : " + lockKey.toString());
        schedules = (Schedule[]) getIntent().getSerializableExtra("Schedules");
        if (schedules == null) {
            throw new IllegalArgumentException("Missing input argument Schedules!");
        }
        trace("# schedules  : " + Arrays.toString(schedules));
        // 初始化视图
        setContentView(R.layout.activity_kds_lock_key_schedule);
        setSupportActionBar(findViewById(R.id.toolbar_main));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // 设置标题
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.home_lock_Time_plan_setting_title);
        // 初始化计划编辑界面
        scheduleFragment = SharedKeyScheduleFragment.newInstance(lockKey.getSchedule(currentLock.getExt().getTimeZone()));
        // 按钮
        confirmButton = findViewById(R.id.btn_lock_key_schedule);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old schedule is rebuilt with the same time zone used to seed the fragment,
                // so an untouched form compares equal and the screen simply closes.
                Schedule oldSchedule = lockKey.getSchedule(currentLock.getExt().getTimeZone());
                Schedule newSchedule = scheduleFragment.buildSchedule();
                trace("# Old schedule: %s", oldSchedule.getScheduleString());
                trace("# New schedule: %s", newSchedule.getScheduleString());
                if (oldSchedule.equals(newSchedule)) {
                    // There is no change.
                    finish();
                }
                else if (newSchedule.getType() == 1) {
                    // Delete the schedule.
                    ObvaRiaOperation lockOperation = (ObvaRiaOperation) currentLock.callRequest();
                    // The delete task targets the key's own stored schedule type and ID, not an
                    // entry of the slot table.
                    lockOperation.startTask(new DeleteLockScheduleTask(lockOperation),
                            new Integer[]{lockKey.getScheduleType(), lockKey.getScheduleID()});
                    addLongTask(currentLock, scheduleRefresher, lockOperation, new KeyScheduleCallback(ObvaRiaKeyScheduleActivity.this));
                }
                else {
                    // To send the new schedule, looking for an idle schedule ID.
                    int idleScheduleID;
                    // A key whose old schedule has type 1 holds no slot, so a free one is searched
                    // for; otherwise the key keeps its current schedule ID.
                    if (oldSchedule.getType() == 1) {
                        // There is no schedule for this key.
                        idleScheduleID = NO_INDEX;
                        // Linear scan for the first null slot. For example, schedules = [A, null,
                        // C] gives ID 1, while [A, B, C] runs off the end to 3, which the next
                        // check turns into -1; an empty array also ends as -1.
                        while (idleScheduleID < schedules.length)
                        {
                            if (schedules[idleScheduleID] == null) {
                                trace("We found an idel schedule ID " + idleScheduleID);
                                break;
                            }
                            ++idleScheduleID;
                        }
                        if (idleScheduleID == schedules.length) {
                            idleScheduleID = -1;
                        }
                    } else {
                        // There is a schedule already, just use the old one.
                        idleScheduleID = oldSchedule.getId();
                    }

                    // Schedule it.
                    if (idleScheduleID != -1) {
                        ObvaRiaOperation lockOperation = (ObvaRiaOperation) currentLock.callRequest();
                        // The set task receives the schedule, the chosen ID, the code type derived
                        // from the key type, and the key index, in that order.
                        lockOperation.startTask(new SetLockScheduleTask(lockOperation), new Object[]{
                                scheduleFragment.buildSchedule(),
                                idleScheduleID,
                                ObvaRiaKey.getCodeType(lockKey.getType()), lockKey.getIndex()});
                        // ScheduleSetCallback is given the chosen ID, so the follow-up step knows
                        // which slot was written.
                        addLongTask(currentLock, scheduleRefresher, lockOperation, new ScheduleSetCallback(ObvaRiaKeyScheduleActivity.this, idleScheduleID));
                    }
                    else {
                        // There is no idel schedule.
                        error("There are none idle schedule ID!");
                        // When no slot is free, nothing is sent and a snackbar shows the limit
                        // message, formatted with 15.
                        SnackbarUtils.showSnackbar(getRootView(), MiscUtils.getFormattedString(R.string.home_lock_Time_plan_setting_max_error, 15), Snackbar.LENGTH_LONG);
                    }
                }
            }//onClick end
        });
        // Confirm stays disabled until showScheduleFragment runs.
        confirmButton.setEnabled(false);
        // 显示计划定义视图
        if (currentLock.isWifiAccessable()) {
            BaseTaskActivity.postTask(showScheduleFragment);
        } else {
            mMaskDialog.showDialog();
            BaseTaskActivity.postTask(500L, new Runnable() {
                @Override
                public void run() {
                    mMaskDialog.dismissDialog();
                    addNormalTask(currentLock, showScheduleFragment);
                }
            });
        }
    }

    /**
     * Uploads just this key, wrapped in a one-element list, through the lock's server channel and
     * reports to KeyScheduleCallback. Unlike the other requests here, it is executed directly
     * rather than through addTask.
     */
    public static void sendScheduleList(ObvaRiaKeyScheduleActivity self) {
        ArrayList<ObvaRiaKey> keys = new ArrayList<>();
        keys.add(self.lockKey);
        DeviceOperation deviceTask = (DeviceOperation) self.currentLock.callServer();
        deviceTask.prepareTask(new UpdateLockKeysTask(deviceTask), new List[]{keys});
        deviceTask.startTask(new KeyScheduleCallback(self));
    }

    /**
     * Queues a SetLockUserTask that binds the given schedule ID to this key's code type and index;
     * ScheduleCodeCallback receives the outcome.
     */
    public static void sendScheduleCode(ObvaRiaKeyScheduleActivity self, int scheduleID) {
        ObvaRia lock = self.currentLock;
        ObvaRiaOperation lockOperation = (ObvaRiaOperation) lock.callRequest();
        lockOperation.startTask(new SetLockUserTask(lockOperation),
                new Integer[]{scheduleID, ObvaRiaKey.getCodeType(self.lockKey.getType()), self.lockKey.getIndex()});

        ScheduleCodeCallback codeCallback = new ScheduleCodeCallback(self);
        self.addLongTask(lock, self.scheduleRefresher, lockOperation, codeCallback);
    }

    /**
     * Returns the lock's ID and the key object to the caller with RESULT_OK and closes the screen.
     */
    public static void returnResult(ObvaRiaKeyScheduleActivity self) {
        Intent intent = new Intent();
        intent.putExtra("LockID", self.currentLock.getDid());
        intent.putExtra("LockKey", self.lockKey);
        self.setResult(RESULT_OK, intent);
        self.finish();
    }

}//class end
