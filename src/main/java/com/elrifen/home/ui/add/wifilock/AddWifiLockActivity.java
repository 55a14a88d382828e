/*
 * Runs the pairing flow for a Wi-Fi lock as numbered steps 1 to 10, with processStep showing one
 * page fragment per step or running a check, a VPN test, permission requests or a data refresh.
 * Each page is created on first use and kept in a field, so going back shows the same instance
 * again. runPairingStep handles back navigation: it walks the inherited step counter down, pops
 * the fragment back stack, refuses the rewind, or asks for confirmation first. When pairing
 * finishes, refreshDeviceData asks the home screen to refresh. navigateAfterBinding then runs once
 * either a DeviceDetailsEvent for this productId arrives or a ten-second fallback fires. The event
 * bus is registered in onMyCreate and unregistered in onMyDestroy, or earlier when the lock screen
 * is opened.
 */
package com.elrifen.home.ui.add.wifilock;

import app.prisavio.GatewayLocationFragment;
import app.prisavio.PairingActivity;
import app.prisavio.VpnCheckFragment;
import app.alfred.ui.AlertDialogWrapper;
import app.binding.wifilock.DeviceBridge;
import app.binding.wifilock.GatewayBindingFragment;
import app.binding.wifilock.BindingSuccessFragment;
import app.binding.wifilock.NoCancelStepFragment;
import app.binding.wifilock.ResetStepFragment;
import app.binding.wifilock.SkippableStepFragment;
import app.binding.wifilock.WifiHotspotListFragment;
import app.binding.wifilock.WifiLockCheckAdminFragment;
import app.binding.wifilock.WifiLockPairingFragment;
import app.binding.wifilock.WifiLockStartFragment;
import app.router.CallbackRouter;
import app.event.DeviceDetailsEvent;
import app.event.HomeRefreshEvent;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.business.logger.Logger;
import com.elrifen.home.model.DeviceSubType;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaCommonDevice;
import com.elrifen.home.ui.add.AddDeviceActivity;
import com.elrifen.home.ui.obvaria.ObvaRiaMainActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.PermissionChecker;
import com.elrifen.home.util.WifiUtils;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddWifiLockActivity extends PairingActivity implements DeviceBridge {
    public static final int NO_ARG = 0;
    /**
     * Abort confirmation shown when the user tries to go back from steps 5 or 6 instead of
     * rewinding directly.
     */
    public AlertDialogWrapper gatewayDialog;
    /**
     * Page fields stay null until their step first runs; processStep fills them and reuses them
     * after that.
     */
    public WifiLockStartFragment startPage;
    public GatewayLocationFragment connectPage;
    public VpnCheckFragment progressPage;
    public ResetStepFragment wifiSettingsPage;
    public SkippableStepFragment manualSettingsPage;
    public GatewayBindingFragment androidQConnectPage;
    public WifiLockCheckAdminFragment connectingPage;
    public WifiHotspotListFragment pairingPage;
    public NoCancelStepFragment bindingPage;
    public WifiLockPairingFragment refreshingPage;
    public BindingSuccessFragment successPage;
    /**
     * Built in onMyCreate; step 2 calls it with the permission list for the device's API level.
     */
    public PermissionChecker wifiConnector;

    // Fallback when the device details do not arrive in time after a refresh
    public final Runnable finishTask = () -> navigateAfterBinding();

    @Override
    public final byte[] getPayload() { return lockData; }

    /**
     * sendPayload stores this array and getPayload returns the same reference; it is null until
     * the first sendPayload.
     */
    public byte[] lockData;

    @Override
    public final void sendPayload(byte[] payload) {
        lockData = payload;
    }

    @Override
    public final void onStepError(int messageCode, Object... objs) {
    }

    @Override
    public final void onStepSuccess() {
    }

    @Override
    public final DeviceType getDeviceType() { return DeviceType.WIFI_LOCK; }

    @Override
    public final DeviceSubType getDeviceSubType() {
        // Defaults to the original Wi-Fi lock subtype. Any exception while reading the extras,
        // such as a missing Arguments bundle, leaves this default in place.
        int subInt = DeviceSubType.WIFI_LOCK_ORIGIN.toValue();
        try {
            // When the flow is entered from network settings, the subtype comes from a top-level
            // extra; otherwise it is read from the nested Arguments bundle.
            if (getIntent().getBooleanExtra("ComeForNetwork", false))
                subInt = getIntent().getIntExtra("LockSubType", subInt);
            else
                subInt = getIntent().getBundleExtra("Arguments").getInt("ArgumentsSubType", subInt);
        } catch (Exception ignored) {}

        return DeviceSubType.valueFrom(subInt);
    }

    @Override
    public final void beforeFragmentCommit() {
    }

    @Override
    public final String getStepName() { return "Philips_WiFiLock"; }

    @Override
    public final void onBackPressed() {
        // Back presses are sent through the same rewind logic as the toolbar home button instead
        // of simply finishing the activity.
        postPreviousStep();
    }

    @Override
    public final void processStep(int aStep) {
        switch (aStep) {
            case 1:
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (startPage == null)
                    startPage = new WifiLockStartFragment();
                showFragmentWithDefaultTag(startPage);
                break;

            case 2:
                List<String> neededPerm = new ArrayList<>();
                neededPerm.add(Manifest.permission.ACCESS_FINE_LOCATION);
                // On Android 13 and later, Wi-Fi scanning also needs the nearby-devices permission
                // as well as fine location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    neededPerm.add(Manifest.permission.NEARBY_WIFI_DEVICES);
                wifiConnector.checkPermissions(neededPerm.toArray(new String[0]));
                break;

            case 3:
                // A warning page is shown only while a VPN is active; otherwise this step is
                // skipped without showing anything.
                if (MiscUtils.isVpnActive()) {
                    if (progressPage == null)
                        progressPage = new VpnCheckFragment();
                    Bundle args = new Bundle();
                    args.putInt("ProgressImage", R.drawable.stepper_6_1);
                    showFragment(progressPage, args);

                } else
                    moveToNextStep();
                break;

            case 4:
                // From Android 10 on, this page is always used and the configured-network check
                // below is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (androidQConnectPage == null)
                        androidQConnectPage = new GatewayBindingFragment();
                    showFragmentWithDefaultTag(androidQConnectPage);
                    break;
                }

                // Manual settings are offered only when the lock's hotspot is already known
                boolean wifiConfigured = true;
                try {
                    // If there is no current Wi-Fi connection, no matching saved network, or the
                    // lookup throws, the reset page is shown instead of the skippable
                    // manual-settings page.
                    if (WifiUtils.getCurrentSsid() == null
                            || WifiUtils.findConfiguredNetwork("Philips_WiFiLock") == null)
                        wifiConfigured = false;
                } catch (Exception ignored) {
                    wifiConfigured = false;
                }

                if (wifiConfigured) {
                    if (manualSettingsPage == null)
                        manualSettingsPage = new SkippableStepFragment();
                    showFragmentWithDefaultTag(manualSettingsPage);

                } else {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    if (wifiSettingsPage == null)
                        wifiSettingsPage = new ResetStepFragment();
                    showFragmentWithDefaultTag(wifiSettingsPage);
                }
                break;

            case 5:
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (connectingPage == null) {
                    connectingPage = new WifiLockCheckAdminFragment();
                }
                showFragmentWithDefaultTag(connectingPage);
                break;

            case 6:
                if (pairingPage == null)
                    pairingPage = new WifiHotspotListFragment();
                showFragmentWithDefaultTag(pairingPage);
                break;

            case 7:
                if (bindingPage == null)
                    bindingPage = new NoCancelStepFragment();
                showFragmentWithDefaultTag(bindingPage);
                break;

            case 8:
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                if (refreshingPage == null)
                    refreshingPage = new WifiLockPairingFragment();
                showFragmentWithDefaultTag(refreshingPage);
                break;

            case 9:
                // Re-runs onPrepareOptionsMenu so the home item becomes visible now that step is
                // 9.
                invalidateOptionsMenu();
                if (successPage == null)
                    successPage = new BindingSuccessFragment();
                showFragmentWithDefaultTag(successPage);
                break;

            case 10:
                refreshDeviceData();
                break;

            default:
                // An unknown step number ends the activity after the logs are flushed.
                error("handleStepTask with illegal step %d! Should not entered there!", aStep);
                Logger.flushBuffer();
                finish();
                break;
        }
    }

    @Override
    public final void runPairingStep(int aBackStep, Object... objs) {
        // When step already equals the target, the flow only has to sync the back stack to it;
        // otherwise the else branch decides, per current step, how to get there.
        if (step == aBackStep) {
            // Pop pages until one pop succeeds
            for (int i = aBackStep - 1; i >= 0; i--) {
                trace("Pop out to step%d view", step);
                boolean aSuccess = fragmentManager.popBackStackImmediate(i, 0);
                trace("popBackStackImmediate(page%d) %s", i, aSuccess ? "success" : "failed!");
                if (aSuccess)
                    break;
            }
            trace("Now we are in step%d", step);
            switch (step) {
                case 1:
                    startPairingFlow();
                    // Going back to the start clears the bind token, the hotspot list and the
                    // access-point info, so nothing from the earlier attempt carries over.
                    bindToken = null;
                    setHotspotList(null);
                    setApInfo(-1, -1, null, null);
                    break;

                case 4:
                    // A true first argument asks for the manual Wi-Fi settings page to be shown
                    // again after the pop.
                    if (objs != null && objs.length > 0 && objs[0] instanceof Boolean) {
                        if ((Boolean) objs[0]) {
                            trace("Input params request start to show Wi-Fi settings view ...");
                            if (manualSettingsPage == null)
                                manualSettingsPage = new SkippableStepFragment();
                            showFragmentWithDefaultTag(manualSettingsPage);
                        }
                    }
                    break;
            }
        } else {
            // The top back-stack entry's name tells the step-4 branch which page variant is
            // showing.
            FragmentManager.BackStackEntry aEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
            trace("Rewind Step%d (%s) to Step%d ...", step, aEntry.getName(), aBackStep);
            switch (step) {
                case 1:
                case 2:
                case 3:
                case 7:
                    // Steps 1, 2, 3 and 7 step back one at a time and recurse until step equals
                    // aBackStep. If step reaches 0, the activity finishes. For example, step 3
                    // with target 2 becomes step 2, then the equal branch pops to id 1.
                    if (--step == 0) {
                        Logger.flushBuffer();
                        finish();
                    } else
                        runPairingStep(aBackStep, objs);
                    break;

                case 4:
                    // Leaving the manual-settings page always restarts the whole flow at step 1,
                    // whatever the target was.
                    if (SkippableStepFragment.class.getSimpleName().equals(aEntry.getName())) {
                        warn("Manual settings page rewind, we will restart");
                        step = 1;
                        runPairingStep(1, objs);

                    } else if (objs != null && objs.length > 0 && objs[0] instanceof Boolean && (Boolean) objs[0]) {
                        warn("Connecting process interrupted, request a rewind");
                        // With a true argument, step stays 4, so the recursive call takes the
                        // equal branch, pops back, and shows the manual-settings page again.
                        startPairingFlow();
                        runPairingStep(step, objs);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    } else if (GatewayBindingFragment.class.getSimpleName().equals(aEntry.getName())) {
                        warn("Android Q connect page rewind, we will restart");
                        step = 1;
                        runPairingStep(1, objs);

                    } else {
                        // Only a full restart (target 1) is allowed from the other step-4 page;
                        // any other target is ignored apart from the warning.
                        if (aBackStep == 1) {
                            warn("Connecting process interrupted, request a restart");
                            step = 1;
                            runPairingStep(1, objs);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        } else {
                            warn("Lock connecting, rewind is forbidden!");
                        }
                    }
                    break;

                case 5:
                    // Steps 5 and 6 never rewind here. Confirming the dialog sets step to 1 and
                    // posts the first step, as set up in onMyCreate.
                    if (!gatewayDialog.isDialogShowing())
                        gatewayDialog.showDialog();
                    break;

                case 6:
                    if (!gatewayDialog.isDialogShowing())
                        gatewayDialog.showDialog();
                    break;

                case 8:
                    // As in step 4, only a rewind to step 1 is accepted while the lock is pairing.
                    if (aBackStep == 1) {
                        warn("Binding process interrupted, request a restart");
                        step = 1;
                        runPairingStep(1, objs);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                    } else {
                        warn("Lock pairing, rewind is forbidden!");
                    }
                    break;

                case 9:
                    warn("Binding success, rewind is forbidden!");
                    break;

                case 10:
                    warn("Refreshing device data, rewind is forbidden!");
                    break;

                default:
                    error("runPairingStep with illegal step %d! Should not entered here!", step);
                    Logger.flushBuffer();
                    finish();
                    break;
            }
        }
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Alfred_Dark);
        setContentView(R.layout.activity_add_device_main);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ((TextView) findViewById(R.id.toolbar_title)).setText(MiscUtils.getFormattedString(
                R.string.binding_device_pairing_title, getDeviceSubType().toDescription()));

        // The hotspot list must exist before start() begins the flow; a rewind to step 1 later
        // clears it through setHotspotList(null).
        hotspotList = new ArrayList<>();

        // Confirming the abort warning restarts pairing from the first step
        gatewayDialog = new AlertDialogWrapper(this,
                MiscUtils.getStringRes(R.string.binding_gateway_abort_warning_title),
                MiscUtils.getStringRes(R.string.binding_gateway_abort_warning_content),
                v -> {
                    step = 1;
                    postFirstStep();
                },
                null);

        // The router goes to the permission checker used in step 2.
        CallbackRouter router = new CallbackRouter(this, 0x7);
        wifiConnector = new PermissionChecker(this, router);

        Logger.flushBuffer();

        // Registered before start() so details events can be received once the flow reaches the
        // refresh step.
        EventBus.getDefault().register(this);

        start();
    }

    @Override
    public final void onMyDestroy() {
        stop();
        EventBus.getDefault().unregister(this);
    }

    public final void refreshDeviceData() {
        trace("We will try to refresh wifi lock data [%d/%d] ...", 1, 3);
        waitingDialog.showDialog();
        // Fallback: if no matching DeviceDetailsEvent arrives within 10000 ms, finishTask calls
        // navigateAfterBinding anyway.
        BaseTaskActivity.postTask(10000L, finishTask);
        EventBus.getDefault().post(new HomeRefreshEvent(true));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The home item is visible only on the success and refresh steps (9 and above); selecting
        // it starts the refresh.
        menu.findItem(R.id.menu_item_home).setVisible(step >= 9);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                postPreviousStep();
                return true;

            case R.id.menu_item_home:
                step = 10;
                refreshDeviceData();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reached from either the matching details event or the delayed finishTask; posted tasks are
     * removed first.
     */
    public final void navigateAfterBinding() {
        waitingDialog.dismissDialog();
        BaseTaskActivity.removePostTasks();

        // Entered from network settings, the activity only finishes. No lock screen is opened and
        // AddDeviceActivity stays open.
        if (getIntent().getBooleanExtra("ComeForNetwork", false)) {
            trace("Add device come from network settings");
        } else {
            ObvaRiaCommonDevice lock = (ObvaRia) DelegatingDeviceManager.getInstance()
                    .findDevice(DeviceType.WIFI_LOCK, productId);
            // If the lock is not yet known to the device manager, no lock screen is opened, but
            // AddDeviceActivity and this activity still finish.
            if (lock != null) {
                // Unregistering here stops any further details events from reaching this activity
                // before it finishes.
                EventBus.getDefault().unregister(this);
                Intent aIntent = new Intent(this, ObvaRiaMainActivity.class);
                aIntent.putExtra("LockID", lock.getDid());
                startActivity(aIntent);
            }
            ActivityTrackingApplication.instance.finishActivity(AddDeviceActivity.class);
        }
        Logger.flushBuffer();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDeviceGotDetails(DeviceDetailsEvent event) {
        trace("EvDeviceGotDetails(\"%s\")", event.deviceId);
        String aProductId = productId;
        // TextUtils.equals accepts nulls, and events for any other product are ignored, so only
        // this lock's details end the flow, and only in the refresh step (step 10): the pairing
        // page's own details check comes before the name page.
        if (step == 10 && TextUtils.equals(event.deviceId, aProductId)) {
            navigateAfterBinding();
        }
    }
}
