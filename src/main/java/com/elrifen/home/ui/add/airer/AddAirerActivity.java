/*
 * Runs the numbered wizard (steps 1 to 10) that adds an airer rack device. processStep shows the
 * page for each step, and runPairingStep either resets the current step or walks back from it.
 * Page fragments are created on first use and then reused, so returning to a step shows the same
 * instance. The inherited step counter is the shared state: the abort dialog and several rewind
 * branches set it to 1 and restart, the options menu shows the home item only from step 9, and
 * step 10 starts a refresh. That refresh ends in finishAndOpenDevice, either when a matching
 * device-details event arrives or after a 10-second timeout. The activity registers with the event
 * bus in onMyCreate and unregisters in onMyDestroy.
 */
package com.elrifen.home.ui.add.airer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.y0_2;

import app.prisavio.GatewayLocationFragment;
import app.prisavio.PairingActivity;
import app.prisavio.VpnCheckFragment;
import app.alfred.ui.AlertDialogWrapper;
import app.binding.airer.AddAirerUI;
import app.binding.airer.AirerAliasFragment;
import app.binding.airer.AirerHotspotListFragment;
import app.binding.airer.AirerPreparePairFragment;
import app.binding.airer.AirerPreparePowerFragment;
import app.binding.airer.BindAirerNoSkipFragment;
import app.binding.airer.BindAirerRetryFragment;
import app.binding.airer.BindAirerStepFragment;
import app.binding.airer.BindGatewayStepFragment;
import app.binding.airer.WaitPairingFragment;

