/*
 * Runs the safe box pairing flow on top of PairingActivity, which owns step and calls processStep
 * for each step from 1 to 9. processStep shows the step's fragment or skips it: permissions, a VPN
 * check, connecting to the device hotspot (different on Android Q and later), choosing a home
 * hotspot, pairing, then success. runPairingStep handles backward moves, checking each step's rule
 * and popping the back stack once step reaches the target. Some steps refuse the move, and others
 * restart at step 1 and clear the collected hotspot and access-point data. Step 9 asks for a home
 * refresh and finishes on a matching DeviceDetailsEvent or after 10 seconds.
 */
package com.elrifen.home.ui.add.safebox;

import app.prisavio.GatewayLocationFragment;
import app.prisavio.PairingActivity;
import app.prisavio.VpnCheckFragment;
import app.alfred.ui.AlertDialogWrapper;
import apconfig2.AddSafeboxUi;
import apconfig2.HotspotListFragment;
import apconfig2.PreparePairFragment;
import apconfig2.SafeboxConnectFragment;
import apconfig2.SafeboxPairingFragment;
import apconfig2.SafeboxStep3Fragment;
import apconfig2.SafeboxStep4Fragment;
import apconfig2.SafeboxStep5Fragment;
import apconfig2.BindingSuccessFragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.business.logger.Logger;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRiaCommonDevice;
import com.elrifen.home.model.SafeBox;
import com.elrifen.home.ui.add.AddDeviceActivity;
import com.elrifen.home.ui.safebox.SafeBoxActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.PermissionChecker;
import com.elrifen.home.util.WifiUtils;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.LoadingTimeoutTask;
import app.event.DeviceDetailsEvent;
import app.event.HomeRefreshEvent;

/**
 * Pairing flow for adding a safe box.
 */

public class AddSafeboxActivity extends PairingActivity implements AddSafeboxUi {
    public static final int NO_STEP = 0;
    /**
     * Shown when the user goes back from the hotspot list at step 5; confirming restarts the flow
     * at step 1.
     */
    public AlertDialogWrapper abortDialog;
    /**
     * Runs the step 2 permission request. It is created in onMyCreate with a LoadingTimeoutTask
     * bound to this activity.
     */
    public PermissionChecker wifiConnector;

    /**
     * Fragments are created lazily the first time their step is shown and are reused after
     * rewinds.
     */
    public PreparePairFragment stepFragment;
    public GatewayLocationFragment stepFragmentW;

    public VpnCheckFragment progressFragment;

    public SafeboxStep4Fragment wifiSettingsFragment;
    public SafeboxStep3Fragment connectFragment;
    public SafeboxConnectFragment androidQConnectFragment;
    public HotspotListFragment hotspotListFragment;
    public SafeboxStep5Fragment step5Fragment;
    public SafeboxPairingFragment pairingFragment;
    public BindingSuccessFragment successFragment;

