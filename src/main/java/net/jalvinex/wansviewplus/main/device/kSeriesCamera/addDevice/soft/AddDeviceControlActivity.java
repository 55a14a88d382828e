/*
 * Runs a three-step flow that pairs a camera over the phone's Wi-Fi by swapping fragments into one
 * container, with index holding the current step. Step 1 shows the first fragment. Step 2 either
 * shows a manual-connect fragment or, when a deviceId was supplied, scans for a network named
 * after it and tries to join it automatically. Step 3 shows the Wi-Fi settings fragment once
 * preBind has stored a token and the phone is on that network. A broadcast receiver turns system
 * Wi-Fi broadcasts into WifiChangeEvent posts that onNetChange handles, and a main-thread Handler
 * runs delayed checks of the connected network name; isConnectManually, isWifiAlive and wifiName
 * are the state all these paths share.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment.AddSoftFirstFragment;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment.AddSoftSecondFragment;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment.AddSoftThirdWifiSetFragment;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceWifiWaitingActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CustomProgressDialog;
import net.jalvinex.wansviewplus.support.event.WifiChangeEvent;
import net.jalvinex.wansviewplus.support.tools.TimeLock;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity;
import net.jalvinex.wansviewplus.support.utils.CheckWifiUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDeviceControlActivity extends BaseTittleActivity {

    /**
     * True once the flow has decided the user must join the camera network by hand; it starts out
     * true when no deviceId was passed, and every failure in the automatic path sets it.
     */
    private boolean isConnectManually = false;
    public boolean isBind;
    /**
     * Current step, 1 to 3, read by onBackPressed and onRestart.
     */
    private int index;
    private static final String PRE_BIND = "PRE_BIND";
    /**
     * Key of the one progress dialog reused for every wait in this screen, including the preBind
     * request.
     */
    private static final String WAIT_WIFI = "WAIT_WIFI";
    /**
     * Retry counter for checkWifiName: calls made with counts 0, 1 and 2 proceed, and the call at
     * 3 stops polling, so at most three 3-second retries follow the first check; onRestart resets
     * it.
     */
    private int wifiConnectingNum = 0;
    private static final int WIFI_CONNECTED = 0;
    private static final int WIFI_CONNECTING = 1;
    private static final int WIFI_CHECK_NAME = 3;
    private final int OPEN_LOCATION_CODE = 0x6f;
    private final int OPEN_WIFI_SET = 0x70;
    public String token;
    public String deviceId;
    /**
     * Passed in by start (-1 when absent) and only forwarded to the waiting activity.
     */
    private int type;
    private CheckWifiUtil checkWifiUtil;
    private boolean isPause = false;

    /**
     * 手机与wifi的连接状态
     */
    private boolean isWifiAlive = false;
    /**
     * 当前准备绑定的wifi的名称
     */
    private String wifiName = "";
    /**
     * 手机的wifi列表是否改变
     */
    private boolean isWifiListChange = false;
    /**
     * Non-null only while registered; the flow's unregister sites set it back to null, and
     * autoConnectWifi registers a new one only when it is null.
     */
    private NetBroadCastReceiver netBroadCastReceiver;
    /**
     * Bound to the main looper so delayed checks run on the UI thread; callers remove pending
     * messages of a kind before posting it again, keeping at most one pending.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WIFI_CONNECTED:
                    //连接Wifi成功
                    if (!TextUtils.isEmpty(token)) {
                        isWifiAlive = true;
                        nextFragment(3);
                        WLog.e( "这里执行了");
                    }
                    progressDialogManager.dimissDialog(WAIT_WIFI, 0);
                    break;
                case WIFI_CONNECTING:
                    checkWifiName();
                    break;
                case WIFI_CHECK_NAME:
                    checkWifiNameForAuto();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Converts system broadcasts into WifiChangeEvent types: -2 when Wi-Fi is switched off, -1
     * when the phone leaves wifiName after reaching it, 1 when it joins wifiName; scan results
     * start the network-list matching.
     */
    public class NetBroadCastReceiver extends BroadcastReceiver {
        ConnectivityManager connectivityManager;
        NetworkInfo wifiNetInfo;
        private TimeLock timeLock;
        /**
         * One-shot flags per receiver instance (scan handled, success posted, disconnect posted),
         * so registering a new receiver resets them.
         */
        boolean WIFI_IS_CONNECTED = false;
        boolean WIFI_IS_SEND = false;
        boolean WIFI_IS_DISCONNECT = false;

        public NetBroadCastReceiver(Context context) {
            //获取系统的连接服务
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //获取WiFi网络连接的信息
            wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            timeLock = new TimeLock();

        }
        /**
         * 判断网络是断开还是连接
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                //这个监听wifi的打开与关闭，与wifi的连接无关
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLING:
                        WLog.i(TAG, "正在关闭");
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        WLog.i(TAG, "已经关闭");
                        // Handled in onNetChange by forcing manual mode and showing the error
                        // dialog.
                        EventBus.getDefault().post(new WifiChangeEvent(-2));
                        break;

                    case WifiManager.WIFI_STATE_ENABLED:
                        WLog.i(TAG, "已经打开");
                        break;

                    case WifiManager.WIFI_STATE_ENABLING:
                        WLog.i(TAG, "正在打开");
                        break;

                    case WifiManager.WIFI_STATE_UNKNOWN:
                        WLog.i(TAG, "未知状态");
                        break;
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {

                NetworkInfo netWorkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                WLog.i(TAG, "--NetworkInfo--" + netWorkInfo.toString());
                if (NetworkInfo.State.DISCONNECTED == netWorkInfo.getState()) {
                    //wifi没连接上
                    WLog.i(TAG, "wifi没连接上");
                } else if (NetworkInfo.State.CONNECTED == netWorkInfo.getState()) {

                    WLog.i(TAG, "wifi连接上了");
                    // Repeated CONNECTED broadcasts are dropped while timeLock reports locked; the
                    // first one that gets through takes the lock again.
                    if (timeLock.isLock()) {
                        return;
                    }
                    timeLock.lock();
                    // Checked only after step 3 was reached and before a disconnect was reported;
                    // a current SSID that differs from wifiName means the phone left the camera
                    // network, so -1 is posted once.
                    if (netWorkInfo.isConnected() && isWifiAlive && !WIFI_IS_DISCONNECT) {
                        if (checkWifiUtil.getWifiName().equals(wifiName)) {
                        } else {
                            WIFI_IS_DISCONNECT = true;
                            WLog.e( TAG, "post wifi连接失败的event");
                            EventBus.getDefault().post(new WifiChangeEvent(-1));
                        }

                    }

                } else if (NetworkInfo.State.CONNECTING == netWorkInfo.getState()) {
                    //wifi正在连接
                    WLog.i(TAG, "wifi正在连接");

                }
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                WLog.i(TAG, "网络列表变化了");
                // Lets cancelWaitDialog know scan results have arrived, so cancelling no longer
                // falls back to manual mode.
                isWifiListChange = true;
                // Acts only when the current SSID does not contain wifiName, and only on the first
                // such scan, because WIFI_IS_CONNECTED blocks later ones.
                if (!checkWifiUtil.getWifiName().contains(wifiName)) {
                    if (!WIFI_IS_CONNECTED) {
                        WIFI_IS_CONNECTED = true;
                        getStringWifiList();
                    }

                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (info != null) {
                    if (info.isConnected()) {
                        // A connection coming up on a network whose name matches wifiName is what
                        // reports success after connectWifi.
                        if (checkWifiUtil.isWifiName(wifiName)) {
                            post();
                        }

                    }
                }
            }
        }

        /**
         * Synchronized so the flag is checked and set as one step, posting the success event at
         * most once per receiver; it uses a contains match, looser than isConnectWifi.
         */
        private synchronized void post() {
            if (!WIFI_IS_SEND) {
                if (checkWifiUtil.getWifiName().contains(wifiName)) {
                    WIFI_IS_SEND = true;
                    WLog.e( TAG, "post wifi连接成功的event");
                    EventBus.getDefault().post(new WifiChangeEvent(1));
                }

            }
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_control;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        // Registered before any step can run, so events posted by the receiver are never missed.
        EventBus.getDefault().register(this);
        super.initData();
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
            type = getIntent().getIntExtra("type", -1);
            // Example: deviceId "ABC123" gives wifiName "ABC123" and automatic mode; an empty
            // deviceId leaves wifiName "" and sets manual mode.
            isConnectManually = TextUtils.isEmpty(deviceId);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            wifiName = deviceId;
            WLog.i(TAG, "wifiName ==-=-=-=-=-=" + wifiName);
        }
        checkWifiUtil = new CheckWifiUtil(this);
        nextFragment(1);
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setLeftImg(R.drawable.icon_back);
    }

    /**
     * 是否手动连接Wifi
     */
    public boolean isConnectManually() {
        return isConnectManually;
    }

    /**
     * The extras written here are read back in initData.
     */
    public static void start(Context context, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceControlActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public void nextFragment(int index) {
        // Stored before branching, so onBackPressed and onRestart see step 2 even when it starts
        // auto-connect without replacing the fragment.
        this.index = index;
        Fragment fragment = null;
        if (index == 1) {
            if (isBind) {
                getToolbar().setTittle(R.string.add_pair_camera_title);
            } else {
                getToolbar().setTittle(getString(R.string.add_pair_camera_title));
            }
            fragment = AddSoftFirstFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBind",isBind);
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        } else if (index == 2) {


            // Manual path: the receiver is dropped so later broadcasts cannot restart the
            // automatic flow.
            if ((TextUtils.isEmpty(deviceId) && isBind) || isConnectManually) {
                getToolbar().setTittle(R.string.add_pair_camera_title);
                fragment = AddSoftSecondFragment.newInstance();
                replaceFragment(fragment);
                if (netBroadCastReceiver != null) {
                    unregisterReceiver(netBroadCastReceiver);
                    netBroadCastReceiver = null;
                }
            } else {//首次进来要绑定自动连接wifi
                // Automatic path: the wait dialog stays up until a scan, connect or check
                // resolves; cancelling it runs cancelWaitDialog.
                progressDialogManager.showDialog(WAIT_WIFI, this, "", (dialog, which) -> cancelWaitDialog(dialog, which));
                autoConnectWifi();
            }

        } else if (index == 3) {
            getToolbar().setTittle(R.string.add_wifi_setting);
            fragment = AddSoftThirdWifiSetFragment.newInstance();
            replaceFragment(fragment);
        }
        WLog.e( TAG, "replaceFragment:" + index);
    }

    /**
     * 自动连接Wifi
     */
    private void autoConnectWifi() {
        //先获取wifi是否打开 1. 如果没有开wifi 2.wifi开了但是没连接
        if(checkWifiUtil.isOpenWifi()){
            if(netBroadCastReceiver == null){
                netBroadCastReceiver = new NetBroadCastReceiver(this);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                registerReceiver(netBroadCastReceiver, intentFilter);
            }
            getWifiList();
        }else{
            progressDialogManager.dimissDialog(WAIT_WIFI, -1);
            isConnectManually = true;
            nextFragment(2);
        }
    }


    /**
     * 检查wifi名字
     */
    private void checkWifiNameForAuto() {
        // Runs 2 s after a success event; if still on wifiName it schedules WIFI_CONNECTED 1 s
        // later. Otherwise it drops the receiver and calls nextFragment(2) without changing
        // isConnectManually, so step 2 takes whichever branch that flag selects.
        if (checkWifiUtil.isWifiName(wifiName)) {
            handler.removeMessages(WIFI_CONNECTED);
            handler.sendEmptyMessageDelayed(WIFI_CONNECTED, 1000);
        } else {
            if(netBroadCastReceiver != null){
                unregisterReceiver(netBroadCastReceiver);
                netBroadCastReceiver = null;
            }
            progressDialogManager.dimissDialog(WAIT_WIFI, -1);
            nextFragment(2);
        }
    }

    /**
     * 检查wifi名字
     */
    private void checkWifiName() {
        // Polling check used after onRestart; it ends by scheduling WIFI_CONNECTED, by showing a
        // failure message, by retrying after 3 s, or by stopping once the counter passes 2.
        if (wifiConnectingNum > 2) {
            handler.removeMessages(WIFI_CONNECTING);
            return;
        }
        checkWifiUtil = checkWifiUtil == null ? new CheckWifiUtil(this) : checkWifiUtil;
        // With location services off the name check is skipped and success is assumed after 2 s.
        if (CheckWifiUtil.isLocationServiceEnable(this)) {
            // With no wifiName, any SSID starting with the fixed prefix "PHL" counts as a match.
            if (TextUtils.isEmpty(wifiName) && checkWifiUtil.getWifiName().startsWith("PHL")) {
                handler.removeMessages(WIFI_CONNECTING);
                handler.sendEmptyMessageDelayed(WIFI_CONNECTED, 3000);
            } else {
                if (checkWifiUtil.isWifiConnected()) {
                    if (checkWifiUtil.isWifiName(wifiName)) {
                        handler.removeMessages(WIFI_CONNECTING);
                        handler.sendEmptyMessageDelayed(WIFI_CONNECTED, 3000);
                    } else {
                        // The message falls back to the fixed placeholder text when wifiName is
                        // empty.
                        String wifi = TextUtils.isEmpty(wifiName) ? "PHLXXX" : wifiName;
                        String wifiTips = String.format(getResources().getString(R.string.add_fail_to_join_wansview_net), wifi);
                        MessageUtil.show(wifiTips);
                        progressDialogManager.dimissDialog(WAIT_WIFI, 0);
                        handler.removeMessages(WIFI_CONNECTING);
                    }
                } else {
                    // Wi-Fi is not connected yet: retry in 3 s and count the attempt.
                    handler.sendEmptyMessageDelayed(WIFI_CONNECTING, 3000);
                    wifiConnectingNum += 1;
                }
            }
        } else {
            handler.sendEmptyMessageDelayed(WIFI_CONNECTED, 2000);
        }
    }

    /**
     * 连接Wifi
     */
    private void connectWifi() {
        // Does nothing when already on wifiName. On a successful addNetWork it does not poll;
        // success then arrives through CONNECTIVITY_ACTION and post(). A failed add falls back to
        // manual step 2.
        if (!checkWifiUtil.isWifiName(wifiName)) {
            boolean isSuccess = checkWifiUtil.addNetWork(wifiName);
            WLog.i(TAG, "connectWifi---" + isSuccess);
            if (isSuccess) {
                isPause = true;
                WLog.i(TAG, "sendEmptyMessageDelayed-----WIFI_CONNECTED");
            } else {
                progressDialogManager.dimissDialog(WAIT_WIFI, -1);
                isConnectManually = true;
                nextFragment(2);
            }
        }
    }

    /**
     * 从Wifi列表里获取wifiName,并开始连接
     */
    private void getStringWifiList(){
        List<ScanResult> list = checkWifiUtil.getWifiList();
        if(list != null && list.size() != 0){
            // Each entry overwrites isConnectManually and the loop breaks on the first exact SSID
            // match, so the flag ends false only if some entry matched. Example: [HomeNet, ABC123]
            // with wifiName ABC123 ends false and calls connectWifi.
            for(ScanResult resault : list){
                WLog.e(TAG, "wifi_name:" + resault.SSID);
                isConnectManually =  !resault.SSID.equals(wifiName);
                if(!isConnectManually){
                    break;
                }
            }
            if(isConnectManually){
                progressDialogManager.dimissDialog(WAIT_WIFI, -1);
                //手动连接WiFi
                nextFragment(2);
            }else{
                //开始连接WiFi
                connectWifi();
            }

        }else{
            // A null or empty scan list means the network cannot be found, so the flow goes
            // manual.
            progressDialogManager.dimissDialog(WAIT_WIFI, -1);
            isConnectManually = true;
            nextFragment(2);
        }
    }

    private void getWifiList() {
        // Location permission is requested before scanning; onAllow starts the scan, and results
        // arrive through the receiver rather than here.
        checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionBaseActivity.OnPermissionResultListener() {
            @Override
            public void onAllow() {
                if (checkWifiUtil == null) {
                    checkWifiUtil = new CheckWifiUtil(AddDeviceControlActivity.this);
                }
                checkWifiUtil.startScan();
            }

            @Override
            public void onReject(boolean other) {
                Toast.makeText(AddDeviceControlActivity.this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                // Only when the listener reports other as true does the flow go manual; otherwise
                // only the toast appears.
                if (other) {
                    progressDialogManager.dimissDialog(WAIT_WIFI, -1);
                    isConnectManually = true;
                    nextFragment(2);
                }
            }
        });
    }

    /**
     * Public entry point: it drops the phone from wifiName only if currently on it, then switches
     * to manual mode and shows the dialog whose confirm returns to step 1.
     */
    public void socketConnectFail() {
        if(checkWifiUtil != null){
            if(checkWifiUtil.getWifiName().equals(wifiName)){
                checkWifiUtil.disconnectWifi(wifiName);
            }

            isConnectManually = true;
            showButtonDialog(getResources().getString(R.string.add_ap_disconnect));
        }
    }

    /**
     * commitNowAllowingStateLoss applies the replace synchronously even after state was saved; any
     * exception is logged and swallowed, so index may change while the old fragment stays.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_open_enter, R.anim.slide_open_exit,
                R.anim.slide_close_enter, R.anim.slide_close_exit);
        ft.replace(R.id.fl_root_fragment, fragment, null);
        try {
            ft.commitNowAllowingStateLoss();
        } catch (Exception e) {
            WLog.e(e.getMessage());
        }
        WLog.e(TAG, "replaceFragment---:" + index);
    }


    @Override
    public void onBackPressed() {
        // Fragments are replaced without a back stack, so from steps 2 and 3 back returns to step
        // 1 and only step 1 leaves the activity.
        if (index == 1) {
            super.onBackPressed();
        } else {
            nextFragment(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (netBroadCastReceiver != null) {
            unregisterReceiver(netBroadCastReceiver);
            netBroadCastReceiver = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Type 1 debounces a name check 2 s later; type -1 is ignored in
     * manual mode or before step 3 was reached; type -2 always forces manual mode and the error
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(WifiChangeEvent event) {
        if (event != null && event.type == 1) {
            WLog.e( TAG, "onNetChange:" + event.type);
            handler.removeMessages(WIFI_CHECK_NAME);
            handler.sendEmptyMessageDelayed(WIFI_CHECK_NAME, 2000);
        } else if (event != null && event.type == -1) {
            WLog.e( TAG, "onNetChange:" + event.type);
            if (isConnectManually) {
                return;
            }
            if (!isWifiAlive) {
                return;
            }
            isConnectManually = true;
            if(netBroadCastReceiver != null){
                unregisterReceiver(netBroadCastReceiver);
                netBroadCastReceiver = null;
            }
            showButtonDialog(getString(R.string.add_ap_disconnect));
        } else if (event != null && event.type == -2) {
            isConnectManually = true;


            if(netBroadCastReceiver != null){
                unregisterReceiver(netBroadCastReceiver);
                netBroadCastReceiver = null;
            }
            showButtonDialog(getString(R.string.common_error));
        }
    }

    /**
     * Built anew whenever it is not showing, because CommonBottomDialog puts its hint on screen
     * only when first created. Example: an add_ap_disconnect dialog is followed by a common_error
     * one after a later -2 event.
     */
    CommonBottomDialog deleteDialog;

    private void showButtonDialog(String msg) {
        if (deleteDialog == null || !deleteDialog.isShowing()) {
            deleteDialog = new CommonBottomDialog(this);
            deleteDialog.setTittle(getResources().getString(R.string.common_error));
            deleteDialog.setHint(msg);
            deleteDialog.setConfirmBgRes(R.drawable.shape_red_fill);
            deleteDialog.setCancelBgRes(R.drawable.shape_blue_stroke);
            // Confirming the dialog restarts at step 1.
            deleteDialog.setDialogClickListener(() -> nextFragment(1));
            deleteDialog.show();
        }
    }

    /**
     * "No thanks" on the location prompt: skip location and continue manually at step 2.
     */
    private void dismissLocationDialogAndSkip(DialogInterface dialog, int which) {
        dialog.dismiss();
        isConnectManually = true;
        nextFragment(2);
    }

    /**
     * Exact SSID match, unlike the contains match in the receiver; the preBind decision relies on
     * it.
     */
    public boolean isConnectWifi() {
        return checkWifiUtil.getWifiName().equals(wifiName);
    }
    private void startScan() {
        // Camera permission then the QR capture screen with request code 1; when the listener
        // reports other as true, the app settings page opens instead.
        checkPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionBaseActivity.OnPermissionResultListener() {
            @Override
            public void onAllow() {
                CaptureActivity.start(AddDeviceControlActivity.this, 1);
            }

            @Override
            public void onReject(boolean other) {
                Toast.makeText(AddDeviceControlActivity.this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                if (other) {
                    toAppDetailSetting();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked before the request code, so any RESULT_OK forces manual step
        // 2. A return from location settings can also reach the OPEN_LOCATION_CODE branch below,
        // which moves to step 2 if location is now on or asks again.
        if (resultCode == RESULT_CANCELED) {
            index = 1;
        } else if (resultCode == RESULT_OK) {
            isConnectManually = true;
            deviceId = "-1";
            nextFragment(2);
        }

        if (requestCode == OPEN_LOCATION_CODE) {
            if (CheckWifiUtil.isLocationServiceEnable(this)) {
                nextFragment(2);
            } else {
                openLocationDialog();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also set by connectWifi after a successful addNetWork.
        isPause = true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning from system screens during step 2 restarts name polling with a fresh counter
        // and the wait dialog.
        if (index == 2) {
            wifiConnectingNum = 0;
            progressDialogManager.showDialog(WAIT_WIFI, this);
            checkWifiName();
        }

    }

    private void cancelWaitDialog(CustomProgressDialog dialog, int which) {
        // Falls back only when the phone is not on wifiName and no scan results have come in; step
        // 2 is shown only if the receiver was still registered.
        if(!checkWifiUtil.isWifiName(wifiName) && !isWifiListChange){
            isConnectManually = true;
            if(netBroadCastReceiver != null){
                unregisterReceiver(netBroadCastReceiver);
                netBroadCastReceiver = null;
                nextFragment(2);
            }

        }

    }

    public void startWaitActivity() {
        // Hands deviceId, the preBind token, type and isBind to the waiting screen.
        AddDeviceWifiWaitingActivity.startBind(this, deviceId, token, type, isBind,true);
    }
    public void wifiSetSuccess() {
        // The receiver is dropped first, so leaving the camera network after configuration does
        // not post a -1 disconnect.
        if(netBroadCastReceiver != null){
            unregisterReceiver(netBroadCastReceiver);
            netBroadCastReceiver = null;
        }
        startWaitActivity();
    }
    public void preBind() {

        // The wait dialog stays up until the pre-bind response decides the next step.
        progressDialogManager.showDialog(WAIT_WIFI, this);
        DeviceApiUnit apiUnit = new DeviceApiUnit(this);
        apiUnit.preBind(new OkgoCommonListener<PreBindBean>() {
            @Override
            public void onSuccess(PreBindBean bean) {
                if (bean != null && !TextUtils.isEmpty(bean.token)) {
                    token = bean.token;
                    // Example: location off in automatic mode shows the location prompt; location
                    // on, automatic mode and already on wifiName goes straight to step 3; every
                    // other case dismisses the dialog and shows step 2.
                    if(!CheckWifiUtil.isLocationServiceEnable(AddDeviceControlActivity.this)
                            && !isConnectManually){
                        progressDialogManager.dimissDialog(WAIT_WIFI, -1);
                        openLocationDialog();
                    }else if(CheckWifiUtil.isLocationServiceEnable(AddDeviceControlActivity.this)
                            && !isConnectManually && isConnectWifi()){
                        nextFragment(3);
                    }else{
                        progressDialogManager.dimissDialog(WAIT_WIFI, -1);
                        nextFragment(2);
                    }
                }else{
                    // A response without a token shows a generic error and leaves the step
                    // unchanged.
                    progressDialogManager.dimissDialog(WAIT_WIFI, -1);
                    String wifiTips = getResources().getString(R.string.common_error);
                    MessageUtil.show(wifiTips);
                }
            }

            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dimissDialog(WAIT_WIFI, -1);
                // The server message is shown as given.
                Snackbar.make(getContentView(), message, Snackbar.LENGTH_SHORT).show();
                // 1201: token invalid, close all activities
                if (code == 1201) {
                    MainApplication.getApplication().finishActivities();
                }
            }
        });
    }

    public void openLocationDialog() {
        // OK opens system location settings, and the outcome returns through onActivityResult
        // under OPEN_LOCATION_CODE; the other button skips to manual step 2.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.common_tips))
                .setMessage(getString(R.string.NSLocationWhenInUseUsageDescription))
                .setNegativeButton(getString(R.string.add_no_thanks), (dialog, which) -> dismissLocationDialogAndSkip(dialog, which))
                .setPositiveButton(getString(R.string.common_ok), (dialog1, which12) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, OPEN_LOCATION_CODE);
                    dialog1.dismiss();
                }).show();
    }


    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Alfred_Dark);
    }

    /**
     * Target of com.elrifen.home.ui.add.bridge.DialogClickListener.
     */
    public static void onLocationDialogCancel(AddDeviceControlActivity activity, DialogInterface dialog, int which) {
        activity.dismissLocationDialogAndSkip(dialog, which);
    }
}
