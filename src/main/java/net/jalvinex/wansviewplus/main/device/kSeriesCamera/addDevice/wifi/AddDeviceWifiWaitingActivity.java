/*
 * Drives the waiting screen shown while a newly configured camera, doorbell or video lock joins
 * Wi-Fi and is bound to the account, with a countdown that decides the outcome if nothing finishes
 * first. initData reads the launch extras and the type, sets up the screen and timer, then picks
 * one path: poll the Wi-Fi join result, scan the device list, check bind state, or check online
 * status. For type 4 the bind-state result opens a mastercode screen; its decrypted result comes
 * back through onActivityResult and leads to a bind callback, then an online check and a
 * random-seed report. Every step either moves on, schedules a retry task after a delay, or ends on
 * a success or failure screen and finishes.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.AppUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.TripartiteBindCheckResponse;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTaskTitleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceOnlineFailActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceOnlineSuccessActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceSuccessActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.WifiResultBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceGeneralsBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.alfred.ui.ErrorDialog;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

import app.obvaria.CloudCallback;
import app.obvaria.ConfirmLockTask;
import app.obvaria.DeviceOperation;

import app.ui.view.AppHelper;

public class AddDeviceWifiWaitingActivity extends BaseAddDeviceActivity {

    /**
     * Used when a bind token is known; the isSoftAp flag only changes the stepper image and is
     * forwarded to the failure and success screens.
     */
    public static void startBind(Context context, String deviceId, String token, int type, boolean isBind, boolean isSoftAp) {
        Intent intent = new Intent(context, AddDeviceWifiWaitingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("token", token);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        intent.putExtra("isSoftAp", isSoftAp);
        context.startActivity(intent);
    }

    /**
     * Same as the six-argument form but without isSoftAp, so initData reads false for it.
     */
    public static void startBind(Context context, String deviceId, String token, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceWifiWaitingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("token", token);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    /**
     * Request code for the mastercode check screen, matched in onActivityResult to tell its result
     * apart from results the base class handles.
     */
    private final int requestCheckMasterCode = 110;
    private ImageView iv_stepper;
    private ImageView iv_wait;
    private TextView tv_tips;
    private TextView tv_tip_two;
    private TextView secondTextView;

    private TimeCount timeCount;
    /**
     * Set once the device is known to be bound; when there is a token, the timer's onFinish uses
     * it to choose success over failure.
     */
    private boolean hasBind = false;
    private boolean isBind;
    private boolean isSoftAp = false;
    private String ssid;
    /**
     * Comes from the launch intent for battery devices; checkDeviceCash can overwrite it with the
     * deviceId the screen was launched with.
     */
    private String channelId;

    /**
     * Set from the mastercode screen's decrypted result and sent as hex only for type 4 locks; it
     * stays null until onCheckMastercodeSuccess runs.
     */
    private byte[] randomSeed;

    /**
     * Treats a device activated less than 10 seconds ago as the one just paired, for example now
     * 100000 and activeTime 93000 gives 7000, which matches. On a match the launch id moves to
     * channelId, the matched id becomes deviceId, and the online check starts. An empty list or no
     * match schedules retry task 2 after 3 seconds.
     */
    private void checkDeviceCash(final List<DeviceGeneralsBean> devGenerals) {
        long currentTime = System.currentTimeMillis();
        for (DeviceGeneralsBean item : devGenerals) {
            WLog.i("checkDeviceCash  =====:=---" + "currentTime:" + currentTime + "  activeTime:" + item.activeTime + " --" + (currentTime - item.activeTime));
            // Only the first match counts because of the return, and an activeTime later than now
            // gives a negative difference, which also passes this test.
            if (currentTime - item.activeTime < 10 * 1000) {
                this.channelId = deviceId;
                this.deviceId = item.deviceId;
                hasBind = true;
                checkDeviceOnline();
                return;
            }
        }

        trace("Check device list after 3 seconds ...");
        postTask(3000L, new WifiWaitingRetryTask(this, 2));
    }
    /**
     * Polls the Wi-Fi join result for deviceId and ssid. This path is taken when there is no
     * token, except for type 3 binds.
     */
    private void checkDeviceWifiOnline() {
        DeviceApiUnit deviceApiUnit = new DeviceApiUnit(this);
        deviceApiUnit.doOnlineResult(deviceId, ssid, new OkgoCommonListener<WifiResultBean>() {
            @Override
            public void onSuccess(WifiResultBean data) {
                if (null == data) {
                    // A null result means nothing has been reported yet, so the poll is scheduled
                    // again after 5 seconds.
                    postTask(5000, new WifiWaitingTask(AddDeviceWifiWaitingActivity.this, 0));
                } else {
                    // notifyTs is empty or "0" until the device has reported. Only then is result
                    // read: "1" means joined, "2" a password error, "3" an unknown SSID, and
                    // anything else an unknown error.
                    if ((!TextUtils.isEmpty(data.notifyTs) && !data.notifyTs.equals("0"))) {
                        int reason = 0;
                        switch (data.result) {
                            case "1":
                                reason = 0;
                                break;
                            case "2":
                                reason = 1;
                                break;
                            case "3":
                                reason = 2;
                                break;
                            default:
                                reason = -1;
                                break;
                        }
                        switch (reason) {
                            case 0:
                                // A join sends the user to the online success screen. Failures
                                // show a message and open the online failure screen. Either way
                                // this one closes.
                                AddDeviceOnlineSuccessActivity.start(AddDeviceWifiWaitingActivity.this, type);
                                finish();
                                break;
                            default:
                                int message = R.string.add_unkown_error;
                                switch (reason) {
                                    case 1:
                                        message = R.string.add_psw_error;
                                        break;
                                    case 2:
                                        message = R.string.add_ssid_not_found;
                                        break;
                                }
                                MessageUtil.show(getString(message));
                                AddDeviceOnlineFailActivity.start(AddDeviceWifiWaitingActivity.this);
                                finish();
                                break;
                        }
                    } else {
                        //等待5秒重新获取
                        postTask(5000, new ActivityRetryTask(AddDeviceWifiWaitingActivity.this, 0));
                    }

                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Any request failure is shown as an unknown error and ends the flow at once, with
                // no retry.
                MessageUtil.show(getString(R.string.add_unkown_error));
                AddDeviceOnlineFailActivity.start(AddDeviceWifiWaitingActivity.this);
                finish();
            }
        });
    }

    /**
     * The timer was cancelled when the mastercode screen opened, and start() here runs it again
     * for its full length.
     */
    private void onCheckMastercodeSuccess(@NonNull final Intent data) {
        WLog.i(TAG, "onCheckMastercodeSuccess");
        timeCount.start();

        byte[] fromDecrypt = data.getByteArrayExtra("DecryptResult");
        randomSeed = fromDecrypt;
        LOGCache("Check mastercode success");
        // The bind callback must succeed before the online check, and the random-seed report is
        // reached only after device details load.
        onVideoLockReportBindCallback();
    }

    /**
     * Posts deviceId and token to the cloud bind callback. On success the device counts as bound
     * and the online check begins; on failure retry task 0 runs after 5 seconds.
     */
    private void onVideoLockReportBindCallback() {
        LOGCache("Sending bind status callback to UAC ...");
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", deviceId);
            body.put("token", token);
        } catch (JSONException e) {
            // put() only fails for a null key or a non-finite number
        }
        AppHelper.deviceApi.requestAsync("/v1/callback-bind", body, new ResponseCallback<JsonObject>() {
            @Override
            public void onSucc(@NonNull JsonObject data) {
                LOGCache("Bind status callback sent successfully!");
                hasBind = true;
                checkDeviceOnline();
            }

            @Override
            public void onFail(@NonNull ApiError err) {
                LOGCache("onVideoLockReportBindCallback failed!! (%s)", err.message);
                postTask(5000L, new WifiWaitingRetryTask(AddDeviceWifiWaitingActivity.this, 0));
            }
        });
    }

    /**
     * Sends a confirm-lock request to the lock found in the local device manager. Success ends in
     * doSuccess and an error retries with task 1 after 5 seconds.
     */
    private void onVideoLockReportBindStatus() {
        LOGCache("Reporting bind status to Dev ...");
        ObvaRia lock = (ObvaRia) DelegatingDeviceManager.getInstance().findDevice(DeviceType.CAMERA_LOCK, deviceId);
        // Without local data for the lock the report is skipped and the flow goes straight to the
        // online check.
        if (lock == null) {
            LOGCache("Missing local data of %s", deviceId);
            checkDeviceOnline();
            return;
        }

        DeviceOperation operation = (DeviceOperation) lock.callServer();
        operation.prepareTask(new ConfirmLockTask(operation), new Boolean[]{Boolean.TRUE});
        operation.startTask(new CloudCallback<JsonObject>() {
            @Override
            public void onCloudSuccess(@NonNull ObvaRia lock, @NonNull JsonObject data) {
                LOGCache("Bind status sent successfully!");
                doSuccess();
            }

            @Override
            public void onCloudError(@NonNull ObvaRia lock, @NonNull ApiError err) {
                LOGCache("onVideoLockReportBindStatus failed!! (%s)", err.message);
                postTask(5000L, new WifiWaitingRetryTask(AddDeviceWifiWaitingActivity.this, 1));
            }
        });
    }

    /**
     * Called from onCheckDeviceDetailsSuccess for type 4. It sends randomSeed as a hex string
     * under "rpassword" to the local lock, with the same fallback to the online check when the
     * lock is missing.
     */
    private void onVideoLockReportRandomSeed() {
        LOGCache("Reporting random seed value to Dev ...");
        ObvaRia lock = (ObvaRia) DelegatingDeviceManager.getInstance().findDevice(DeviceType.CAMERA_LOCK, deviceId);
        if (lock == null) {
            LOGCache("Missing local data of %s", deviceId);
            checkDeviceOnline();
            return;
        }

        Map<String, Object> serverParams = Collections.singletonMap("rpassword", MiscUtils.toHexString(randomSeed));
        DeviceOperation operation = (DeviceOperation) lock.callServer();
        operation.startWithMap(serverParams);
        operation.startTask(new CloudCallback<JsonObject>() {
            @Override
            public void onCloudSuccess(@NonNull ObvaRia lock, @NonNull JsonObject data) {
                LOGCache("Random seed sent successfully!");
                // Success posts the next retry task at once with no delay, while an error waits 5
                // seconds before WifiWaitingTask 1.
                postTask(new ActivityRetryTask(AddDeviceWifiWaitingActivity.this, 1));
            }

            @Override
            public void onCloudError(@NonNull ObvaRia lock, @NonNull ApiError err) {
                LOGCache("onVideoLockReportRandomSeed failed!! (%s)", err.message);
                postTask(5000L, new WifiWaitingTask(AddDeviceWifiWaitingActivity.this, 1));
            }
        });
    }

    /**
     * Battery devices pass a channelId and no token. For a type 3 bind a non-empty channelId skips
     * the device-list scan and goes straight to the online check.
     */
    public static void startBindBattery(Context context, String deviceId, String channelId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceWifiWaitingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("channelId", channelId);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Passes an ssid and no token, so initData polls the Wi-Fi join result unless this is a type 3
     * bind.
     */
    public static void startWifiOnline(Context context, String deviceId, String ssid, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceWifiWaitingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        intent.putExtra("ssid", ssid);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_waiting;
    }


    @Override
    public boolean isViewActivated() {
        // True only while this activity is the app's most recent one.
        return MainApplication.getApplication().getLastestActivity() == this;
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_pair_camera_title));
        secondTextView = findViewById(R.id.tv_second);
        iv_wait = findViewById(R.id.iv_wait);
        // Starts the waiting image animation, built with a 2000 ms argument, as soon as the view
        // exists.
        iv_wait.startAnimation(AppUtils.spinAnimation(2000L));
        iv_stepper = findViewById(R.id.iv_stepper);
        tv_tips = findViewById(R.id.tv_tips);
        tv_tip_two = findViewById(R.id.tv_tip_two);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            deviceId = getIntent().getStringExtra("deviceId");
            token = getIntent().getStringExtra("token");
            ssid = getIntent().getStringExtra("ssid");
            // type defaults to 1 when missing, and only 2, 3 and 4 are accepted below, so a
            // missing type throws.
            type = getIntent().getIntExtra("type", 1);
            isSoftAp = getIntent().getBooleanExtra("isSoftAp", false);
            channelId = getIntent().getStringExtra("channelId");
        }
        long countDownTime;
        // Type 4 (video lock) waits 60 seconds. Types 2 and 3 wait 1210 * 100 = 121000 ms, which
        // is 121 seconds.
        switch (type) {
            case 4:
                getToolbar().setTittle(getResources().getString(R.string.add_pair_video_lock_title));
                iv_stepper.setImageResource(R.mipmap.ic_stepper2_5);
                tv_tips.setText(R.string.add_wireless_wait);
                tv_tip_two.setText("");
                countDownTime = 60 * 1000L;
                break;
            case 2:
                getToolbar().setTittle(getResources().getString(R.string.add_pair_doorbell_title));
                tv_tips.setText(R.string.add_doorbell_being_paired);
                countDownTime = 1210 * 100L;
                break;
            case 3:
                getToolbar().setTittle(getResources().getString(R.string.add_pair_ring_title));
                tv_tips.setText(R.string.add_doorbell_being_paired_ring);
                iv_stepper.setImageResource(R.mipmap.ic_stepper2_5);
                tv_tip_two.setText("");
                countDownTime = 1210 * 100L;
                break;
            default:
                throw new IllegalArgumentException("Unsupported type!!!");
        }

        timeCount = new TimeCount(countDownTime, 1000L);
        timeCount.start();
        // Route: no token with a type 3 bind scans the device list, or goes online directly if
        // channelId is known. Any other tokenless launch polls the Wi-Fi result. A token with
        // isBind checks bind state, and a token without isBind is treated as already bound.
        if (TextUtils.isEmpty(token)) {
            if (type == 3 && isBind) {
                if (TextUtils.isEmpty(this.channelId)) {
                    checkDeviceList();
                } else {
                    hasBind = true;
                    checkDeviceOnline();
                }
            } else {
                checkDeviceWifiOnline();
            }
        } else if (isBind) {
            checkDeviceBindState();
        } else {
            hasBind = true;
            checkDeviceOnline();
        }

        // Applied after the type switch so soft-AP mode overrides the stepper image set per type.
        if (isSoftAp) {
            iv_stepper.setImageResource(R.mipmap.ic_stepper2_5);
        }
    }

    @Override
    public void onClickView(@NonNull View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
        }
    }

    /**
     * Countdown that limits how long the whole pairing may take; it ticks once a second to update
     * the remaining-seconds label.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }



        @Override
        public void onFinish() {// 计时完毕时触发
            // Without a token, types other than 3 time out to the online failure screen. With a
            // token and a finished bind, a timeout still counts as success. All other cases, such
            // as a tokenless type 3 or an unbound token flow, reach the generic failure screen.
            if (TextUtils.isEmpty(token)) {
                if (type != 3) {
                    AddDeviceOnlineFailActivity.start(AddDeviceWifiWaitingActivity.this);
                    finish();
                    return;
                }
            } else {
                if (hasBind) {
                    doSuccess();
                    return;
                }
            }
            Intent intent = new Intent(AddDeviceWifiWaitingActivity.this, AddDeviceFailActivity.class);
            intent.putExtra("isBind", isBind);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("type", type);
            intent.putExtra("isSoftAp", isSoftAp);
            startActivity(intent);
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division rounds down, so 59999 ms left is shown as 59.
            secondTextView.setText(String.format(getResources().getString(R.string.add_seconds_left), millisUntilFinished / 1000));
        }
    }



    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is ignored while pairing is in progress
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views or starting screens after the
        // activity is gone.
        timeCount.cancel();
    }



    @Override
    public void doSuccess() {
        // Without a deviceId there is nothing to open on the success screen, so this falls back to
        // the failure screen with the same flags the timeout path sends.
        if (TextUtils.isEmpty(deviceId)) {
            Intent intent = new Intent(this, AddDeviceFailActivity.class);
            intent.putExtra("isBind", isBind);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("type", type);
            intent.putExtra("isSoftAp", isSoftAp);
            startActivity(intent);
        } else {
            AddDeviceSuccessActivity.startWithProdName(this, deviceId, prodName, isBind, type, isSoftAp);
        }
        finish();
    }



    @Override
    public void onCheckDeviceDetailsSuccess() {
        // Type 4 locks must receive the random seed after device details load. Other types keep
        // the base behaviour.
        if (type == 4) {
            onVideoLockReportRandomSeed();
        } else {
            super.onCheckDeviceDetailsSuccess();
        }
    }

    @Override
    public void onCheckDeviceBindStateSuccess(@NonNull TripartiteBindCheckResponse data) {
        if (type == 4) {
            // An empty key means the bind check is not ready yet, so it is checked again after 3
            // seconds with WifiWaitingTask 2.
            if (TextUtils.isEmpty(data.key)) {
                warn("Missing key value!!");
                trace("Check bind result after 3 seconds ...");
                BaseTaskTitleActivity.postTask(3000, new WifiWaitingTask(AddDeviceWifiWaitingActivity.this, 2));
            } else {
                AddDeviceCheckMastercodeActivity.start(this, requestCheckMasterCode, data.key);
                // The timer is paused while the user enters the mastercode, so the wait cannot
                // expire behind that screen.
                timeCount.cancel();
            }
        } else{
            hasBind = true;
            super.onCheckDeviceBindStateSuccess(data);
        }

    }

    @Override
    public boolean onCheckDeviceBindStateFailed(@NonNull ApiError err) {
        // Code 2015 shows an error dialog for this device whose action opens the failure screen.
        // The timer is cancelled so it cannot fire first. It returns true only for 2015 and false
        // for any other code, leaving those to the caller.
        if (err.code == 2015) {
            new ErrorDialog(this, () -> {
                Intent intent = new Intent(this, AddDeviceFailActivity.class);
                intent.putExtra("isBind", this.isBind);
                intent.putExtra("deviceId", this.deviceId);
                intent.putExtra("type", this.type);
                startActivity(intent);
                finish();
            }, deviceId).show();
            timeCount.cancel();
            return true;
        }
        return false; }

    @Override
    public void onCheckDeviceListSuccess(@NonNull DeviceListBean bean) {
        // Only doorbell rings (type 3) refresh the app's device cache and look for a freshly
        // activated device. Other types use the base handling.
        if(type == 3){
            MainApplication.getApplication().getDeviceCache().upDate(bean.conDevices, bean.devGenerals, bean.pairs, bean.devCmpts);
            checkDeviceCash(bean.devGenerals);
        } else {
            super.onCheckDeviceListSuccess(bean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == requestCheckMasterCode) {
            // A cancelled mastercode check or a missing result closes the app's activities instead
            // of continuing the bind.
            if (resultCode != RESULT_OK || data == null) {
                MainApplication.getApplication().finishActivities();
            } else {
                onCheckMastercodeSuccess(data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setTheme() {
        // Applies the dark theme for this screen.
        setTheme(R.style.Theme_Alfred_Dark);
    }

    /**
     * Targets of the delayed retries (ActivityRetryTask, WifiWaitingRetryTask, WifiWaitingTask).
     */
    public static void runCheckDeviceWifiOnline(AddDeviceWifiWaitingActivity activity) {
        activity.checkDeviceWifiOnline();
    }

    public static void runVideoLockReportBindCallback(AddDeviceWifiWaitingActivity activity) {
        activity.onVideoLockReportBindCallback();
    }

    public static void runVideoLockReportBindStatus(AddDeviceWifiWaitingActivity activity) {
        activity.onVideoLockReportBindStatus();
    }

    public static void runVideoLockReportRandomSeed(AddDeviceWifiWaitingActivity activity) {
        activity.onVideoLockReportRandomSeed();
    }
}