    /**
     * Fallback for step 9 when no DeviceDetailsEvent for productId arrives within 10 seconds.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public final void run() {
            finishPairing();
        }
    };

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            postPreviousStep();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void processStep(int substep) {
        // Called by the base class with the step being entered. Cases 3 and 4 can skip or choose
        // between fragments depending on the VPN state, the OS version and what Wi-Fi scanning
        // finds.
        switch(substep) {
            case 1:
                if (stepFragment == null) {
                    stepFragment = new PreparePairFragment();
                }
                showFragmentWithDefaultTag(stepFragment);
                break;
            case 2:
                // request location permission, plus nearby Wi-Fi devices on Android 13+
                ArrayList<String> permissions = new ArrayList<>(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION));
                // Android 13 (API 33) adds a separate runtime permission for nearby Wi-Fi devices,
                // so it is requested as well as fine location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.NEARBY_WIFI_DEVICES);
                }
                // This step shows no fragment of its own; moving on depends on the permission
                // checker's outcome.
                wifiConnector.checkPermissions(permissions.toArray(new String[0]));
                break;
            case 3:
                // wait for vpn connection closed
                if (MiscUtils.isVpnActive()) {
                    if (progressFragment == null) {
                        progressFragment = new VpnCheckFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("ProgressImage", R.drawable.stepper_5_1);
                    showFragment(progressFragment, bundle);
                } else {
                    // VPN is OK, go to next step
                    postTask();
                }
                break;
            case 4:
                // step 4 on Android Q is different with older version
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (androidQConnectFragment == null) {
                        androidQConnectFragment = new SafeboxConnectFragment();
                    }
                    showFragmentWithDefaultTag(androidQConnectFragment);
                } else {
                    // check the hotspot, if not, we come to settings view
                    boolean existed;
                    try {
                        // Before Android Q the device hotspot must be a configured network
                        // under the same name that getStepName returns. Any exception from
                        // WifiUtils is treated as not found, which sends the user to the settings
                        // page.
                        existed = WifiUtils.getCurrentSsid() != null && WifiUtils.findConfiguredNetwork("Philips_SafeBox") != null;
                    } catch (Exception e) {
                        existed = false;
                    }
                    if (existed) {
                        if (connectFragment == null) {
                            connectFragment = new SafeboxStep3Fragment();
                        }
                        showFragmentWithDefaultTag(connectFragment);
                    } else {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        if (wifiSettingsFragment == null) {
                            wifiSettingsFragment = new SafeboxStep4Fragment();
                        }
                        showFragmentWithDefaultTag(wifiSettingsFragment);
                    }
                }
                break;
            case 5:
                // Restores the flag turned off on the settings and pairing pages before the
                // hotspot list is shown.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (hotspotListFragment == null) {
                    hotspotListFragment = new HotspotListFragment();
                }
                showFragmentWithDefaultTag(hotspotListFragment);
                break;
            case 6:
                if (step5Fragment == null) {
                    step5Fragment = new SafeboxStep5Fragment();
                }
                showFragmentWithDefaultTag(step5Fragment);
                break;
            case 7:
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                if (pairingFragment == null) {
                    pairingFragment = new SafeboxPairingFragment();
                }
                showFragmentWithDefaultTag(pairingFragment);
                break;
            case 8:
                if (successFragment == null) {
                    successFragment = new BindingSuccessFragment();
                }
                showFragmentWithDefaultTag(successFragment);
                break;
            case 9:
                trace("We will try to refresh wifi lock data [%d/%d] ...", 1, 3);
                waitingDialog.showDialog();
                // finish anyway if no device details arrive within 10 seconds
                BaseTaskActivity.postTask(10000L, refreshRunnable);
                EventBus.getDefault().post(new HomeRefreshEvent(true));
                break;
            default:
                // The log buffer is flushed before finishing so the error line is kept when the
                // activity closes.
                error("handleStepTask with illegal step %d! Should not entered there!", substep);
                Logger.flushBuffer();
                finish();
                break;
        }
    }

    @Override
    public final DeviceType getDeviceType() {
        return DeviceType.SAFE_BOX;
    }

    @Override
    public final void onStepSuccess() {

    }

    @Override
    public final void beforeFragmentCommit() {

    }

    @Override
    public final String getStepName() {
        // The same string is used as the hotspot name searched for at step 4.
        return "Philips_SafeBox";
    }

    @Override
    public final void runPairingStep(int rewindToStep, Object... data) {
        // Recursive rewind: while step is above the target, each step's rule either refuses the
        // move, lowers step and recurses, or resets step to 1.
        if (step == rewindToStep) {
            // no need to rewind
            int pages = rewindToStep;
            // Pops to the highest back-stack id below the target that succeeds. Example: at step 6
            // with target 5, step drops to 5, then ids 4, 3 and so on are tried until one pops.
            while (--pages >= 0) {
                trace("Pop out to step%d view", step);
                boolean result = fragmentManager.popBackStackImmediate(pages, 0);
                trace("popBackStackImmediate(page%d) %s", pages, result ? "success" : "failed!");
                if (result) {
                    break;
                }
            }

            trace("Now we are in step%d", step);

            if (step == 1) {
                // Back at the first page, the pairing state is reset: the bind token, the hotspot
                // list and the access-point info (with -1 values) are cleared so a new attempt
                // starts empty.
                startPairingFlow();
                bindToken = null;
                setHotspotList(null);
                setApInfo(-1, -1, null, null);
            } else if (step == 4) {
                // Boolean true as the first argument re-shows the manual connect page after the
                // back stack is popped to step 4.
                if (data != null && data.length > 0 && (data[0] instanceof Boolean) && ((boolean) data[0])) {
                    trace("Input params request start to show Wi-Fi settings view ...");
                    if (connectFragment == null) {
                        connectFragment = new SafeboxStep3Fragment();
                    }
                    showFragmentWithDefaultTag(connectFragment);
                }
            }

            return;
        }

        // The top back-stack entry's name decides how step 4 rewinds. This needs a non-empty back
        // stack.
        FragmentManager.BackStackEntry backEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
        trace("Rewind Step%d (%s) to Step%d ...", step, backEntry.getName(), rewindToStep);
        switch (step) {
            case 1:
            case 2:
            case 3:
            case 6:
                // Unlike the lock flow, data is passed on to each recursive level here.
                --step;
                if (step == 0) {
                    // finish out!
                    Logger.flushBuffer();
                    finish();
                } else {
                    runPairingStep(rewindToStep, data);
                }
                break;
            case 4:
                // Rewinding from the manual connect page on older Android restarts at step 1,
                // which also clears the pairing state.
                if (SafeboxStep3Fragment.class.getSimpleName().equals(backEntry.getName())) {
                    warn("Manual settings page rewind, we will restart");
                    step = 1;
                    runPairingStep(step, data);
                    return;
                }

                // Boolean true restarts the pairing flow and then rewinds step 4 onto itself. The
                // equal-step branch pops to step 4 and shows the connect page again.
                if (data != null && data.length > 0 && (data[0] instanceof Boolean) && ((boolean) data[0])) {
                    warn("Connecting process interrupted, request a rewind");
                    startPairingFlow();
                    runPairingStep(step, data);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    return;
                }

                // The Android Q connect page also restarts the whole flow instead of stepping
                // back.
                if (SafeboxConnectFragment.class.getSimpleName().equals(backEntry.getName())) {
                    warn("Android Q connect page rewind, we will restart");
                    step = 1;
                    runPairingStep(step, data);
                    return;
                }

                // On the Wi-Fi settings page only an explicit first-step request can leave; any
                // other target is refused and step stays 4.
                if (rewindToStep == 1) {
                    warn("Connecting process interrupted, request a restart");
                    step = 1;
                    runPairingStep(step, data);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                } else {
                    warn("Lock connecting, rewind is forbidden!");
                }
                break;

            case 5:
                // Leaving the hotspot list must be confirmed in the dialog, and step is not
                // changed here. The check stops a second show while the dialog is already visible.
                if (!abortDialog.isShowing()) {
                    abortDialog.show();
                }
                break;

            case 7:
                // During pairing only a first-step request is honoured; it restarts at step 1 and
                // clears the collected data.
                if (rewindToStep == 1) {
                    warn("Binding process interrupted, request a restart");
                    step = 1;
                    runPairingStep(step, data);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                } else {
                    warn("Lock pairing, rewind is forbidden!");
                }
                break;
            case 8:
                // Steps 8 and 9 ignore every rewind; the flow can end only through finishPairing.
                warn("Binding success, rewind is forbidden!");
                break;
            case 9:
                warn("Refreshing device data, rewind is forbidden!");
                break;
            default:
                error("handleRewindTask with illegal step %d! Should not entered here!", step);
                Logger.flushBuffer();
                finish();
                break;
        }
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
        title.setText(R.string.add_device_safebox_title);

        hotspotList = new ArrayList<>();

        // The confirm action sets step to 1 before asking for the first step. A null second
        // listener means cancelling just closes the dialog.
        abortDialog = new AlertDialogWrapper(this,
                MiscUtils.getStringRes(R.string.binding_gateway_abort_warning_title),
                MiscUtils.getStringRes(R.string.binding_gateway_abort_warning_content),
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        step = 1;
                        postFirstStep();
                    }
                }, null
        );
        wifiConnector = new PermissionChecker(this, new LoadingTimeoutTask(this, 4));

        Logger.flushBuffer();
        EventBus.getDefault().register(this);
        // Steps start only after the hotspot list, dialog, permission checker and event
        // registration are ready, because the step handlers use them.
        start();
    }

    @Override
    public final void onMyDestroy() {
        // Steps are stopped before unregistering, so no step work continues after this point.
        stop();
        EventBus.getDefault().unregister(this);
    }

    public final void finishPairing() {
        waitingDialog.dismissDialog();
        BaseTaskActivity.removePostTasks();

        // When opened from network settings, the flow just closes, without opening the safe box
        // screen or closing the add-device activity.
        boolean fromNetworkSettings = getIntent().getBooleanExtra("ComeForNetwork", false);
        if (fromNetworkSettings) {
            trace("Add device come from network settings");
        } else {
            ObvaRiaCommonDevice safebox = (SafeBox) DelegatingDeviceManager.getInstance().findDevice(DeviceType.SAFE_BOX, productId);
            if (safebox != null) {
                // Unregistering first keeps a later DeviceDetailsEvent from calling finishPairing
                // again while this activity is closing.
                EventBus.getDefault().unregister(this);
                Intent intent = new Intent(AddSafeboxActivity.this, SafeBoxActivity.class);
                intent.putExtra("DeviceID", safebox.getDeviceID());
                startActivity(intent);
            }

            ActivityTrackingApplication.instance.finishActivity(AddDeviceActivity.class);
        }

        Logger.flushBuffer();
        finish();
    }

    @Override
    public final void onStepError(int code, Object... data) {
    }

    @Override
    public final void onBackPressed() {
        postPreviousStep();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDeviceGotDetails(DeviceDetailsEvent evDeviceGotDetails) {
        trace("EvDeviceGotDetails(\"%s\")", evDeviceGotDetails.deviceId);
        // Only an event for the device being paired finishes the flow; events for other ids leave
        // step 9 waiting for the timeout.
        if (TextUtils.equals(evDeviceGotDetails.deviceId, productId)) {
            finishPairing();
        }
    }
}
