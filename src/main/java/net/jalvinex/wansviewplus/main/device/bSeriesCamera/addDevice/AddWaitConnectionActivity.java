/*
 * Waits after pairing until a camera is confirmed online, then opens the success screen, or the
 * fail screen on timeout or when no device id is known. Each polling step is a message code on the
 * main-looper checkHandler, and each step schedules its own next message, so the flow is a chain
 * of reposts rather than a loop. When type is 12, the chain is an optional bind-status check by
 * token, then a gateway URL lookup, then polling the gateway for online status. For any other
 * type, the intent's deviceId is treated as a gateway channel: the code polls the account device
 * list for a device activated within the last 10 seconds, copies the channel's service URLs onto
 * it, and polls its online status. The fields deviceId, deviceType and gatewayUrl are shared state
 * that the callbacks overwrite as the chain advances.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrifen.home.core.net.okgo.request.PostRequest;
import com.elrifen.home.model.ResponseBean;
import com.elrifen.home.util.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

import account.AccountManager;

import app.net2.HttpResult;
import app.netcallback.JsonCallback;
import app.netconfig.HttpClients;

import config.AppConfig;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceFailActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.BindStatusBean;
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceGeneralsBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddWaitConnectionActivity extends BaseTittleActivity {

    /**
     * Codes for checkHandler messages. Steps call removeMessages before sendEmptyMessageDelayed,
     * so at most one instance of a code is pending at a time.
     */
    public static final int MSG_CHECK = 100;
    public static final int MSG_ONLINE = 200;
    public static final int DEVICE_LIST = 300;
    public static final int DEVICE_ID_GET = 400;

    @BindView(R.id.tv_wait_up_time)
    TextView mUpTime;

    @BindView(R.id.iv_wait)
    ImageView mWait;
    @BindView(R.id.tv_tip_two)
    TextView mNoteTime;

    /**
     * Starts as the intent's id. checkStatus or checkDeviceCash replaces it with the id the server
     * reports, and whatever value it holds is passed on to the next screen.
     */
    private String deviceId;
    /**
     * Keeps the intent's original deviceId. In non-type-12 flows it stays the gateway channel
     * after deviceId has been replaced by the found device.
     */
    private String channelId;
    private int type;
    private String token;

    private boolean isBind;
    /**
     * Base URL for the online-status request. It stays empty until getCameraUrl or
     * getBatterCameraUrl fills it, and the online polls only retry while it is empty.
     */
    private String gatewayUrl;
    List<String> deviceIds;
    /**
     * Set from the bind status when available. If it is still null, the first online poll fills in
     * a default, and later polls keep that value.
     */
    private String deviceType;

    private CountDownTimer countDownTimer;
    private Handler checkHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case runs only while this activity is the latest one the application tracks.
            // Otherwise the message is dropped, and because nothing reposts it, that polling chain
            // stops.
            switch (msg.what) {
                case MSG_CHECK:
                    Activity lastestActivity = MainApplication.getApplication().getLastestActivity();
                    if (lastestActivity == AddWaitConnectionActivity.this) {
                        checkStatus();
                    }
                    break;
                case MSG_ONLINE:
                    Activity lastestActivity1 = MainApplication.getApplication().getLastestActivity();
                    if (lastestActivity1 == AddWaitConnectionActivity.this) {
                        checkOnline();
                    }
                    break;
                case DEVICE_LIST:
                    Activity lastestActivity2 = MainApplication.getApplication().getLastestActivity();
                    if (lastestActivity2 == AddWaitConnectionActivity.this) {
                        checkBatteryCamera();
                    }
                    break;
                case DEVICE_ID_GET:
                    Activity lastestActivity3 = MainApplication.getApplication().getLastestActivity();
                    if (lastestActivity3 == AddWaitConnectionActivity.this) {
                        getOnlineStatusForBattery();
                    }
                    break;
            }

        }
    };

    /**
     * Starts the screen without a token extra. startBind also adds the token, which checkStatus
     * sends.
     */
    public static void start(Context context, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddWaitConnectionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }


    public static void startBind(Context context, String deviceId, String token, int type, boolean isBind) {
        Intent intent = new Intent(context, AddWaitConnectionActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("token", token);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_connection;
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            deviceId = getIntent().getStringExtra("deviceId");
            token = getIntent().getStringExtra("token");
            // An absent type extra counts as 12, which takes the token/online path below.
            type = getIntent().getIntExtra("type", 12);
            channelId = deviceId;
        }
        // Only type 14 shows the animated wait image and starts the 60-second countdown that ends
        // in the fail screen.
        if (type == 14) {
            GlideLoadUtils.getInstance().glideLoadGif(this, R.drawable.ic_pair_wait_b1, mWait);
            upDateTime(60000);
        }

        // Type 12 starts with the bind check when isBind is true, otherwise with the online check.
        // Every other type first records the gateway's slaves and then polls the device list.
        if (type == 12) {
            if (isBind) {
                checkHandler.sendEmptyMessage(MSG_CHECK);
            } else {
                checkHandler.sendEmptyMessage(MSG_ONLINE);
            }
        } else {
            deviceIds = new ArrayList<>();
            saveDeviceIds();
        }
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    /**
     * Left empty so Back cannot leave the screen while polling is in progress.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setTittle(getString(R.string.add_pair_ring_title));
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Alfred_Dark);
    }


    /**
     * An empty deviceId means no device was ever identified, so the fail screen is shown instead.
     * Type 12 passes only the device id; other types also pass the gateway channel. finish removes
     * this screen from the back stack.
     */
    private void doSuccess() {
        if (!TextUtils.isEmpty(deviceId)) {
            if (type == 12) {
                AddSuccessfullyActivity.start(this, deviceId, isBind, type);
            } else {
                AddSuccessfullyActivity.start(this, channelId, deviceId, isBind, type);
            }
            finish();
        } else {
            intoFailActivity();
        }
    }

    /**
     * Fetches the account's device list, refreshes the device cache with it, and then hands the
     * general entries to checkDeviceCash.
     */
    private void checkBatteryCamera() {
        LocalInfo mainLocalInfo = ((MainApplication) getApplicationContext()).getMainLocalInfo();
        JSONObject jsonBody = new JSONObject();
        try {
            JSONObject metaObj = new JSONObject();
            metaObj.put("locale", LanguageUtils.getLanguageCode());
            metaObj.put("localtz", mainLocalInfo.timeZone);
            metaObj.put("accessToken", AccountManager.getInstance().getDecryptedAccessToken());
            jsonBody.put("meta", metaObj);
            // JSONObject.put with a null value removes the key, so the body carries only "meta".
            jsonBody.put("data", null);
        } catch (JSONException ignored) {
            // If the body cannot be built, no request is sent and nothing is rescheduled.
            return;
        }

        AppConfig.appHelper.getClass();
        PostRequest<ResponseBean<DeviceListBean>> request = HttpClients.newPostRequest(ApiConstant.URL_UAC_GET_DEVICE_LIST_V2, true);
        // Removes every backslash from the serialized body, so an escaped slash such as \/ is sent
        // as /.
        request.tag(this).upJson(jsonBody.toString().replace("\\", "")).execute(new JsonCallback<ResponseBean<DeviceListBean>>() {
            @Override
            public void onSuccess(HttpResult<ResponseBean<DeviceListBean>> response) {
                ResponseBean<DeviceListBean> body = response.value;
                if (body.isSuccess()) {
                    DeviceListBean result = body.result;
                    // The cache is updated before the search, so getBatterCameraUrl can later read
                    // the newly found device from it.
                    MainApplication.getApplication().getDeviceCache().upDate(result.conDevices, result.devGenerals, result.pairs, result.devCmpts);
                    List<DeviceGeneralsBean> list = result.devGenerals;
                    checkDeviceCash(list);
                    return;
                }
                checkHandler.removeMessages(DEVICE_LIST);
                checkHandler.sendEmptyMessageDelayed(DEVICE_LIST, 3000);
            }

            @Override
            public void onError(HttpResult<ResponseBean<DeviceListBean>> response) {
                super.onError(response);
                checkHandler.removeMessages(DEVICE_LIST);
                checkHandler.sendEmptyMessageDelayed(DEVICE_LIST, 3000);
            }
        });
    }

    /**
     * Takes the first device whose activeTime is less than 10000 ms before now. For example, with
     * now at 1,000,000 and activeTime at 995,000, the difference is 5,000, so that device is
     * chosen.
     */
    private void checkDeviceCash(List<DeviceGeneralsBean> list) {
        long currentTime = System.currentTimeMillis();
        for (DeviceGeneralsBean generalsBean : list) {
            WLog.i("checkDeviceCash  =====:=" + "---currentTime:" + currentTime + "  activeTime:" + generalsBean.activeTime + " --" + (currentTime - generalsBean.activeTime));
            if ((currentTime - generalsBean.activeTime) < 10000) {
                // Cancels any pending list poll, because the flow now moves on to the online check
                // for the chosen device.
                checkHandler.removeMessages(DEVICE_LIST);
                deviceId = generalsBean.deviceId;

                // The URLs are copied before DEVICE_ID_GET is posted, so gatewayUrl is usually set
                // when getOnlineStatusForBattery runs.
                getBatterCameraUrl();
                checkHandler.sendEmptyMessage(DEVICE_ID_GET);
                return;
            }
        }

        // If no device was activated recently, the device list is fetched again in 3 seconds.
        checkHandler.sendEmptyMessageDelayed(DEVICE_LIST, 3000);
        WLog.i("checkDeviceCash  =====:=" + "---deviceID:" + deviceId);
    }

    /**
     * The first ticks fetch the gateway URL. getCameraUrl always reposts MSG_ONLINE, so once the
     * URL is known, the next tick queries the online status instead.
     */
    private void checkOnline() {
        if (TextUtils.isEmpty(gatewayUrl)) {
            getCameraUrl();
        } else {
            getOnlineStatus();
        }
    }

    /**
     * A retCode of 0 takes the server's device id and type and moves straight to the online check.
     * A retCode of 3002 returns without scheduling anything. A null response, any other code, or a
     * failure retries in 5 seconds.
     */
    private void checkStatus() {
        DeviceApiUnit mDeviceApiUnit = new DeviceApiUnit(this);
        mDeviceApiUnit.getBindStatusByToken(token, new OkgoCommonListener<BindStatusBean>() {
            @Override
            public void onSuccess(BindStatusBean data) {
                if (data != null) {
                    if (data.retCode == 0) {
                        deviceId = data.deviceId;
                        deviceType = data.deviceType;
                        checkHandler.removeMessages(MSG_CHECK);
                        checkHandler.sendEmptyMessage(MSG_ONLINE);
                        return;
                    } else if (data.retCode == 3002) {
                        return;
                    }
                }
                checkHandler.removeMessages(MSG_CHECK);
                checkHandler.sendEmptyMessageDelayed(MSG_CHECK, 5000);
            }

            @Override
            public void onFail(int retcode, String msg) {
                checkHandler.removeMessages(MSG_CHECK);
                checkHandler.sendEmptyMessageDelayed(MSG_CHECK, 5000);
            }
        });
    }

    // Copies the service URLs of the gateway channel onto the newly found device.
    private void getBatterCameraUrl() {
        // Both the found device and the gateway channel must already be in the cache, because
        // neither lookup result is checked before use.
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        Camera channelCamera = MainApplication.getApplication().getDeviceCache().get(channelId);

        camera.setGatewayUrl(channelCamera.getGatewayUrl());
        camera.setTunnelUrl(channelCamera.getTunnelUrl());
        camera.setCloudStorUrl(channelCamera.getCloudStorUrl());
        camera.setEmcUrl(channelCamera.getEmcUrl());
        camera.setDevCloudStorUrl(channelCamera.getDevCloudStorUrl());
        camera.setDevEmcUrl(channelCamera.getDevEmcUrl());
        camera.setDevGatewayUrl(channelCamera.getDevGatewayUrl());
        camera.setStunServers(channelCamera.getStunServers());

        camera.setAppKeepAliveUrl(channelCamera.getAppKeepAliveUrl());
        camera.setDevKeepAliveUrl(channelCamera.getDevKeepAliveUrl());
        // Stores the updated URL set for the device in the cache.
        MainApplication.getApplication().getDeviceCache().setDeviceUrlTable(camera);

        // gatewayUrl changes only when the copied value is non-empty. Otherwise the previous value
        // is kept, and the online poll keeps waiting.
        if (!TextUtils.isEmpty(camera.getGatewayUrl())) {
            gatewayUrl = camera.getGatewayUrl();
        }
    }

    /**
     * Asks for the URL info of the current deviceId only. Whatever the response, MSG_ONLINE is
     * posted again after 5 seconds.
     */
    private void getCameraUrl() {
        JSONObject data = new JSONObject();
        try {
            JSONArray devices = new JSONArray();
            JSONObject devicesObj = new JSONObject();
            devicesObj.put("deviceId", deviceId);
            devices.put(devicesObj);
            data.put("devices", devices);
        } catch (JSONException ignored) {
        }

        AppConfig.appHelper.getClass();
        PostRequest<ResponseBean<DeviceUrlBean>> request = HttpClients.newPostRequest(ApiConstant.URL_GET_DEVICE_URL_INFO, true);
        request.tag(this).upJson(getReqBody(data, null)).execute(new JsonCallback<ResponseBean<DeviceUrlBean>>() {
            @Override
            public void onSuccess(HttpResult<ResponseBean<DeviceUrlBean>> response) {
                ResponseBean<DeviceUrlBean> body = response.value;
                if (body.isSuccess()) {
                    DeviceUrlBean result = body.result;
                    List<DeviceUrlBean.UrlInfo> devices = result.devices;
                    if (devices == null || devices.size() == 0) {
                        checkHandler.removeMessages(MSG_ONLINE);
                        checkHandler.sendEmptyMessageDelayed(MSG_ONLINE, 5000);
                        return;
                    }

                    // If the response lists several entries, the last one's gatewayUrl wins. With
                    // the single device requested, that is the device's own URL.
                    for (DeviceUrlBean.UrlInfo deviceUrlBean : result.devices) {
                        gatewayUrl = deviceUrlBean.gatewayUrl;
                    }
                }


                checkHandler.removeMessages(MSG_ONLINE);
                checkHandler.sendEmptyMessageDelayed(MSG_ONLINE, 5000);
            }

            @Override
            public void onError(HttpResult<ResponseBean<DeviceUrlBean>> response) {
                super.onError(response);
                checkHandler.removeMessages(MSG_ONLINE);
                checkHandler.sendEmptyMessageDelayed(MSG_ONLINE, 5000);
            }
        });
    }

    /**
     * Posts the current device to the gateway's device-info endpoint. It succeeds once the first
     * returned entry reports onlineStatus "2"; otherwise it retries every 5 seconds.
     */
    private void getOnlineStatus() {
        if (TextUtils.isEmpty(gatewayUrl)) {
            checkHandler.removeMessages(MSG_ONLINE);
            checkHandler.sendEmptyMessageDelayed(MSG_ONLINE, 5000);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray devicesArray = new JSONArray();
            JSONObject devices = new JSONObject();
            devices.put("did", deviceId);
            JSONArray scopesArray = new JSONArray();
            devices.put("scopes", scopesArray);
            devices.put("isShare", false);
            // Used when checkStatus did not supply a type, for example when isBind is false.
            if (deviceType == null) {
                deviceType = "8";
            }
            devices.put("deviceType", deviceType);
            devicesArray.put(devices);
            jsonObject.put("devices", devicesArray);
        } catch (JSONException ignored) {
        }

        AppConfig.appHelper.getClass();
        PostRequest<ResponseBean<DevicesInfosBean>> request = HttpClients.newPostRequest(gatewayUrl + ApiConstant.URL_CAM_GW_GET_DEVICE_INFO, true);
        request.tag(this).upJson(getReqBody(jsonObject, null)).execute(new JsonCallback<ResponseBean<DevicesInfosBean>>() {
            @Override
            public void onSuccess(HttpResult<ResponseBean<DevicesInfosBean>> response) {
                ResponseBean<DevicesInfosBean> body = response.value;
                if (body.isSuccess()) {
                    DevicesInfosBean result = body.result;
                    List<DevicesInfosBean.DeviceInfoBean> infos = result.infos;
                    if (infos != null && infos.size() > 0) {
                        // Only the first info entry is checked.
                        if (result.infos.get(0).info.base != null && result.infos.get(0).info.base.onlineStatus.equals("2")) {
                            checkHandler.removeMessages(MSG_ONLINE);

                            doSuccess();
                            return;
                        }
                    }
                }

                checkHandler.removeMessages(MSG_ONLINE);
                checkHandler.sendEmptyMessageDelayed(MSG_ONLINE, 5000);
            }

            @Override
            public void onError(HttpResult<ResponseBean<DevicesInfosBean>> response) {
                super.onError(response);
                checkHandler.removeMessages(MSG_ONLINE);
                checkHandler.sendEmptyMessageDelayed(MSG_ONLINE, 5000);
            }
        });
    }

    /**
     * The same gateway poll as getOnlineStatus, but driven by DEVICE_ID_GET and with "3" as the
     * default deviceType.
     */
    private void getOnlineStatusForBattery() {
        // Without a gateway URL, it skips the request and retries this same step in 5 seconds.
        if (TextUtils.isEmpty(gatewayUrl)) {
            checkHandler.removeMessages(DEVICE_LIST);
            checkHandler.sendEmptyMessageDelayed(DEVICE_ID_GET, 5000);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray devicesArray = new JSONArray();
            JSONObject devices = new JSONObject();
            devices.put("did", deviceId);
            JSONArray scopesArray = new JSONArray();
            devices.put("scopes", scopesArray);
            devices.put("isShare", false);
            if (deviceType == null) {
                deviceType = "3";
            }
            devices.put("deviceType", deviceType);
            devicesArray.put(devices);
            jsonObject.put("devices", devicesArray);
        } catch (JSONException ignored) {
        }

        AppConfig.appHelper.getClass();
        PostRequest<ResponseBean<DevicesInfosBean>> request = HttpClients.newPostRequest(gatewayUrl + ApiConstant.URL_CAM_GW_GET_DEVICE_INFO, true);
        request.tag(this).upJson(getReqBody(jsonObject, null)).execute(new JsonCallback<ResponseBean<DevicesInfosBean>>() {
            @Override
            public void onSuccess(HttpResult<ResponseBean<DevicesInfosBean>> response) {
                ResponseBean<DevicesInfosBean> body = response.value;
                if (body.isSuccess()) {
                    DevicesInfosBean result = body.result;
                    List<DevicesInfosBean.DeviceInfoBean> infos = result.infos;
                    if (infos != null && infos.size() > 0) {
                        if (result.infos.get(0).info.base != null && result.infos.get(0).info.base.onlineStatus.equals("2")) {
                            checkHandler.removeMessages(DEVICE_ID_GET);

                            doSuccess();
                            return;
                        }
                    }
                }

                checkHandler.removeMessages(DEVICE_ID_GET);
                checkHandler.sendEmptyMessageDelayed(DEVICE_ID_GET, 5000);
            }

            @Override
            public void onError(HttpResult<ResponseBean<DevicesInfosBean>> response) {
                super.onError(response);
                checkHandler.removeMessages(DEVICE_ID_GET);
                checkHandler.sendEmptyMessageDelayed(DEVICE_ID_GET, 5000);
            }
        });
    }

    /**
     * Wraps the data under "data" with a "meta" block holding the locale and time zone, plus
     * deviceId only when one is given. Both callers pass null, so deviceId is left out. It returns
     * null if a JSON put fails.
     */
    private JSONObject getReqBody(JSONObject object, String deviceId) {
        try {
            JSONObject metaJson = new JSONObject();
            metaJson.put("locale", LanguageUtils.getLanguageCode());
            metaJson.put("localtz", MainApplication.getApplication().getMainLocalInfo().timeZone);
            if (!TextUtils.isEmpty(deviceId)) {
                metaJson.put("deviceId", deviceId);
            }
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("meta", metaJson);
            jsonBody.put("data", object);
            return jsonBody;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Passes the current deviceId, which in non-type-12 flows may already be the found device
     * rather than the channel. finish keeps the user from returning to this screen.
     */
    private void intoFailActivity() {
        Intent intent = new Intent(AddWaitConnectionActivity.this, AddDeviceFailActivity.class);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
        finish();
    }

    /**
     * Serves as a Handler.Callback. Returning false marks the message as not handled, so the plain
     * Handler's own empty handleMessage also runs.
     */
    private boolean handleWaitTimeout(Message msg) {
        Intent intent = new Intent(this, AddSuccessfullyActivity.class);
        startActivity(intent);

        return false;
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    /**
     * Cancelling the countdown stops onFinish from opening the fail screen after this activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * The cache must already hold the gateway camera with a non-null slaves list. The first
     * device-list poll runs 10 seconds later.
     */
    private void saveDeviceIds() {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        List<String> slaves = camera.slaves;
        deviceIds.addAll(slaves);
        WLog.i("----saveDeviceIds---gateway: -" + deviceId + "  ---slaves:" + deviceIds.size());
        checkHandler.sendEmptyMessageDelayed(DEVICE_LIST, 10000);
    }

    /**
     * Counts down from time in 1-second ticks and shows the whole seconds left. For example,
     * 59,400 ms remaining divided by 1000 displays 59.
     */
    private void upDateTime(long time) {
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mUpTime.setText(String.format(getResources().getString(R.string.add_seconds_left), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Clears the pending polls before the fail screen opens.
                checkHandler.removeMessages(MSG_CHECK);
                checkHandler.removeMessages(MSG_ONLINE);
                checkHandler.removeMessages(DEVICE_LIST);

                intoFailActivity();
            }
        };
        countDownTimer.start();
    }

    private void waitTimeToNext() {
        // Handler(Callback) binds to the calling thread's looper, and handleWaitTimeout runs 3
        // seconds after this call.
        Handler handler = new Handler(this::handleWaitTimeout);
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Target of app.obvaria.ui.MessageDispatcher.
     */
    public static boolean handleWaitTimeout(AddWaitConnectionActivity activity, Message msg) {
        return activity.handleWaitTimeout(msg);
    }
}
