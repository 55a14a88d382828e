/*
 * Drives the add-lock pairing screen as a numbered step machine whose current position is held in
 * step and runs from 1 to 7. postTask advances step and queues stepTask, which shows the
 * fragment for that step or skips ahead. Back navigation queues rewindTask or firstStepTask, and
 * both walk step backwards through rewindToStep, which pops the fragment back stack. The last step
 * asks for a home refresh and then waits for a DeviceDetailsEvent or a 10-second timeout. Either
 * one ends in finishPairing, which opens the lock screen.
 */
package com.elrifen.home.ui.add.lock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseTask;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.ObvaRiaCommonDevice;
import com.elrifen.home.ui.add.AddDeviceActivity;
import com.elrifen.home.ui.obvaria.ObvaRiaMainActivity;
import com.philips.home.R;

import app.binding.AdminCodeCheckFragment;
import app.binding.AliasFragment;
import app.binding.BindingFragmentBase;
import app.binding.BindingLockPrepareFragment;
import app.binding.BindingLockScanFragment;
import app.binding.BindingUpdateFragment;
import app.binding.PairingFragment;
import app.binding.PairingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.DeviceDetailsEvent;
import app.event.HomeRefreshEvent;

/**
 * 添加智能锁页面
 */

public class AddLockActivity extends BindingFragmentBase implements PairingView{

    // id of the device being paired
    public String deviceId;
    /**
     * Current pairing step: 0 before onMyCreate starts the flow, 1 to 7 while it runs. Any other
     * value reaching stepTask or rewindToStep aborts the flow.
     */
    public int step;

    /**
     * Created lazily on first use and reused, so a rewound step shows the same fragment instance
     * again.
     */
    public BindingLockPrepareFragment prepareFragment;
    public BindingLockScanFragment    scanFragment;
    public BindingUpdateFragment      updateFragment;
    public AdminCodeCheckFragment     adminCodeCheckFragment;
    public PairingFragment            pairingFragment;
    public AliasFragment              aliasFragment;

    public static final int DEFAULT_VALUE = 0;

