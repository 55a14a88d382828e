/*
 * Runs the last step of adding a device: the user confirms a name, which is prefilled with the
 * device id, or taps the home icon to skip renaming. The device is then located in the account's
 * device list and cached as a Camera, and its gateway URL is resolved. For type 12 the URL comes
 * from a URL lookup. For any other type it is copied from the cached camera for channelId. Device
 * info is then requested, the device is optionally renamed, and a bind-success or refresh event
 * goes to EventBus.getDefault(). The LOADING dialog stays open through this callback chain, and each branch that
 * ends the chain closes it.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.netconfig.HttpClients;
import app.netcallback.JsonCallback;
import app.net2.HttpResult;

import com.elrifen.home.core.net.okgo.request.PostRequest;
import com.elrifen.home.model.ResponseBean;
import com.elrifen.home.util.LanguageUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.device.ConDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceGeneralsBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;
import net.jalvinex.wansviewplus.support.event.BindGatewayEvent;
import net.jalvinex.wansviewplus.support.event.DeviceBindSuccessEvent;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSuccessfullyActivity extends BaseTittleActivity {
    @BindView(R.id.btn_ok)
    Button mOk;
    @BindView(R.id.et_name)
    MaterialEditText mNameEdiText;
    @BindView(R.id.iv_success)
    ImageView mImage;

    private UserApiUnit userApiUnit;
    private String deviceId;
    private String channelId;
    /**
     * Picks the event sent at every exit: DeviceBindSuccessEvent when true, DeviceRefreshEvent
     * otherwise.
     */
    private boolean isBind;
    /**
     * Read from the intent and defaults to 12 when absent. A value of 12 selects getCameraUrl; any
     * other value selects getBatterCameraUrl, and 14 also swaps the hint and image.
     */
    private int type;
    /**
     * Filled only by the sticky BindGatewayEvent handler. After a successful rename it decides
     * between pair mode and finishing.
     */
    private boolean isBindChild = false;
    private int childType;
    /**
     * Set to true by the OK button and false by the home icon before each getDeviceList.
     * getCameraInfo reads it to decide whether to rename.
     */
    private boolean changeName = true;
    /**
     * Assigned from the device cache in getCameraUrl or getBatterCameraUrl, always before
     * getCameraInfo. changeName dereferences it, so renaming depends on that order.
     */
    private Camera camera;
    /**
     * Key of the progress dialog opened in getDeviceList and closed by whichever callback ends the
     * chain.
     */
    private static String LOADING = "LOADING";
    private DeviceApiUnit deviceApiUnit;
    /**
     * These static helpers let the anonymous callbacks below read or write one field, or call one
     * private method, through the outer instance.
     */
    private static Camera getCamera(AddSuccessfullyActivity addSuccessfullyActivity) {
        return addSuccessfullyActivity.camera;
    }

    private static boolean isChangeName(AddSuccessfullyActivity addSuccessfullyActivity) {
        return addSuccessfullyActivity.changeName;
    }

    private static int getChildType(AddSuccessfullyActivity addSuccessfullyActivity) {
        return addSuccessfullyActivity.childType;
    }

    private static DeviceApiUnit getDeviceApiUnit(AddSuccessfullyActivity addSuccessfullyActivity) {
        return addSuccessfullyActivity.deviceApiUnit;
    }

    private static String getDeviceId(AddSuccessfullyActivity addSuccessfullyActivity) {
        return addSuccessfullyActivity.deviceId;
    }

    private static boolean isBind(AddSuccessfullyActivity addSuccessfullyActivity) {
        return addSuccessfullyActivity.isBind;
    }

    private static boolean isBindChild2(AddSuccessfullyActivity addSuccessfullyActivity) {
        return addSuccessfullyActivity.isBindChild;
    }

    private static int getType(AddSuccessfullyActivity addSuccessfullyActivity) {
        return addSuccessfullyActivity.type;
    }

    private static UserApiUnit getUserApiUnit(AddSuccessfullyActivity addSuccessfullyActivity) {
        return addSuccessfullyActivity.userApiUnit;
    }

    private static void setCamera(AddSuccessfullyActivity addSuccessfullyActivity, Camera camera) {
        addSuccessfullyActivity.camera = camera;
    }

    private static void doChangeName(AddSuccessfullyActivity addSuccessfullyActivity) {
        addSuccessfullyActivity.changeName();
    }

    private static void hideWaitDialog(AddSuccessfullyActivity addSuccessfullyActivity) {
        addSuccessfullyActivity.dissmissDialog();
    }

    private static void loadBatteryCameraUrl(AddSuccessfullyActivity addSuccessfullyActivity) {
        addSuccessfullyActivity.getBatterCameraUrl();
    }

    private static void requestCameraInfo(AddSuccessfullyActivity addSuccessfullyActivity, String str) {
        addSuccessfullyActivity.getCameraInfo(str);
    }

    private static void requestCameraUrl(AddSuccessfullyActivity addSuccessfullyActivity) {
        addSuccessfullyActivity.getCameraUrl();
    }

    private static void startPairMode(AddSuccessfullyActivity addSuccessfullyActivity, String str) {
        addSuccessfullyActivity.pairMode(str);
    }

    /**
     * Launches without a channelId, so channelId reads as null in initData. Only the overload
     * below supplies the channelId that getBatterCameraUrl looks up.
     */
    public static void start(Context context, String deviceId, boolean isBind, int type) {
        Intent intent = new Intent(context, AddSuccessfullyActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * channelId names the cached camera whose URLs getBatterCameraUrl copies onto the new device.
     */
    public static void start(Context context, String channelId, String deviceId, boolean isBind, int type) {
        Intent intent = new Intent(context, AddSuccessfullyActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        intent.putExtra("channelId", channelId);
        context.startActivity(intent);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_successfully_added_gateway;
    }

    /**
     * Reads the launch extras and prefills the name field. Example: deviceId "ABC123" fills the
     * field and puts the cursor at position 6, after the last character. An empty or missing id
     * leaves the field blank.
     */
    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            this.deviceId = getIntent().getStringExtra("deviceId");
            this.isBind = getIntent().getBooleanExtra("isBind", false);
            this.type = getIntent().getIntExtra("type", 12);
            this.channelId = getIntent().getStringExtra("channelId");
        }
        if (!TextUtils.isEmpty(this.deviceId)) {
            this.mNameEdiText.setText(this.deviceId);
            this.mNameEdiText.setSelection(this.deviceId.length());
        }
        if (this.type == 14) {
            this.mNameEdiText.setHint(R.string.add_name_camera);
            this.mImage.setImageResource(R.mipmap.ic_pair_success_b1);
        }
        // Both API units are created here and reused by every request in the chain.
        this.userApiUnit = new UserApiUnit(this);
        this.deviceApiUnit = new DeviceApiUnit(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        super.initView();
        // Registers with EventBus.getDefault() so the sticky handler below can receive its event. onDestroy
        // unregisters it with n.
        EventBus.getDefault().register(this);
        getToolbar().setTittle(getResources().getString(R.string.add_success_nav));
        getToolbar().setRightImg(R.mipmap.ic_home, View.VISIBLE);
    }

    /**
     * Copies the child-binding flag and childType, then passes the same event to EventBus.getDefault().removeStickyEvent. A null
     * event changes nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void isBindChild(BindGatewayEvent bindGatewayEvent) {
        if (bindGatewayEvent != null) {
            this.isBindChild = bindGatewayEvent.isBindChild;
            this.childType = bindGatewayEvent.childType;
            EventBus.getDefault().removeStickyEvent(bindGatewayEvent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both buttons start the same chain and differ only in changeName. An empty name on OK shows
     * an error and sends no request; the home icon skips that check.
     */
    @OnClick({R.id.btn_ok, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                this.changeName = true;
                if (TextUtils.isEmpty(this.mNameEdiText.getText().toString())) {
                    this.mNameEdiText.setError(getResources().getString(R.string.add_enter_name));
                    return;
                }
                getDeviceList();
                return;
            case R.id.rl_right:
                this.changeName = false;
                getDeviceList();
                return;
            default:
                return;
        }
    }

    /**
     * Shows LOADING, then posts a body of the form {"meta":{"locale":..,"localtz":..},"data":{}}.
     * A JSONException is swallowed, so the body may be sent partly filled.
     */
    private void getDeviceList() {
        this.progressDialogManager.showDialog(LOADING, this);
        JSONObject body = new JSONObject();
        try {
            JSONObject meta = new JSONObject();
            JSONObject data = new JSONObject();
            meta.put("locale", LanguageUtils.getLanguageCode());
            meta.put("localtz", MainApplication.getApplication().getMainLocalInfo().timeZone);
            body.put("meta", meta);
            body.put("data", data);
        } catch (JSONException e) {
        }
        ((PostRequest) ((PostRequest) HttpClients.newPostRequest(ApiConstant.URL_UAC_GET_DEVICE_LIST_V2, true).tag(this)).upJson(body)).execute(new JsonCallback<ResponseBean<DeviceListBean>>() {
            @Override
            public void onSuccess(HttpResult<ResponseBean<DeviceListBean>> httpResult) {
                ResponseBean responseBean = httpResult.value;
                // Runs only when the response reports success; the other branch ends the chain.
                if (responseBean.isSuccess()) {
                    boolean found = false;
                    DeviceListBean deviceListBean = (DeviceListBean) responseBean.result;
                    List<ConDeviceBean> list = deviceListBean.conDevices;
                    if (list != null) {
                        // For a conDevices entry whose id equals deviceId, the loop scans
                        // devGenerals for the same id. Each matching pair caches a new Camera and
                        // starts the URL step chosen by type, and sets found.
                        for (ConDeviceBean conDeviceBean : list) {
                            if (TextUtils.equals(AddSuccessfullyActivity.this.deviceId, conDeviceBean.deviceId)) {
                                for (DeviceGeneralsBean deviceGeneralsBean : deviceListBean.devGenerals) {
                                    if (TextUtils.equals(AddSuccessfullyActivity.this.deviceId, deviceGeneralsBean.deviceId)) {
                                        MainApplication.getApplication().getDeviceCache().add(new Camera(conDeviceBean, deviceGeneralsBean));
                                        if (AddSuccessfullyActivity.getType(AddSuccessfullyActivity.this) == 12) {
                                            AddSuccessfullyActivity.requestCameraUrl(AddSuccessfullyActivity.this);
                                        } else {
                                            AddSuccessfullyActivity.loadBatteryCameraUrl(AddSuccessfullyActivity.this);
                                        }
                                        found = true;
                                    }
                                }
                            }
                        }
                        // If the device is absent from the list, the chain ends early: the dialog
                        // closes, the event is sent without any rename, and all activities finish.
                        // A null conDevices list skips this block entirely.
                        if (!found) {
                            AddSuccessfullyActivity.this.progressDialogManager.dimissDialog(AddSuccessfullyActivity.LOADING, 0);
                            if (AddSuccessfullyActivity.isBind(AddSuccessfullyActivity.this)) {
                                EventBus.getDefault().post(new DeviceBindSuccessEvent(AddSuccessfullyActivity.getDeviceId(AddSuccessfullyActivity.this)));
                            } else {
                                EventBus.getDefault().post(new DeviceRefreshEvent(AddSuccessfullyActivity.getDeviceId(AddSuccessfullyActivity.this)));
                            }
                            MainApplication.getApplication().finishActivities();
                        }
                    } else {
                        AddSuccessfullyActivity.this.endChain();
                    }
                } else {
                    AddSuccessfullyActivity.this.endChain();
                }
            }

            @Override
            public void onError(HttpResult<ResponseBean<DeviceListBean>> httpResult) {
                super.onError(httpResult);
                AddSuccessfullyActivity.this.progressDialogManager.dimissDialog(AddSuccessfullyActivity.LOADING, 0);
                Snackbar.make(AddSuccessfullyActivity.this.getContentView(), R.string.common_error, Snackbar.LENGTH_SHORT).show();
                if (AddSuccessfullyActivity.isBind(AddSuccessfullyActivity.this)) {
                    EventBus.getDefault().post(new DeviceBindSuccessEvent(AddSuccessfullyActivity.getDeviceId(AddSuccessfullyActivity.this)));
                } else {
                    EventBus.getDefault().post(new DeviceRefreshEvent(AddSuccessfullyActivity.getDeviceId(AddSuccessfullyActivity.this)));
                }
                MainApplication.getApplication().finishActivities();
            }
        });
    }

    /**
     * Looks up URL info for a set holding only deviceId. For each returned entry it stores that
     * device's cached camera. Device info is requested only when the camera exists and gatewayUrl
     * is non-empty.
     */
    private void getCameraUrl() {
        ArrayList deviceIds = new ArrayList();
        deviceIds.add(this.deviceId);
        this.deviceApiUnit.getDeviceUrlInfo(new HashSet(deviceIds), new OkgoCommonListener<List<DeviceUrlBean.UrlInfo>>() {
            @Override
            public void onSuccess(List<DeviceUrlBean.UrlInfo> list) {
                boolean started = false;
                if (list != null && list.size() > 0) {
                    for (DeviceUrlBean.UrlInfo urlInfo : list) {
                        AddSuccessfullyActivity.setCamera(AddSuccessfullyActivity.this, MainApplication.getApplication().getDeviceCache().get(urlInfo.deviceId));
                        if (AddSuccessfullyActivity.getCamera(AddSuccessfullyActivity.this) != null && !TextUtils.isEmpty(urlInfo.gatewayUrl)) {
                            AddSuccessfullyActivity.requestCameraInfo(AddSuccessfullyActivity.this, urlInfo.gatewayUrl);
                            started = true;
                        }
                    }
                }
                if (!started) {
                    AddSuccessfullyActivity.this.endChain();
                }
            }

            // On a failed URL lookup, the server message is shown, the event is sent and the
            // activities finish.
            @Override
            public void onFail(int i, String str) {
                AddSuccessfullyActivity.this.progressDialogManager.dimissDialog(AddSuccessfullyActivity.LOADING, 0);
                MessageUtil.single(str);
                if (AddSuccessfullyActivity.isBind(AddSuccessfullyActivity.this)) {
                    EventBus.getDefault().post(new DeviceBindSuccessEvent(AddSuccessfullyActivity.getDeviceId(AddSuccessfullyActivity.this)));
                } else {
                    EventBus.getDefault().post(new DeviceRefreshEvent(AddSuccessfullyActivity.getDeviceId(AddSuccessfullyActivity.this)));
                }
                MainApplication.getApplication().finishActivities();
            }
        });
    }

    /**
     * Asks the gateway at str for info on deviceId; the returned DevicesInfosBean is not read. On
     * success, changeName either continues into renaming with LOADING still open, or closes the
     * dialog and sends the event. Unlike onFail, that second branch does not call
     * finishActivities.
     */
    private void getCameraInfo(String str) {
        this.deviceApiUnit.getDeviceInfo(str, Arrays.asList(new String[]{this.deviceId}), new OkgoCommonListener<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean devicesInfosBean) {
                if (AddSuccessfullyActivity.isChangeName(AddSuccessfullyActivity.this)) {
                    AddSuccessfullyActivity.doChangeName(AddSuccessfullyActivity.this);
                    return;
                }
                AddSuccessfullyActivity.this.progressDialogManager.dimissDialog(AddSuccessfullyActivity.LOADING, 0);
                if (AddSuccessfullyActivity.isBind(AddSuccessfullyActivity.this)) {
                    EventBus.getDefault().post(new DeviceBindSuccessEvent(AddSuccessfullyActivity.getDeviceId(AddSuccessfullyActivity.this)));
                } else {
                    EventBus.getDefault().post(new DeviceRefreshEvent(AddSuccessfullyActivity.getDeviceId(AddSuccessfullyActivity.this)));
                }
            }

            // On failure, the chain ends the same way as a failed URL lookup, but no message is
            // shown.
            @Override
            public void onFail(int i, String str) {
                AddSuccessfullyActivity.this.progressDialogManager.dimissDialog(AddSuccessfullyActivity.LOADING, 0);
                if (AddSuccessfullyActivity.isBind(AddSuccessfullyActivity.this)) {
                    EventBus.getDefault().post(new DeviceBindSuccessEvent(AddSuccessfullyActivity.getDeviceId(AddSuccessfullyActivity.this)));
                } else {
                    EventBus.getDefault().post(new DeviceRefreshEvent(AddSuccessfullyActivity.getDeviceId(AddSuccessfullyActivity.this)));
                }
                MainApplication.getApplication().finishActivities();
            }
        });
    }

    /**
     * Renames in two places. First it renames on the device through the camera's gateway URL. Only
     * after that succeeds does it rename through setNameUac and request pushSetting "upsert". The
     * name is read once, so later edits to the field do not affect the callbacks.
     */
    private void changeName() {
        final String name = this.mNameEdiText.getText().toString();
        this.deviceApiUnit.setName(this.camera.getGatewayUrl(), this.deviceId, name, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object obj) {
                // The cached camera's alias changes only after the device accepts the name.
                AddSuccessfullyActivity.getCamera(AddSuccessfullyActivity.this).aliasName = name;
                AddSuccessfullyActivity.getDeviceApiUnit(AddSuccessfullyActivity.this).setNameUac(AddSuccessfullyActivity.getDeviceId(AddSuccessfullyActivity.this), name, new OkgoCommonListener<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        AddSuccessfullyActivity.this.progressDialogManager.dimissDialog(AddSuccessfullyActivity.LOADING, 0);
                        if (AddSuccessfullyActivity.isBind(AddSuccessfullyActivity.this)) {
                            EventBus.getDefault().post(new DeviceBindSuccessEvent(AddSuccessfullyActivity.getDeviceId(AddSuccessfullyActivity.this)));
                        } else {
                            EventBus.getDefault().post(new DeviceRefreshEvent(AddSuccessfullyActivity.getDeviceId(AddSuccessfullyActivity.this)));
                        }
                        // The event is sent first. The flow then either enters pair mode for a
                        // child device, using the separate "wait" dialog, or finishes all
                        // activities.
                        if (AddSuccessfullyActivity.isBindChild2(AddSuccessfullyActivity.this)) {
                            AddSuccessfullyActivity.startPairMode(AddSuccessfullyActivity.this, AddSuccessfullyActivity.getDeviceId(AddSuccessfullyActivity.this));
                        } else {
                            MainApplication.getApplication().finishActivities();
                        }
                    }

                    // A failure here closes LOADING and shows the message but keeps the screen
                    // open, so OK can be tapped again to retry the whole chain.
                    @Override
                    public void onFail(int i, String str) {
                        AddSuccessfullyActivity.this.progressDialogManager.dimissDialog(AddSuccessfullyActivity.LOADING, 0);
                        Snackbar.make(AddSuccessfullyActivity.this.getContentView(), str, Snackbar.LENGTH_SHORT).show();
                    }
                });
                // Runs alongside setNameUac, not after it, and ignores both outcomes, so it never
                // affects the dialog or navigation.
                AddSuccessfullyActivity.getUserApiUnit(AddSuccessfullyActivity.this).pushSetting("upsert", AddSuccessfullyActivity.getDeviceId(AddSuccessfullyActivity.this), new OkgoCommonListener<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                    }

                    @Override
                    public void onFail(int i, String str) {
                    }
                });
            }

            // If the device rejects the name, setNameUac and pushSetting are never called.
            @Override
            public void onFail(int i, String str) {
                AddSuccessfullyActivity.this.progressDialogManager.dimissDialog(AddSuccessfullyActivity.LOADING, 0);
                Snackbar.make(AddSuccessfullyActivity.this.getContentView(), str, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * For non-12 types the new device has no URLs of its own. Every gateway, tunnel, storage, EMC,
     * keep-alive and STUN entry is copied from the cached camera for channelId.
     */
    private void getBatterCameraUrl() {
        this.camera = MainApplication.getApplication().getDeviceCache().get(this.deviceId);
        Camera channelCamera = MainApplication.getApplication().getDeviceCache().get(this.channelId);
        this.camera.setGatewayUrl(channelCamera.getGatewayUrl());
        this.camera.setTunnelUrl(channelCamera.getTunnelUrl());
        this.camera.setCloudStorUrl(channelCamera.getCloudStorUrl());
        this.camera.setEmcUrl(channelCamera.getEmcUrl());
        this.camera.setDevCloudStorUrl(channelCamera.getDevCloudStorUrl());
        this.camera.setDevEmcUrl(channelCamera.getDevEmcUrl());
        this.camera.setDevGatewayUrl(channelCamera.getDevGatewayUrl());
        this.camera.setAppKeepAliveUrl(channelCamera.getAppKeepAliveUrl());
        this.camera.setDevKeepAliveUrl(channelCamera.getDevKeepAliveUrl());
        this.camera.setStunServers(channelCamera.getStunServers());
        // The URL table is updated only after all URLs have been copied, so it records the copied
        // values.
        MainApplication.getApplication().getDeviceCache().setDeviceUrlTable(this.camera);
        // An empty copied gateway URL ends the chain here without requesting device info.
        if (!TextUtils.isEmpty(this.camera.getGatewayUrl())) {
            getCameraInfo(this.camera.getGatewayUrl());
        } else {
            endChain();
        }
    }

    private void bindBatteryCamera() {
    }

    private void endChain() {
        this.progressDialogManager.dimissDialog(LOADING, 0);
        if (this.isBind) {
            EventBus.getDefault().post(new DeviceBindSuccessEvent(this.deviceId));
        } else {
            EventBus.getDefault().post(new DeviceRefreshEvent(this.deviceId));
        }
        MainApplication.getApplication().finishActivities();
    }

    /**
     * Uses the shared ProgressDialogManager with key "wait", not LOADING. Only the exact reply
     * "success" opens AddBCameraActivity with deviceId, true and childType; any other reply shows
     * the generic error.
     */
    private void pairMode(final String deviceId) {
        showDialog();
        new DeviceApiUnit(this).pairtMode(deviceId, new OkgoCommonListener<String>() {
            @Override
            public void onSuccess(String str) {
                AddSuccessfullyActivity.hideWaitDialog(AddSuccessfullyActivity.this);
                if (str.equals("success")) {
                    AddBCameraActivity.start(AddSuccessfullyActivity.this, deviceId, true, AddSuccessfullyActivity.getChildType(AddSuccessfullyActivity.this));
                } else {
                    MessageUtil.show(AddSuccessfullyActivity.this.getString(R.string.common_error));
                }
            }

            // Shows the failure message and closes the "wait" dialog, leaving this screen open.
            @Override
            public void onFail(int i, String str) {
                MessageUtil.show(str);
                AddSuccessfullyActivity.hideWaitDialog(AddSuccessfullyActivity.this);
            }
        });
    }

    private void showDialog() {
        ProgressDialogManager.getDialogManager().showDialog("wait", this);
    }

    /**
     * Looks the "wait" dialog up by key and dismisses it only if one exists, so calling this with
     * no dialog shown is harmless.
     */
    private void dissmissDialog() {
        ProgressDialogManager dialogManager = ProgressDialogManager.getDialogManager();
        if (dialogManager.getDialog("wait") != null) {
            dialogManager.getDialog("wait").dismiss();
        }
    }
}