import app.event.DeviceDetailsEvent;
import app.event.HomeRefreshEvent;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.business.logger.Logger;
import com.elrifen.home.model.Airer;
import com.elrifen.home.model.CommonDevice;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.ui.add.AddDeviceActivity;
import com.elrifen.home.ui.airer.AirerRackActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.PermissionChecker;
import com.elrifen.home.util.WifiUtils;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AddAirerActivity extends PairingActivity implements AddAirerUI {

    /**
     * Each page field below is filled lazily in processStep or runPairingStep and kept for the
     * activity's lifetime. When tracing which page a step shows, go by the declared type rather
     * than the field name.
     */
    public AirerPreparePowerFragment introFragment;
    public AirerPreparePairFragment resetFragment;
    public GatewayLocationFragment connectFragment;
    public VpnCheckFragment progressFragment;
    public BindGatewayStepFragment androidQConnectFragment;
    public BindAirerRetryFragment wifiSettingsFragment;
    public BindAirerStepFragment noWifiFragment;
    public AirerHotspotListFragment wifiListFragment;
    public BindAirerNoSkipFragment bindingFragment;
    public WaitPairingFragment lockPairingFragment;
    public AirerAliasFragment bindSuccessFragment;

    /**
     * Shown when the user tries to leave step 6. Confirming resets the flow to step 1; the
     * negative action has no listener.
     */
    public AlertDialogWrapper abortWarningDialog;
    /**
     * Used only by step 3 to request the location and nearby-Wi-Fi permissions.
     */
    public PermissionChecker permissionHelper;

    // 刷新超时后直接结束当前界面
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            finishAndOpenDevice();
        }
    };

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        // The theme must be set before setContentView so the layout inflates with the dark theme.
        setTheme(R.style.Theme_Alfred_Dark);
        setContentView(R.layout.activity_add_device_main);
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tv = findViewById(R.id.toolbar_title);
        tv.setText(R.string.add_device_airer_title);

        // Created before start so the step-1 reset and later steps have a list to work with.
        hotspotList = new ArrayList<>();
        abortWarningDialog = new AlertDialogWrapper(this, MiscUtils.getStringRes(R.string.binding_gateway_abort_warning_title),
                MiscUtils.getStringRes(R.string.binding_gateway_abort_warning_content),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // step is set to 1 before postFirstStep, so the restart begins at the first
                        // page instead of the step the dialog was opened from.
                        step = 1;
                        postFirstStep();
                    }
                },
                null);

        y0_2 manager = new y0_2(this, 3);
        permissionHelper = new PermissionChecker(this, manager);

        Logger.flushBuffer();
        EventBus.getDefault().register(this);
        // start comes last, after the dialog, permission checker and event registration
        // exist, because the first step may use them right away.
        start();
    }

    @Override
    public final void onMyDestroy() {
        // Steps are stopped before unregistering, mirroring the order in onMyCreate.
        stop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onBackPressed() {
        // The back key and the toolbar up action (below) both go through postPreviousStep, so they always
        // behave the same way.
        postPreviousStep();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Re-evaluated when processStep case 9 calls invalidateOptionsMenu, so the home item
        // appears only once binding has succeeded.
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
                // The home item starts the same refresh as step 10 instead of closing at once, so
                // the device page can still be opened when data arrives.
                step = 10;
                refreshWifiLockData();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final DeviceType getDeviceType() {
        return DeviceType.AIRER_RACK;
    }

    @Override
    public final String getStepName() {
        // The same literal is the configured network that step 5 looks for below API 29.
        return "Philips_Rack";
    }

    /**
     * Has two modes. If stepCode equals the current step, it pops the back stack to that step's
     * page and resets it. Otherwise it is a rewind from the current step toward stepCode, and many
     * branches recurse until the two match. Example: at step 3 with stepCode 2, case 3 lowers step
     * to 2, and the recursive call pops to entry id 1.
     */
    @Override
    public final void runPairingStep(int stepCode, Object... args) {
        if (step == stepCode) {
            // 弹出回退栈直到当前步骤的页面
            for (int i = stepCode - 1; i >= 0; i--) {
                trace("Pop out to step%d view", step);
                boolean ret = fragmentManager.popBackStackImmediate(i, 0);
                trace("popBackStackImmediate(page%d) %s", i, ret ? "success" : "failed!");
                if (ret) {
                    break;
                }
            }
            trace("Now we are in step%d", step);

            switch (step) {
                case 1:
                    // Resetting to step 1 drops the connection, bind token, hotspot list and AP
                    // info, so a restarted flow never reuses state from the abandoned attempt.
                    disconnectAp();
                    bindToken = null;
                    setHotspotList(null);
                    setApInfo(-1, -1, null, null);
                    break;

                case 5:
                    // A leading Boolean true asks for the manual Wi-Fi settings page instead of
                    // simply returning to the step-5 page.
                    if (args != null && args.length > 0 && args[0] instanceof Boolean
                            && ((Boolean) args[0])) {
                        trace("Input params request start to show Wi-Fi settings view ...");
                        if (wifiSettingsFragment == null) {
                            wifiSettingsFragment = new BindAirerRetryFragment();
                        }
                        showFragmentWithDefaultTag(wifiSettingsFragment);
                    }
                    break;
            }

            return;
        }

        // stack后退，此处应处理正常流程回退步骤
        FragmentManager fm = fragmentManager;
        // 取回退栈顶部的页面
        int index = fm.getBackStackEntryCount() - 1;
        FragmentManager.BackStackEntry backEntry = fm.getBackStackEntryAt(index);
        trace("Rewind Step%d (%s) to Step%d ...", step, backEntry.getName(), stepCode);
        switch (step) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
                // Steps 1 to 4 and 7 move back one step at a time. Example: at step 1 going back,
                // step becomes 0 and the activity finishes. At step 4 with stepCode 2, the call
                // recurses once at step 3 and then resets at step 2.
                if (--step == 0) {
                    // 位于第一步，后退直接打断操作
                    Logger.flushBuffer();
                    finish();
                } else {
                    runPairingStep(stepCode, args);
                }
                break;

            case 5:
                // 分支1：正在手动设置Wi-Fi
                if (BindAirerRetryFragment.class.getSimpleName().equals(backEntry.getName())) {
                    warn("Manual settings page rewind, we will restart");
                    step = 1;
                    runPairingStep(step, args);
                }
                // 分支2：正在自动连接设备热点
                else if (args != null && args.length > 0 && args[0] instanceof Boolean
                        && ((Boolean) args[0])) {
                    warn("Connecting process interrupted, request a rewind");
                    // Here the connection is stopped and the call recurses with step still 5. That
                    // takes the reset branch, and because args still carry true, it opens the
                    // manual settings page.
                    disconnectAp();
                    runPairingStep(step, args);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
                // 分支3：Android Q手动连接
                else if (BindGatewayStepFragment.class.getSimpleName().equals(backEntry.getName())) {
                    // 手动连接阶段若后退，则立即重启重启配置流程
                    warn("Android Q connect page rewind, we will restart");
                    step = 1;
                    runPairingStep(step, args);
                }
                // 分支4：正在连接设备热点
                else {
                    // On the connecting page, going back is accepted only when the caller asks for
                    // a full restart with stepCode 1; any other target is refused and only logged.
                    if (stepCode == 1) {
                        warn("Connecting process interrupted, request a restart");
                        step = 1;
                        runPairingStep(step, args);

                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                    // 正常流程，禁止后退
                    else {
                        warn("Lock connecting, rewind is forbidden!");
                    }
                }
                break;

            case 6:
                // 位于Wi-Fi列表，弹出对话框
                if (!abortWarningDialog.isShowingDialog()) {
                    abortWarningDialog.showDialog();
                }
                break;

            case 8:
                // During pairing, only a restart request (stepCode 1) is honoured.
                if (stepCode == 1) {
                    warn("Binding process interrupted, request a restart");
                    step = 1;
                    runPairingStep(step, args);

                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                } else {
                    warn("Lock pairing, rewind is forbidden!");
                }
                break;

            // Once binding has succeeded (step 9) or the refresh is running (step 10), back
            // presses are only logged.
            case 9:
                warn("Binding success, rewind is forbidden!");
                break;

            case 10:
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
    public final void processStep(int stepCode) {
        switch (stepCode) {
            case 1: {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                if (introFragment == null) {
                    introFragment = new AirerPreparePowerFragment();
                }
                showFragmentWithDefaultTag(introFragment);
            }
            break;

            case 2: {
                if (resetFragment == null) {
                    resetFragment = new AirerPreparePairFragment();
                }
                showFragmentWithDefaultTag(resetFragment);
            }
            break;

            case 3: {
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                // NEARBY_WIFI_DEVICES only exists from API 33 (TIRAMISU), so it is requested only
                // there; fine location is always requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionList.add(Manifest.permission.NEARBY_WIFI_DEVICES);
                }
                String[] permissions = permissionList.toArray(new String[0]);
                permissionHelper.checkPermissions(permissions);
            }
            break;

            case 4: {
                // With no VPN active, step 4 adds no page and moves straight on. This is why the
                // back-stack pop loop may have to try a lower entry id.
                if (MiscUtils.isVpnActive()) {
                    if (progressFragment == null) {
                        progressFragment = new VpnCheckFragment();
                    }
                    Bundle args = new Bundle();
                    args.putInt("ProgressImage", R.drawable.stepper_6_2);
                    showFragment(progressFragment, args);
                } else {
                    moveToNextStep();
                }
            }
            break;

            case 5: {
                // Android 10及以上使用单独的连接页面
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (androidQConnectFragment == null) {
                        androidQConnectFragment = new BindGatewayStepFragment();
                    }
                    showFragmentWithDefaultTag(androidQConnectFragment);
                } else {
                    // Below Q, the manual settings page is chosen only when a Wi-Fi network is
                    // connected and a configured network named like getStepName exists. Any
                    // exception from these lookups is swallowed and leads to the other page.
                    boolean wifiSettingsPage = false;
                    try {
                        if (WifiUtils.getCurrentSsid() != null) {
                            if (WifiUtils.findConfiguredNetwork("Philips_Rack") != null) {
                                wifiSettingsPage = true;
                            }
                        }
                    } catch (Exception ignore) {
                    }

                    if (wifiSettingsPage) {
                        if (wifiSettingsFragment == null) {
                            wifiSettingsFragment = new BindAirerRetryFragment();
                        }
                        showFragmentWithDefaultTag(wifiSettingsFragment);
                    } else {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        if (noWifiFragment == null) {
                            noWifiFragment = new BindAirerStepFragment();
                        }
                        showFragmentWithDefaultTag(noWifiFragment);
                    }
                }
            }
            break;

            case 6: {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (wifiListFragment == null) {
                    wifiListFragment = new AirerHotspotListFragment();
                }
                showFragmentWithDefaultTag(wifiListFragment);
            }
            break;

            case 7: {
                if (bindingFragment == null) {
                    bindingFragment = new BindAirerNoSkipFragment();
                }
                showFragmentWithDefaultTag(bindingFragment);
            }
            break;

            case 8: {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                if (lockPairingFragment == null) {
                    lockPairingFragment = new WaitPairingFragment();
                }
                showFragmentWithDefaultTag(lockPairingFragment);
            }
            break;

            case 9: {
                // Refreshes the options menu now that step is 9, so onPrepareOptionsMenu shows the
                // home item.
                invalidateOptionsMenu();

                if (bindSuccessFragment == null) {
                    bindSuccessFragment = new AirerAliasFragment();
                }
                showFragmentWithDefaultTag(bindSuccessFragment);
            }
            break;

            case 10: {
                refreshWifiLockData();
            }
            break;

            default: {
                error("handleStepTask with illegal step %d! Should not entered there!", stepCode);
                Logger.flushBuffer();
                finish();
            }
            break;
        }
    }

    /**
     * Starts waiting, arms the 10-second timeout, then posts a home refresh event. The wizard ends
     * through onEvDeviceGotDetails or refreshRunnable, whichever comes first.
     */
    public final void refreshWifiLockData() {
        trace("We will try to refresh wifi lock data [%d/%d] ...", 1, 3);
        waitingDialog.showDialog();
        // 超时后直接结束当前界面
        BaseTaskActivity.postTask(10 * 1000L, refreshRunnable);
        EventBus.getDefault().post(new HomeRefreshEvent(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDeviceGotDetails(DeviceDetailsEvent event) {
        trace("EvDeviceGotDetails(\"%s\")", event.deviceId);
        // Only in the refresh step (step 10): the pairing page's own details check comes before
        // the name page.
        if (step == 10 && TextUtils.equals(event.deviceId, productId)) {
            finishAndOpenDevice();
        }
    }

    /**
     * Cancels the waiting and every posted task first, so the timeout cannot call this method a
     * second time after the activity is finishing.
     */
    public final void finishAndOpenDevice() {
        waitingDialog.dismissDialog();
        BaseTaskActivity.removePostTasks();

        // When the wizard was opened for network settings, it just finishes and no device page is
        // opened.
        boolean comeForNetwork = getIntent().getBooleanExtra("ComeForNetwork", false);
        if (comeForNetwork) {
            trace("Add device come from network settings");
        } else {
            // The cast requires findDevice to return an Airer or null for AIRER_RACK; any other
            // type would throw ClassCastException.
            CommonDevice device = (Airer) DelegatingDeviceManager.getInstance().findDevice(DeviceType.AIRER_RACK, productId);
            if (device != null) {
                // Unregisters from the bus before starting the device page. If the device is not
                // found, nothing is opened, but AddDeviceActivity is still closed.
                EventBus.getDefault().unregister(this);
                Intent intent = new Intent(this, AirerRackActivity.class);
                intent.putExtra("DeviceID", device.getDeviceID());
                startActivity(intent);
            }

            ActivityTrackingApplication.instance.finishActivity(AddDeviceActivity.class);
        }

        Logger.flushBuffer();
        finish();
    }

    /**
     * The step callbacks and beforeFragmentCommit are empty, so this activity takes no action on
     * them.
     */
    @Override
    public final void onStepSuccess() {
    }

    @Override
    public final void onStepError(int stepCode, Object... args) {
    }

    @Override
    public final void beforeFragmentCommit() {
    }

}
