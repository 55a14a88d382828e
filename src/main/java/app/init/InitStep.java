/*
 * Runs one numbered stage of app start-up, chosen by step: applying SSL pins, building the
 * add-device lists, recording the app version, capturing the Bluetooth adapter, installing bridge
 * callbacks, or ending start-up and routing the user. StepActivity queues instances in a list and
 * runs them by index on background threads. Every stage except the last ends by calling
 * activity.completeStep(), which advances that index and launches the next queued runnable, so
 * each stage must return that way for the chain to go on. Failures inside a stage are only traced
 * or logged, and the stage still completes. The final branch instead resets the activity's step
 * state and finishes the activity.
 */
package app.init;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.activity.AppUtils;

import account.AccountManager;
import app.prisavio.AddDeviceItem;
import bridge.BleManager;
import bridge.BleUtil;
import bridge.DeviceController;
import bridge.IBConnector;
import bridge.IBPairHelper;
import bridge.IPCBridge;
import app.ui.view.AppHelper;
import app.http.response.ParsedResponse;
import app.netconfig.ConfigConsumer;
import app.netconfig.HttpClients;
import settings.AppSettings;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.DeviceSubType;
import com.elrifen.home.model.SSLBean;
import com.elrifen.home.ui.add.airer.AddAirerActivity;
import com.elrifen.home.ui.add.lock.AddLockActivity;
import com.elrifen.home.ui.homepage.MainActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.elrifen.home.util.PinnerUtils;
import com.elrifen.library.model.SigninAccountInfo;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBCameraActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity;

import okhttp3.CertificatePinner;

public final class InitStep implements Runnable {
    /**
     * Selects which switch branch run() executes. It is separate from activity.step, which is the
     * queue index and is the number the trace lines print.
     */
    public final int step;
    public final StepActivity activity;

    public InitStep(StepActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
                activity.trace("############# Step.%d initSSLConfig #############", activity.step);
                String error = null;
                // A failed response only sets error, so the stage still goes on to apply whatever
                // loadSslConfigs returns below.
                final ParsedResponse rsp = AppHelper.lockApi.requestForResult("/v1/pinner-ssl", null, true, SSLBean.class);
                if (!rsp.success) {
                    error = rsp.message;
                } else {
                    final SSLBean sslBean = (SSLBean) rsp.data;
                    boolean isValidSslConfig = true;
                    try {
                        int defaultValue = PinnerUtils.DEFAULT_VALUE;
                        HashMap certs = new HashMap<>();
                        // Each config is fed to a ConfigConsumer over certs, and an empty map
                        // after that pass throws, so the configs are saved only when at least one
                        // entry was collected.
                        sslBean.configs.forEach(new ConfigConsumer(certs, 1));
                        if (certs.size() == 0) {
                            throw new Exception("Certificate Lost!");
                        }
                        PinnerUtils.saveSslConfigs(sslBean.configs);
                    } catch (Exception e) {
                        isValidSslConfig = false;
                    }
                    if (!isValidSslConfig) {
                        error = "Certificate Expired!";
                    }
                }

                // A null or empty error traces as success. The error goes nowhere else, and
                // completeStep runs either way.
                activity.trace("fetchConfigsSSL return %s", TextUtils.isEmpty(error) ? "success" : error);

                // Pinning is rebuilt from loadSslConfigs rather than from the fresh response, so
                // it runs even after a failed fetch. With null or an empty list, the client
                // builder and primaryClient are left untouched.
                final List configList = PinnerUtils.loadSslConfigs();
                if (configList != null && configList.size() > 0) {
                    if (configList.size() != 0) {
                        final CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
                        configList.forEach(new ConfigConsumer(pinnerBuilder, 0));

                        HttpClients.clientBuilder.certificatePinner(pinnerBuilder.build());
                    }

                    // primaryClient is rebuilt only after the pinner is attached to clientBuilder,
                    // so it and any later client built from that builder carry the pins.
                    HttpClients.primaryClient = HttpClients.clientBuilder.build();
                }
                activity.completeStep();
                break;
            }