    // Step processors
    public final BaseTask<Object> stepTask = new BaseTask<Object>() {
        @Override
        public final void taskRun(Object... data) {
            // step was already incremented by postTask before this task was queued, so the
            // switch handles the step being entered, not the one being left.
            trace("Handle Step" + step + " task ...");
            switch(step) {
                case 1:
                    if (prepareFragment == null) {
                        prepareFragment = new BindingLockPrepareFragment();
                    }
                    pushFragment(prepareFragment);
                    break;
                case 2:
                    if (scanFragment == null) {
                        scanFragment = new BindingLockScanFragment();
                    }
                    pushFragment(scanFragment);
                    break;
                case 3:
                    boolean updateSuccess = false;
                    // The update page appears only when the caller passes Boolean true as the
                    // first argument; with no argument, or any other value, step 3 is skipped
                    // straight to step 4.
                    if (data != null && data.length > 0 && data[0] instanceof Boolean) {
                        updateSuccess = (Boolean) data[0];
                    }
                    if (updateSuccess) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        if (updateFragment == null) {
                            updateFragment = new BindingUpdateFragment();
                        }
                        pushFragment(updateFragment);
                    } else {
                        AddLockActivity.this.postTask();
                    }
                    break;
                case 4:
                    // admin codes still initial: skip the admin code check
                    ObvaRiaCommonDevice lock = mLockRepository.getLock(deviceId);
                    // Skipping here posts another step, so step 4 is never left on screen and the
                    // flow goes straight to step 5, the pairing page.
                    if (lock.getExt().isInitialAdminCodes()) {
                        AddLockActivity.this.postTask();
                    } else {
                        if (adminCodeCheckFragment == null) {
                            adminCodeCheckFragment = new AdminCodeCheckFragment();
                        }
                        pushFragment(adminCodeCheckFragment);
                    }
                    break;
                case 5:
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    if (pairingFragment == null) {
                        pairingFragment = new PairingFragment();
                    }
                    pushFragment(pairingFragment);
                    break;
                case 6:
                    if (aliasFragment == null) {
                        aliasFragment = new AliasFragment();
                    }
                    pushFragment(aliasFragment);
                    break;
                case 7:
                    trace("We will try to refresh lock data ...");
                    // The timeout and the event race each other. finishPairing removes the posted
                    // tasks, so whichever arrives first ends the flow only once.
                    waitingDialog.showDialog();
                    // finish anyway if no device details arrive within 10 seconds
                    BaseTaskActivity.postTask(10000L, refreshRunnable);
                    EventBus.getDefault().post(new HomeRefreshEvent(true));
                    break;
                default:
                    // Cleanup on an unexpected step matches the step 1 and 2 rewind: drop the
                    // connection, forget the temporary device, then close the screen.
                    error("handleStepTask with illegal step " + step + "! Should not entered there!");
                    mLockManager.disconnect();
                    DelegatingDeviceManager.getInstance().removeDeviceById(deviceId);
                    deviceId = null;
                    finish();
                    break;
            }
        }
    };

    /**
     * Requests one step back. The target is computed from step when the task runs, not when it was
     * posted.
     */
    public final BaseTask<Object> rewindTask = new BaseTask<Object>() {
        @Override
        public final void taskRun(Object... data) {
            rewindToStep(step - 1, data);
        }
    };

    public final BaseTask<Object> firstStepTask = new BaseTask<Object>() {
        @Override
        public final void taskRun(Object... data) {
            rewindToStep(1, data);
        }
    };

    /**
     * Fallback for step 7 when no matching DeviceDetailsEvent arrives within 10 seconds.
     */
    public final Runnable refreshRunnable = new Runnable() {

        @Override
        public final void run() {
            finishPairing();
        }
    };

    @Override
    public final int getPairingStatus() {
        return step;
    }

    @Override
    public final void postPreviousStep(Object... data) {
        BaseTaskActivity.postTask(rewindTask, data);
    }

    @Override
    public final void postFirstStep(Object... data) {
        BaseTaskActivity.postTask(firstStepTask, data);
    }

    @Override
    public final void postTask(Object... data) {
        // The increment happens right away but the fragment change is queued. Two calls before the
        // task runs therefore skip a step, and both queued tasks see the final value.
        ++step;
        BaseTaskActivity.postTask(stepTask, data);
    }

    @Override
    public final String getProductId() {
        return deviceId;
    }

    @Override
    public final void setProductId(String productId) {
        deviceId = productId;
    }

    @Override
    public final void onBackPressed() {
        // The system back button never pops fragments directly; every back press goes through the
        // step rules in rewindToStep.
        postPreviousStep();
    }

    @Override
    public final void prepareFragmentManager() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already sees the flag while it creates the
        // activity.
        getIntent().putExtra("SkipCheck", true);

        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Alfred_Dark);
        setContentView(R.layout.activity_add_device_main);
        // init top bar
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(R.string.add_lock_Pair_lock_to_app);

        // Must be set before postTask below, because the queued step tasks push fragments
        // through this manager.
        fragmentManager = getSupportFragmentManager();

        // go to first step
        step = 0;
        // Starting from 0, this one increment moves the flow to step 1, the prepare page.
        postTask();

        // Registration follows the first post, and events are needed only from step 7 onward, long
        // after this point.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onMyDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            postPreviousStep();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Recursively moves step down one step at a time, checking each step's rewind rule, until step
     * equals the target. At that point it pops the back stack to the target's page. Data is passed
     * only to the first level, so the step 3 Boolean affects only the step the rewind starts from.
     */
    public final void rewindToStep(int rewindToStep, Object... data) {
        if (step == rewindToStep) {
            // no need to rewind
            int pages = rewindToStep;
            // Tries back-stack ids target-1, target-2 down to 0 and stops at the first pop that
            // works. Example: target 3 tries id 2, then 1, then 0.
            while (--pages >= 0) {
                trace("Pop out to step%d view", step);
                boolean result = fragmentManager.popBackStackImmediate(pages, 0);
                trace("popBackStackImmediate(page%d) %s", pages, result ? "success" : "failed!");
                if (result) {
                    break;
                }
            }

            // Landing on step 1 or 2 means the device connection made later in the flow is no
            // longer valid, so it is dropped below.
            trace("Now we are in step%d", step);
            // pop out fragment and return to caller
            if (step == 1 || step == 2) {
                // we clear the temporary connected device
                mLockManager.disconnect();
                DelegatingDeviceManager.getInstance().removeDeviceById(deviceId);
                deviceId = null;
            }

            return;
        }

        trace("Rewind Step" + step + " to Step" + rewindToStep + " ...");
        switch(step) {
            case 1:
            case 2:
                break;
            case 3:
                boolean updatingSuccess = false;
                if (data != null && data.length > 0 && data[0] instanceof Boolean) {
                    updatingSuccess = (Boolean) data[0];
                }
               // Leaving step 3 is allowed only when Boolean true was passed or the target is step
               // 1. Otherwise the rewind is refused and step stays 3.
               if (updatingSuccess || rewindToStep == 1) {
                   warn("Updating process failed, request a rewind");
                   getSupportActionBar().setDisplayHomeAsUpEnabled(true);
               } else {
                   warn("Updating, rewind is forbidden!");
                   return;
               }

                break;
            case 4:
                // go back to step 2 instead
                step = 2;
                // Whatever the target, leaving step 4 jumps to step 2, and the equal-step branch
                // then disconnects and removes the device. Example: a back press at step 4 (target
                // 3) lands on step 2.
                rewindToStep(2);
                return;
            case 5:
                // Only a first-step request gets past step 5. It then recurses as step 4, and that
                // case sends it to step 2 rather than step 1.
                if (rewindToStep == 1) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                } else {
                    warn("Pairing, rewind is forbidden!");
                    return;
                }
                break;
            case 6:
                // Step 6 and later cannot be left by rewinding. Step 7 falls to the default case,
                // which closes the activity.
                warn("Binding success, rewind is forbidden!");
                return;
            default:
                error("handleRewindTask with illegal step " + step + "! Should not entered there!");
                mLockManager.disconnect();
                DelegatingDeviceManager.getInstance().removeDeviceById(deviceId);
                deviceId = null;
                finish();
                return;
        }

        // Reaching 0 means the flow was rewound past its first page, so the whole activity closes.
        --step;
        if (step == 0) {
            // finish out!
            finish();
        } else {
            // The data argument is dropped here, so lower steps rewind as if no Boolean was
            // passed.
            rewindToStep(rewindToStep);
        }
    }

    /**
     * Marks set by the cloud retry and bind callbacks; nothing in this flow reads them back.
     */
    public boolean frozen;
    public boolean bindFailed;

    @Override
    public final void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    @Override
    public final void setBindFailed(boolean bindFailed) {
        this.bindFailed = bindFailed;
    }

    @Override
    public final void disconnect() {
        mLockManager.disconnect();
    }

    @Override
    public final boolean isAvailable() {
        // available only in step 4 and step 5
        return step == 4 || step == 5;
    }

    public final void finishPairing() {
        waitingDialog.dismissDialog();
        // Clears the pending 10-second refreshRunnable so it cannot call finishPairing a second
        // time.
        BaseTaskActivity.removePostTasks();
        ObvaRiaCommonDevice lock = mLockRepository.getLock(deviceId);
        // Opens the lock's main screen only if the device manager still knows the lock; either way
        // the add-device activity and this one close.
        if (lock != null) {
            Intent intent = new Intent(this, ObvaRiaMainActivity.class);
            intent.putExtra("LockID", lock.getDid());
            startActivity(intent);
        }

       ActivityTrackingApplication.instance.finishActivity(AddDeviceActivity.class);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDeviceGotDetails(DeviceDetailsEvent evDeviceGotDetails) {
        trace("EvDeviceGotDetails(\"%s\")", evDeviceGotDetails.deviceId);
        ObvaRiaCommonDevice lock = mLockRepository.getLock(deviceId);
        // At step 7, finishes when the event's id matches the paired lock, or when the lock is
        // unknown, so an unmatched event for another device is ignored only while the lock exists.
        if (step == 7 && (lock == null || TextUtils.equals(lock.getDeviceID(), evDeviceGotDetails.deviceId))) {
            finishPairing();
        }
    }
}
