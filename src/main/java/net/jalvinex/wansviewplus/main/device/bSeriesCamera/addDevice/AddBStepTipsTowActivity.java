/*
 * Runs the pairing-wait screen for a battery device. It shows instructions, starts a 60-second
 * countdown, and polls the server until a newly activated device appears and reports online.
 * Polling runs on checkHandler in two stages. DEVICE_LIST messages fetch the account's device list
 * every 3 seconds until a device activated within the last 15 seconds turns up. DEVICE_ID_GET
 * messages then query that device's gateway every 5 seconds until its online status reads "2".
 * Success opens the success screen, countdown expiry opens the fail screen, and the Next button
 * hands deviceId and channelId to the waiting screen.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.netconfig.HttpClients;
import app.netcallback.JsonCallback;
import app.net2.HttpResult;
import account.AccountManager;
import com.elrifen.home.core.net.okgo.request.PostRequest;
import com.elrifen.home.model.ResponseBean;
import com.elrifen.home.util.LanguageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceSuccessActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceFailActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceWifiWaitingActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceGeneralsBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 终于到配对页面了
 */

public class AddBStepTipsTowActivity extends BaseTittleActivity {
    /**
     * Message code for the device-list stage; handleMessage answers it by calling
     * checkBatteryCamera.
     */
    public static final int DEVICE_LIST = 300;
    /**
     * Message code for the online-status stage, used once checkDeviceCash has picked a new device
     * id.
     */
    public static final int DEVICE_ID_GET = 400;

    private Button next;
    private ImageView stepImage, tipsImage;
    private TextView title, tips, noFlash, completeTime;


    /**
     * deviceId starts as the id passed in the intent. When a new device is found, that id moves to
     * channelId and deviceId becomes the new device's id; deviceType comes from the same list
     * entry.
     */
    private String deviceId, deviceType, channelId;
    private List<String> deviceIds;

    private CountDownTimer countDownTimer;
    private CommonDialog dialog;
    /**
     * Gateway base URL of the found device, copied from the device cache. While it is empty the
     * status stage asks for the device's addresses and reschedules itself, sending no status
     * request.
     */
    private String gatewayUrl;

