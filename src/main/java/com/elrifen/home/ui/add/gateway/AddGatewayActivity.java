/*
 * Runs the numbered pairing wizard for a gateway in two modes chosen by the ComeForNetwork extra:
 * a fresh add starting from QR scanning, or reconfiguring the network of a known gateway given by
 * the GatewayID extra. processStep shows the pages for steps 1 to 9, and step 10 returns the
 * gateway id to the caller. runPairingStep resets the current step or walks back from it, as in
 * the other pairing activities. The SubDeviceType and IsSupportTLV extras are forwarded to the
 * step-5 Wi-Fi pages. Socket connection state decides whether step 6 shows a hotspot list and
 * whether step 7 may be left.
 */
package com.elrifen.home.ui.add.gateway;

import org.greenrobot.eventbus.EventBus;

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

import app.prisavio.GatewayLocationFragment;
import app.prisavio.PairingActivity;
import app.prisavio.VpnCheckFragment;
import app.alfred.ui.AlertDialogWrapper;
import apconfig.BindSuccessFragment;
import apconfig.GatewaySsidCheckFragment;
import apconfig.GatewayStepperPage;
import apconfig.GatewayWifiListFragment;
import apconfig.LegacyGatewayWifiListFragment;
import apconfig.HotspotListFragment;
import apconfig.ManualSnInputFragment;
import apconfig.PairGatewayFragment;
import apconfig.PrepareNetworkFragment;
import apconfig.PreparePairingFragment;
import apconfig.PreparePowerOnFragment;
import apconfig.QrScanFragment;
import apconfig.StatusChecker;
import app.router.CallbackRouter;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.business.logger.Logger;
import com.elrifen.home.model.CommonDevice;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.Gateway;
import com.elrifen.home.ui.add.IAPTransceiverUI;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.PermissionChecker;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.support.event.DoorbellBindEvent;

/**
 * 添加新设备/配网向导
 */
@Deprecated
public class AddGatewayActivity extends PairingActivity implements StatusChecker {

    /**
     * Page fields are created lazily by processStep or runPairingStep and reused afterwards. Steps
     * 1 and 2 use different pages depending on the mode.
     */
    public QrScanFragment introFragment;
    public ManualSnInputFragment manualInputFragment;
    public PreparePowerOnFragment connectFragment;

    public PreparePairingFragment reconfigConnectFragment;
    public PrepareNetworkFragment reconfigFragment;

    public GatewayLocationFragment networkFragment;
    public VpnCheckFragment progressFragment;

    public LegacyGatewayWifiListFragment legacyConnectFragment;
    public GatewayWifiListFragment androidQConnectFragment;

    public GatewaySsidCheckFragment wifiSettingsFragment;

    public HotspotListFragment hotspotListFragment;

    public GatewayStepperPage bindingFragment;

    public PairGatewayFragment lockPairingFragment;

    public BindSuccessFragment bindSuccessFragment;
    /**
     * Its text is set in step 1, depending on whether this is a fresh add or a reconfiguration.
     */
    public TextView titleText;

    /**
     * Confirming this dialog resets step to 1 and calls postFirstStep. Steps 6 and 7 show it instead
     * of rewinding.
     */
    public AlertDialogWrapper abortWarningDialog;

    public PermissionChecker permissionHelper;

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        // In reconfiguration mode, productId and deviceName come from the existing gateway. An
        // unknown id throws IllegalArgumentException before any view is set up, so callers must
        // pass the id of a gateway the device manager knows.
        boolean comeForNetwork = getIntent().getBooleanExtra("ComeForNetwork", false);
        if (comeForNetwork) {
            productId = getIntent().getStringExtra("GatewayID");

            DelegatingDeviceManager dm = DelegatingDeviceManager.getInstance();
            // The cast requires the lookup to return a Gateway or null.
            CommonDevice device = (Gateway) dm.findDevice(DeviceType.GATEWAY, productId);
            if (device == null) {
                throw new IllegalArgumentException("No such device \"" + productId + "\"!");
            } else {
                deviceName = device.getModel();
            }
        }