            case 1: {
                activity.trace("############# Step.%d initCustomize #############", activity.step);
                // Both lists are replaced with new ArrayLists, so running this stage again
                // rebuilds them instead of appending duplicates.
                AppUtils.addDeviceMenu = new ArrayList<>();
                AppUtils.addDeviceCameras = new ArrayList<>();
                // In AppUtils.addDeviceMenu, a one-argument item holding only a string resource comes before the
                // entries that repeat that resource as their first argument, e.g.
                // add_video_monitor before the doorbell and ring entries. AppUtils.addDeviceCameras receives only the
                // lock and ring entries.
                AppUtils.addDeviceMenu.add(new AddDeviceItem(R.string.add_device_smart_lock));
                AppUtils.addDeviceMenu.add(new AddDeviceItem(R.string.add_device_smart_lock, R.drawable.ic_pair_ble_lock, R.string.add_device_Lock, AddLockActivity.class));
                AppUtils.addDeviceCameras.add(new AddDeviceItem(R.string.add_device_smart_lock, R.drawable.ic_pair_ble_lock, R.string.add_device_Lock, AddLockActivity.class));
                // These two entries pass a DeviceSubType value instead of an activity class.
                AppUtils.addDeviceMenu.add(new AddDeviceItem(R.drawable.ic_pair_face_lock, R.string.add_device_wifiFaceLock, DeviceSubType.WIFI_LOCK_FACE.toValue()));
                AppUtils.addDeviceMenu.add(new AddDeviceItem(R.drawable.ic_pair_wifi_lock, R.string.add_device_wifiLock, DeviceSubType.WIFI_LOCK_ORIGIN.toValue()));
                AppUtils.addDeviceMenu.add(new AddDeviceItem(R.string.add_device_smart_lock, R.drawable.ic_pair_video_lock, R.string.add_video_lock, AddDeviceCameraSettingActivity.class, 4));
                AppUtils.addDeviceMenu.add(new AddDeviceItem(R.string.add_video_monitor));
                AppUtils.addDeviceMenu.add(new AddDeviceItem(R.string.add_video_monitor, R.mipmap.ic_pair_doorbell, R.string.common_doorbell, AddDeviceCameraSettingActivity.class, 2));
                AppUtils.addDeviceMenu.add(new AddDeviceItem(R.string.add_video_monitor, R.mipmap.ic_pair_model_ring, R.string.common_ring, AddBCameraActivity.class, 3));
                AppUtils.addDeviceCameras.add(new AddDeviceItem(R.string.add_video_monitor, R.mipmap.ic_model_ring, R.string.common_ring, AddBCameraActivity.class, 3));

                AppUtils.addDeviceMenu.add(new AddDeviceItem(R.string.add_device_airer));
                AppUtils.addDeviceMenu.add(new AddDeviceItem(R.string.add_device_airer, R.drawable.ic_pair_airer, R.string.add_device_airer, AddAirerActivity.class));
                activity.completeStep();
                break;
            }

            case 2: {
                activity.trace("############# Step.%d initAppVersion #############", activity.step);
                // The stored value defaults to empty, which compares lower than any non-empty
                // string, so the first run always writes the current value.
                final String appArchived = (String) SharedPrefs.get("new-version", "");
                // Dot-separated parts are compared numerically when both are digits, otherwise
                // as text. The stored value is only ever replaced by one that sorts higher.
                if (MiscUtils.compareVersions(appArchived, AppUtils.appVersionName()) < 0) {
                    SharedPrefs.put("new-version", AppUtils.appVersionName());
                }
                activity.completeStep();
                break;
            }