    /**
     * Bound to the main looper, so polls scheduled from network callbacks run on the UI thread.
     */
    private Handler checkHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DEVICE_LIST:
                    // Each stage runs only while this activity is the application's latest
                    // activity. Otherwise the message is dropped and nothing is rescheduled, so
                    // polling stops.
                    Activity activity = MainApplication.getApplication().getLastestActivity();
                    if (activity == AddBStepTipsTowActivity.this) {
                        checkBatteryCamera();
                    }
                    break;
                case DEVICE_ID_GET:
                    Activity activity2 = MainApplication.getApplication().getLastestActivity();
                    if (activity2 == AddBStepTipsTowActivity.this) {
                        getOnlineStatusForBattery();
                    }
                    break;
            }
        }
    };

    @Override
    public void initData() {
        super.initData();
        // Reads the id put in by start(); it stays null if the extra is absent.
        if (AddBStepTipsTowActivity.this.getIntent() != null) {
            deviceId = AddBStepTipsTowActivity.this.getIntent().getStringExtra("deviceId");
        }
    }

    @Override
    public int getLayoutId() {
        // Shares the step-one layout; initView below turns on the no-flash link and the countdown
        // text and sets this step's images and texts.
        return R.layout.activity_add_b_step_tips_one;
    }

    @Override
    public void initView() {
        super.initView();
        stepImage = (ImageView) findViewById(R.id.img_binding_step);
        title = (TextView) findViewById(R.id.tv_step_title);
        tips = (TextView) findViewById(R.id.tv_step_tips);
        noFlash = (TextView) findViewById(R.id.tv_no_flash);
        completeTime = (TextView) findViewById(R.id.tv_time_show);
        tipsImage = (ImageView) findViewById(R.id.iv_pair_step);
        next = (Button) findViewById(R.id.btn_next);

        noFlash.setVisibility(View.VISIBLE);
        completeTime.setVisibility(View.VISIBLE);
        getToolbar().setLeftImg(R.drawable.icon_back);
        getToolbar().setTittle(R.string.add_pair_ring_title);

        stepImage.setImageResource(R.mipmap.ic_stepper2_4);
        tipsImage.setImageResource(R.mipmap.ic_pair_doorbell_1_2);
        title.setText(R.string.add_enter_ring);
        tips.setText(R.string.add_enter_ring_tips);
        // Starts the countdown; saveDeviceIds then queues the first device-list poll 3 seconds
        // later.
        upDateTime();
        saveDeviceIds();
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Alfred_Dark);
    }

    @Override
    public void initListener() {
        super.initListener();
        next.setOnClickListener(this);
        noFlash.setOnClickListener(this);
    }

    /**
     * Posts a device-list request whose meta holds locale, time zone and the decrypted access
     * token. If building the JSON fails it returns without scheduling another poll.
     */
    private void checkBatteryCamera() {
        LocalInfo localInfo = ((MainApplication) getApplicationContext()).getMainLocalInfo();
        JSONObject meta = new JSONObject();
        try {
            JSONObject meta_locale = new JSONObject();
            meta_locale.put("locale", LanguageUtils.getLanguageCode());
            meta_locale.put("localtz", localInfo.timeZone);
            meta_locale.put("accessToken", AccountManager.getInstance().getDecryptedAccessToken());
            meta.put("meta", meta_locale);
            // In org.json, putting null removes the key, so the body carries no data field.
            meta.put("data", null);
        } catch (JSONException e) {
            return;
        }
        ((PostRequest) ((PostRequest) HttpClients.newPostRequest(ApiConstant.URL_UAC_GET_DEVICE_LIST_V2, true)
                .tag(this)).upJson(meta.toString().replace("\\", "")))
                .execute(new JsonCallback<ResponseBean<DeviceListBean>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<DeviceListBean>> httpResult) {
                        // A response that arrives after the user has left this screen is ignored.
                        Activity activity = MainApplication.getApplication().getLastestActivity();
                        if (activity != AddBStepTipsTowActivity.this) {
                            return;
                        }
                        ResponseBean<DeviceListBean> response = httpResult.value;
                        // Only a successful response updates the cache and leads to
                        // checkDeviceCash; any other response polls again in 3 seconds.
                        if (response.isSuccess()) {
                            DeviceListBean deviceListBean = (DeviceListBean) response.result;
                            // The shared device cache is refreshed before the scan, so
                            // getBatterCameraUrl can find the new device's gateway URL.
                            MainApplication.getApplication().getDeviceCache().upDate(deviceListBean.conDevices, deviceListBean.devGenerals, deviceListBean.pairs, deviceListBean.devCmpts);
                            List<DeviceGeneralsBean> devGenerals = deviceListBean.devGenerals;
                            checkDeviceCash(devGenerals);
                        } else {
                            checkHandler.removeMessages(DEVICE_LIST);
                            checkHandler.sendEmptyMessageDelayed(DEVICE_LIST, 3000);
                        }
                    }

                    @Override
                    public void onError(HttpResult<ResponseBean<DeviceListBean>> httpResult) {
                        super.onError(httpResult);
                        checkHandler.removeMessages(DEVICE_LIST);
                        checkHandler.sendEmptyMessageDelayed(DEVICE_LIST, 3000);
                    }
                });
    }

    /**
     * Takes the first device activated less than 15 seconds ago whose type is not "8". Example:
     * with currentTime 100000, activeTime 90000 gives 10000, a match; activeTime 80000 gives
     * 20000, skipped. With no match, the list is polled again in 3 seconds.
     */
    private void checkDeviceCash(List<DeviceGeneralsBean> devGenerals) {
        long currentTime = System.currentTimeMillis();
        for (DeviceGeneralsBean bean : devGenerals) {
            WLog.i("checkDeviceCash  =====:=---currentTime:" + currentTime + "  activeTime:" + bean.activeTime + " --" + (currentTime - bean.activeTime));
            if (currentTime - bean.activeTime < 15000 && !bean.deviceType.equals("8")) {
                checkHandler.removeMessages(DEVICE_LIST);
                // Order matters: the intent id is saved into channelId before deviceId is
                // overwritten, and the gateway lookup must come after the overwrite because it
                // looks up by deviceId.
                channelId = deviceId;
                deviceId = bean.deviceId;
                getBatterCameraUrl();
                deviceType = bean.deviceType;
                // Sent with no delay, so the status stage starts at once.
                checkHandler.sendEmptyMessage(DEVICE_ID_GET);
                return;
            }
        }
        checkHandler.sendEmptyMessageDelayed(DEVICE_LIST, 3000);
    }


    /**
     * A non-empty deviceId opens the success screen with type 3; otherwise the fail screen opens.
     * The countdown is cancelled either way, so its onFinish cannot launch a second fail screen.
     */
    private void doSuccess() {
        if (!TextUtils.isEmpty(deviceId)) {
            AddDeviceSuccessActivity.start(AddBStepTipsTowActivity.this, deviceId, true, 3, false);
            AddBStepTipsTowActivity.this.finish();
        } else {
            intoFailActivity();
        }

        countDownTimer.cancel();
    }


    /**
     * Looks the device up in the cache refreshed by checkBatteryCamera. The URL is copied only
     * when non-empty, so an earlier value is kept.
     */
    private void getBatterCameraUrl() {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (!TextUtils.isEmpty(camera.getGatewayUrl())) {
            gatewayUrl = camera.getGatewayUrl();
        }
    }


    /**
     * Asks the cloud for the found device's service addresses, which go into the device cache,
     * and re-reads the gateway URL.
     */
    private void refreshGatewayUrl() {
        new DeviceApiUnit(this).getDeviceUrlInfo(Collections.singleton(deviceId), new OkgoCommonListener<List<DeviceUrlBean.UrlInfo>>() {
            @Override
            public void onSuccess(List<DeviceUrlBean.UrlInfo> result) {
                getBatterCameraUrl();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }


    /**
     * With no gateway URL yet, clears list polls, asks for the device's addresses and retries in
     * 5 seconds. Otherwise it asks the gateway for the info of this one device.
     */
    private void getOnlineStatusForBattery() {
        if (TextUtils.isEmpty(gatewayUrl)) {
            checkHandler.removeMessages(DEVICE_LIST);
            refreshGatewayUrl();
            checkHandler.sendEmptyMessageDelayed(DEVICE_ID_GET, 5000);
        } else {
            JSONObject devices = new JSONObject();
            try {
                JSONArray DevicesInfoArray = new JSONArray();
                JSONObject deviceInfo = new JSONObject();

                deviceInfo.put("did", deviceId);
                deviceInfo.put("scopes", new JSONArray());
                deviceInfo.put("isShare", false);
                if (deviceType == null) {
                    // Sends "6" as the type when the list stage left deviceType unset.
                    deviceType = "6";
                }
                deviceInfo.put("deviceType", deviceType);
                DevicesInfoArray.put(deviceInfo);
                devices.put("devices", DevicesInfoArray);
            } catch (JSONException e) {

            }

            ((PostRequest) ((PostRequest) HttpClients.newPostRequest(gatewayUrl + ApiConstant.URL_CAM_GW_GET_DEVICE_INFO, true)
                    .tag(this)).upJson(getReqBody(devices, null)))
                    .execute(new JsonCallback<ResponseBean<DevicesInfosBean>>() {
                        @Override
                        public void onSuccess(HttpResult<ResponseBean<DevicesInfosBean>> httpResult) {
                            ResponseBean<DevicesInfosBean> response = httpResult.value;
                            // Only an online status of "2" on the first info entry ends polling.
                            // Any other answer, including empty infos or a missing base, falls
                            // through to the 5-second retry below.
                            if (response.isSuccess()) {
                                DevicesInfosBean devicesInfosBean = (DevicesInfosBean) response.result;
                                if (devicesInfosBean.infos != null && devicesInfosBean.infos.size() > 0) {
                                    if (devicesInfosBean.infos.get(0).info.base != null) {
                                        String onlineStatus = devicesInfosBean.infos.get(0).info.base.onlineStatus;
                                        if (onlineStatus.equals("2")) {
                                            // Clears queued status polls so that none runs after
                                            // success.
                                            checkHandler.removeMessages(DEVICE_ID_GET);
                                            doSuccess();
                                            return;
                                        }
                                    }

                                }
                            }
                            // Removing before sending keeps at most one status poll queued.
                            checkHandler.removeMessages(DEVICE_ID_GET);
                            checkHandler.sendEmptyMessageDelayed(DEVICE_ID_GET, 5000);
                        }

                        @Override
                        public void onError(HttpResult<ResponseBean<DevicesInfosBean>> httpResult) {
                            super.onError(httpResult);
                            // Network errors retry on the same 5-second delay, so polling
                            // continues until success or the countdown ends.
                            checkHandler.removeMessages(DEVICE_ID_GET);
                            checkHandler.sendEmptyMessageDelayed(DEVICE_ID_GET, 5000);
                        }
                    });
        }
    }


    /**
     * Wraps data in the meta/data envelope with locale and time zone. deviceId is added only when
     * non-empty, and the call above passes null, so it is left out. Returns null if the JSON
     * cannot be built.
     */
    private JSONObject getReqBody(JSONObject data, String deviceId) {

        JSONObject devicesInfo = new JSONObject();
        try {
            JSONObject meta_locale = new JSONObject();
            meta_locale.put("locale", LanguageUtils.getLanguageCode());
            meta_locale.put("localtz", MainApplication.getApplication().getMainLocalInfo().timeZone);
            if (!TextUtils.isEmpty(deviceId)) {
                meta_locale.put("deviceId", deviceId);
            }
            devicesInfo.put("meta", meta_locale);
            devicesInfo.put("data", data);
        } catch (JSONException e) {
            return null;
        }
        return devicesInfo;
    }


    /**
     * Reports a bind failure: isBind true, type 3 and the current deviceId. The countdown path
     * sends isBind false and an empty id instead.
     */
    private void intoFailActivity() {
        Intent intent = new Intent(this, AddDeviceFailActivity.class);
        intent.putExtra("isBind", true);
        intent.putExtra("type", 3);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
        finish();
    }

    private void dismissDialog(View view) {
        dialog.dismiss();
    }


    /**
     * The dialog's OK button only dismisses the dialog and leaves this screen open.
     */
    private View.OnClickListener dialogClickListener = this::dismissDialog;


    /**
     * Creates an empty deviceIds list and queues the first device-list poll 3 seconds out.
     */
    private void saveDeviceIds() {
        deviceIds = new ArrayList<>();
        checkHandler.sendEmptyMessageDelayed(DEVICE_LIST, 3000);
    }


    /**
     * Builds the not-flashing help dialog, with the third tip hidden and part of the second tip
     * made tappable.
     */
    private void showNotFlashingDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_ring_not_flash, null);
        TextView tips1 = (TextView) view.findViewById(R.id.tv_dialog_tips_1);
        TextView tips2 = (TextView) view.findViewById(R.id.tv_dialog_tips_2);
        TextView tips3 = (TextView) view.findViewById(R.id.tv_dialog_tips_3);
        tips3.setVisibility(View.GONE);
        // The matching text in the second tip becomes a link in the primary color. Tapping it
        // closes both the dialog and this screen.
        tips2.setText(StringUtil.formatRichTextClick(getString(R.string.add_battery_flashing_2), getString(R.string.add_battery_flashing_2_match),
                getResources().getColor(R.color.afColorPrimary), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Clears the highlight so the tapped link leaves no colored background.
                        if (widget instanceof TextView) {
                            ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                        }
                        dialog.dismiss();
                        finish();

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.afColorPrimary));
                        // Draws the link in the primary color with no underline.
                        ds.setUnderlineText(false);
                    }
                }));
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tips2.setMovementMethod(LinkMovementMethod.getInstance());
        builder.view(view);
        // Kept in a field because both the OK listener and the link close the dialog through it.
        dialog = builder.width(327)
                .addViewOnclickListener(R.id.btn_ok, dialogClickListener)
                .build();
        dialog.show();
    }


    /**
     * Entry point; the deviceId extra is read back in initData.
     */
    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, AddBStepTipsTowActivity.class);
        intent.putExtra("deviceId", deviceId);
        activity.startActivity(intent);
    }


    private void upDateTime() {
        // Runs a 60-second countdown that ticks every second and shows the whole seconds left; for
        // example, millisUntilFinished 45300 shows "45".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = String.valueOf(millisUntilFinished / 1000);
                completeTime.setText(String.format(getString(R.string.add_complete_count_down), time));
            }

            @Override
            public void onFinish() {
                // Removes both poll types before leaving, so no queued poll runs after the fail
                // screen opens.
                if (checkHandler != null) {
                    checkHandler.removeMessages(DEVICE_ID_GET);
                    checkHandler.removeMessages(DEVICE_LIST);
                }
                Intent intent = new Intent(AddBStepTipsTowActivity.this, AddDeviceFailActivity.class);
                intent.putExtra("isBind", false);
                intent.putExtra("type", 3);
                // A timeout reports isBind false and an empty device id.
                intent.putExtra("deviceId", "");
                startActivity(intent);
                finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == next) {
            // Passes both ids. Before a device is found, channelId is still null and deviceId is
            // still the intent id.
            AddDeviceWifiWaitingActivity.startBindBattery(this, deviceId, channelId, 3, true);
            // Cancels the countdown so its onFinish cannot open the fail screen after the
            // hand-off.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            finish();
        } else if (v == noFlash) {
            showNotFlashingDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish does not start the fail screen after this screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Target of app.prisavio.ClickDispatcher (kind 21).
     */
    public static void onDialogButtonClick(AddBStepTipsTowActivity activity, View view) {
        activity.dismissDialog(view);
    }
}