        setTheme(R.style.Theme_Alfred_Dark);
        setContentView(R.layout.activity_add_device_main);
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleText = findViewById(R.id.toolbar_title);

        hotspotList = new ArrayList<>();
        abortWarningDialog = new AlertDialogWrapper(this, MiscUtils.getStringRes(R.string.binding_gateway_abort_warning_title),
                MiscUtils.getStringRes(R.string.binding_gateway_abort_warning_content),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // step is set before postFirstStep so the restart begins at step 1.
                        step = 1;
                        postFirstStep();
                    }
                },
                null);

        CallbackRouter manager = new CallbackRouter(this, 6);
        permissionHelper = new PermissionChecker(this, manager);

        Logger.flushBuffer();
        // start runs last, after the title view, hotspot list, dialog and permission checker
        // are ready for the first step.
        start();
    }

    @Override
    public final void onMyDestroy() {
        stop();
    }

    @Override
    public final void onBackPressed() {
        postPreviousStep();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Becomes visible once processStep case 9 refreshes the menu.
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
                // The home item ends the wizard at once, returning the gateway id, the same as
                // step 10.
                finishWithGatewayId();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final DeviceType getDeviceType() {
        return DeviceType.GATEWAY;
    }

    @Override
    public final String getStepName() {
        // An empty or null productId, for example before the QR scan in a fresh add, gives the
        // generic label; otherwise the id is formatted into the label template.
        if (TextUtils.isEmpty(productId)) {
            return MiscUtils.getStringRes(R.string.binding_gateway_ssid_unknown);
        } else {
            return MiscUtils.getFormattedString(R.string.binding_gateway_ssid_tmpl, productId);
        }
    }

    public final DeviceType getSubDeviceType() {
        // When the extra is missing, BLE_LOCK's value is used as the default.
        return DeviceType.valueFrom(getIntent().getIntExtra("SubDeviceType", DeviceType.BLE_LOCK.toValue()));
    }

    @Override
    public final boolean isSupportTlv() {
        // Defaults to false when the caller did not pass the extra.
        return getIntent().getBooleanExtra("IsSupportTLV", false);
    }

    /**
     * If stepCode equals the current step, it pops the back stack to that step's page (entry id
     * stepCode-1, then lower ids) and resets it. Otherwise it rewinds from the current step.
     * Example: at step 7 with the socket connected and stepCode 6, step becomes 6, and the
     * recursive call pops to entry id 5.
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
                    // Resetting to step 1 clears the connection, token, hotspot list and AP info.
                    // A leading Boolean true also opens the manual serial-number page on top.
                    disconnectAp();
                    bindToken = null;
                    setHotspotList(null);
                    setApInfo(-1, -1, null, null);
                    if (args != null && args.length > 0 && args[0] instanceof Boolean
                            && ((Boolean) args[0])) {
                        trace("Input params request start to show manual input view ...");
                        if (manualInputFragment == null) {
                            manualInputFragment = new ManualSnInputFragment();
                        }
                        showFragmentWithDefaultTag(manualInputFragment);
                    }
                    break;

                case 5:
                    // The step-5 reset always stops the connection. With true in args, it opens
                    // the SSID check page with the same sub-device and TLV arguments the Wi-Fi
                    // list pages get.
                    disconnectAp();
                    if (args != null && args.length > 0 && args[0] instanceof Boolean
                            && ((Boolean) args[0])) {
                        trace("Input params request start to show Wi-Fi settings view ...");
                        if (wifiSettingsFragment == null) {
                            wifiSettingsFragment = new GatewaySsidCheckFragment();
                        }
                        Bundle fragArgs = new Bundle();
                        fragArgs.putInt("SubDeviceType", getSubDeviceType().toValue());
                        fragArgs.putBoolean("IsSupportTLV", isSupportTlv());
                        showFragment(wifiSettingsFragment, fragArgs);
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
                // 分支1：正在输入序列号
                if (ManualSnInputFragment.class.getSimpleName().equals(backEntry.getName())) {
                    warn("Manual input page rewind, we will restart");
                    step = 1;
                    runPairingStep(step, args);
                } else {
                    // A leading Boolean true at step 1 is a request for the manual input page, not
                    // a rewind. Without it, step drops to 0 and the wizard finishes.
                    if (args != null && args.length > 0 && args[0] instanceof Boolean
                            && ((Boolean) args[0])) {
                        warn("User request a maunal input page");
                        runPairingStep(step, args);
                    } else if (--step == 0) {
                        // 位于第一步，后退直接打断操作
                        Logger.flushBuffer();
                        finish();
                    } else {
                        runPairingStep(stepCode, args);
                    }
                }
                break;

            case 5:
                // 分支1：正在手动设置Wi-Fi
                if (GatewaySsidCheckFragment.class.getSimpleName().equals(backEntry.getName())) {
                    warn("Manual settings page rewind, we will restart");
                    step = 1;
                    runPairingStep(step, args);
                }
                // 分支2：Android Q手动设置Wi-Fi
                else if (GatewayWifiListFragment.class.getSimpleName().equals(backEntry.getName())) {
                    // 手动连接阶段若后退，则立即重启重启配置流程
                    warn("Android Q connect page rewind, we will restart");
                    step = 1;
                    runPairingStep(step, args);
                }
                // 分支3：正在连接设备热点
                else if (args != null && args.length > 0 && args[0] instanceof Boolean
                        && ((Boolean) args[0])) {
                    warn("Connecting process interrupted, request a rewind");
                    runPairingStep(step, args);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                } else if (stepCode == 1) {
                    warn("Connecting process interrupted, request a restart");
                    step = 1;
                    runPairingStep(step, args);

                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
                // 正常流程，禁止后退
                else {
                    warn("Gateway connecting, rewind is forbidden!");
                }
                break;

            case 6:
                // 分支1：正在显示Wi-Fi可设置列表
                if (stepCode == 1) {
                    warn("Show Wi-Fi hotspot list interrupted, request a restart");
                    step = 1;
                    runPairingStep(step, args);
                } else {
                    if (!abortWarningDialog.isShowingDialog()) {
                        abortWarningDialog.showDialog();
                    }
                }
                break;

            case 7:
                // Without a socket connection, leaving step 7 asks to abort instead of stepping
                // back. With one, control falls through to the one-step rewind used by steps 2 to
                // 4.
                if (!isConnected(IAPTransceiverUI.Channel.socket)) {
                    warn("Socket connection is unavailable!");
                    if (!abortWarningDialog.isShowingDialog()) {
                        abortWarningDialog.showDialog();
                    }
                    break;
                }
                // 连接正常时按普通步骤回退
            case 2:
            case 3:
            case 4:
                // Example: at step 2 with stepCode 1, step becomes 1 and the recursive call resets
                // step 1. At step 1 this branch is not used; case 1 handles it.
                if (--step == 0) {
                    // 位于第一步，后退直接打断操作
                    Logger.flushBuffer();
                    finish();
                } else {
                    runPairingStep(stepCode, args);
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
                    warn("Gateway binding, rewind is forbidden!");
                }
                break;

            case 9:
                warn("Binding success, rewind is forbidden!");
                break;

            // Step 10 has no case here, so a rewind from it ends up in this branch and finishes
            // the activity.
            default:
                error("handleRewindTask with illegal step " + step + "! Should not entered here!");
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

                boolean comeForNetwork = getIntent().getBooleanExtra("ComeForNetwork", false);
                if (comeForNetwork) {
                    titleText.setText(R.string.home_gateway_reconfig);
                    if (reconfigFragment == null) {
                        reconfigFragment = new PrepareNetworkFragment();
                    }
                    showFragmentWithDefaultTag(reconfigFragment);
                } else {
                    titleText.setText(R.string.add_power_gateway_title);
                    if (introFragment == null) {
                        introFragment = new QrScanFragment();
                    }
                    showFragmentWithDefaultTag(introFragment);
                }
            }
            break;

            case 2: {
                boolean comeForNetwork = getIntent().getBooleanExtra("ComeForNetwork", false);
                if (comeForNetwork) {
                    if (reconfigConnectFragment == null) {
                        reconfigConnectFragment = new PreparePairingFragment();
                    }
                    showFragmentWithDefaultTag(reconfigConnectFragment);
                } else {
                    if (connectFragment == null) {
                        connectFragment = new PreparePowerOnFragment();
                    }
                    showFragmentWithDefaultTag(connectFragment);
                }
            }
            break;

            case 3: {
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                // NEARBY_WIFI_DEVICES exists only from API 33, so it is added only there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionList.add(Manifest.permission.NEARBY_WIFI_DEVICES);
                }
                String[] permissions = permissionList.toArray(new String[0]);
                permissionHelper.checkPermissions(permissions);
            }
            break;

            case 4: {
                // With no VPN active, step 4 adds no page and goes straight on. The back-stack pop
                // loop then falls back to a lower entry id.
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
                        androidQConnectFragment = new GatewayWifiListFragment();
                    }
                    Bundle args = new Bundle();
                    args.putInt("SubDeviceType", getSubDeviceType().toValue());
                    args.putBoolean("IsSupportTLV", isSupportTlv());
                    showFragment(androidQConnectFragment, args);
                } else {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);

                    if (legacyConnectFragment == null) {
                        legacyConnectFragment = new LegacyGatewayWifiListFragment();
                    }
                    Bundle args = new Bundle();
                    args.putInt("SubDeviceType", getSubDeviceType().toValue());
                    args.putBoolean("IsSupportTLV", isSupportTlv());
                    showFragment(legacyConnectFragment, args);
                }
            }
            break;

            case 6: {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                // The hotspot list is shown only when the socket is connected or hotspots were
                // already collected; otherwise step 6 is skipped and step 7 starts directly.
                if (isConnected(IAPTransceiverUI.Channel.socket) || hotspotList.size() > 0) {
                    if (hotspotListFragment == null) {
                        hotspotListFragment = new HotspotListFragment();
                    }
                    showFragmentWithDefaultTag(hotspotListFragment);
                } else {
                    moveToNextStep();
                }
            }
            break;

            case 7: {
                if (bindingFragment == null) {
                    bindingFragment = new GatewayStepperPage();
                }
                showFragmentWithDefaultTag(bindingFragment);
            }
            break;

            case 8: {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);

                if (lockPairingFragment == null) {
                    lockPairingFragment = new PairGatewayFragment();
                }
                showFragmentWithDefaultTag(lockPairingFragment);
            }
            break;

            case 9: {
                // Refreshes the menu so the home item appears now that step is 9.
                invalidateOptionsMenu();

                if (bindSuccessFragment == null) {
                    bindSuccessFragment = new BindSuccessFragment();
                }
                showFragmentWithDefaultTag(bindSuccessFragment);
            }
            break;

            case 10: {
                finishWithGatewayId();
            }
            break;

            default: {
                error("doNextStepTask with illegal step " + stepCode
                        + "! Should not entered there!");
                Logger.flushBuffer();
                finish();
            }
            break;
        }
    }

    /**
     * Posts a DoorbellBindEvent carrying productId, then sets RESULT_OK with the GatewayDeviceID
     * extra before finishing, so the caller receives the id in its result.
     */
    public final void finishWithGatewayId() {
        EventBus.getDefault().post(new DoorbellBindEvent(productId));
        trace("DoorbellBindEvent was sent");

        Intent data = new Intent();
        data.putExtra("GatewayDeviceID", productId);
        setResult(RESULT_OK, data);

        Logger.flushBuffer();
        finish();
    }

    /**
     * The step callbacks and beforeFragmentCommit are empty, so this activity takes no action on
     * them.
     */
    @Override
    public final void onStepError(int stepCode, Object... args) {
    }

    @Override
    public final void onStepSuccess() {
    }

    @Override
    public final void beforeFragmentCommit() {
    }
}