            case 3: {
                activity.trace("############# Step.%d initBluetooth #############", activity.step);
                BluetoothAdapter mBluetoothAdapter = null;
                final BluetoothManager mBluetoothManager = (BluetoothManager) ActivityTrackingApplication.instance.getSystemService(Context.BLUETOOTH_SERVICE);
                // A missing BluetoothManager leaves the adapter null, so an error is logged here
                // and again by the check below.
                if (mBluetoothManager == null) {
                    activity.error("!!!!!!!!!!!!!! BluetoothManager get error !!!!!!!!!!!!!! ");
                } else {
                    mBluetoothAdapter = mBluetoothManager.getAdapter();
                    if (mBluetoothAdapter == null) {
                        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    }
                }

                // The application and BleUtil receive the same adapter. Neither field is touched
                // when no adapter was found, so earlier values stay, and the stage completes in
                // every case.
                if (mBluetoothAdapter == null) {
                    activity.error("!!!!!!!!!!!!!! mBluetoothAdapter get error !!!!!!!!!!!!!! ");
                } else {
                    final ActivityTrackingApplication app = ActivityTrackingApplication.instance;
                    app.bluetoothAdapter = mBluetoothAdapter;
                    BleUtil.bluetoothAdapter = mBluetoothAdapter;
                }
                activity.completeStep();
                break;
            }

            case 4: {
                activity.trace("############# Step.%d initLibraryBridge #############", activity.step);
                // Installs callbacks, the host bridge and the device factory into static fields of
                // the bridge classes, so later steps and any code reading those fields see them.
                // The host bridge keeps a reference to this activity.
                BleUtil.callback = new DefaultBleUtilCallback();
                BleManager.callback = new DefaultBleManagerCallback();
                BleManager.host = new ActivityBridge(activity);
                DeviceController.lockManager = SmartLockManager.getInstance();
                DeviceController.deviceFactory = new DeviceFactory();
                IBConnector.callback = new DefaultIBConnectorCallback();
                IBPairHelper.callback = new DefaultIBPairHelperCallback();
                IPCBridge.callback = new DefaultIPCBridgeCallback();
                activity.completeStep();
                break;
            }

            default: {
                // Logs the time since startTime, then resets step to STEP_INIT so any further
                // runStep call is rejected, and clears the attempt counter and start time.
                activity.warn("########### APP-INIT done!! [TS: %dms] ###########", SystemClock.elapsedRealtime() - activity.startTime);
                activity.step = StepActivity.STEP_INIT;
                activity.stepAttempts = 0;
                activity.startTime = 0;

                // Routing happens only when MainActivity is not already alive. The activity is
                // finished in every case.
                if (!ActivityTrackingApplication.instance.isActivityAlive(MainActivity.class)) {
                    boolean valid = false;
                    SigninAccountInfo accountInfo = AccountManager.getInstance().findRecentSignin();
                    if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getAccessToken())) {
                        // The refresh expiry is compared with the current time in seconds, e.g.
                        // with rdt 1000 a clock at 999,500 ms gives 999 and passes, while
                        // 1,000,000 ms gives 1000 and fails.
                        long rdt = accountInfo.getRefreshExpiresIn();
                        valid = System.currentTimeMillis() / 1000 < rdt;
                    }

                    if (valid) {
                        // A positive pattern-lock TTL allows entry without signing in: the pattern
                        // lock screen when it is enabled, otherwise the main page. A TTL of zero
                        // or less forces sign-in even with a valid token.
                        if (AppSettings.getInstance().getPatternLockTtl() > 0) {
                            if (AppSettings.getInstance().isPatternLockEnabled()) {
                                activity.trace("Pattern lock will show");
                                AppSettings.getInstance().showPatternLock(activity, true);
                            } else {
                                activity.trace("Auto login ...");
                                ActivityTrackingApplication.instance.startMainPage(activity);
                            }
                        } else {
                            activity.warn("Pattern lock TTL is out, need to manual login!");
                            ActivityTrackingApplication.instance.navigateToSignIn(activity);
                        }
                    } else {
                        // No recent sign-in, an empty access token or an expired refresh time all
                        // lead to sign-in.
                        ActivityTrackingApplication.instance.navigateToSignIn(activity);
                    }
                }
                activity.finish();
                break;
            }
        }
    }
}
