/*
 * Shows the settings screen for one cached device, chosen by the deviceId extra, and sends taps to
 * the name, info, maintenance, network and unbind flows. initData reads the extras and loads the
 * Camera from the application's device cache, finishing the screen with an error when none is
 * found. onResume then refreshes the name, update dot, delete button and greyed tips from that
 * Camera. Taps pass through onViewClick, guarded by a TimeLock, to other activities or to the
 * bottom delete dialog. Confirming that dialog picks one of three removal paths: unbinding a sub
 * device from its master, syncing a gateway through DelegatingDeviceManager, or unbinding the
 * device directly.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.Gateway;

import java.util.Arrays;
import java.util.List;

import app.http.response.ApiError;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceWifiSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingInfoActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingNameActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.MaintenanceActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.event.DeviceDeleteEvent;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.tools.TimeLock;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

/**
 * 电池设备（ring、网关等）的基础设置界面
 */
public class BatteryBaseSettingActivity extends BaseTittleActivity {

    /**
     * Created on the first delete tap and reused afterwards, so its title and hint reflect the
     * camera's type at that first tap only.
     */
    private CommonBottomDialog deleteDialog;

    @BindView(R.id.item_network_setting)
    RelativeLayout mItemNetworkSetting;
    @BindView(R.id.item_maintenance)
    RelativeLayout mItemMaintenance;
    @BindView(R.id.item_info)
    RelativeLayout mItemInfo;


    @BindView(R.id.item_delete)
    Button item_delete;

    @BindView(R.id.tv_fw_info_tips)
    TextView item_info_tips;

    @BindView(R.id.tv_wakeup_tips)
    TextView item_maintenance_tips;

    @BindView(R.id.item_name_tips)
    TextView mNameTips;
    @BindView(R.id.item_network_setting_name)
    TextView mItemNetworkSettingName;
    @BindView(R.id.critical_dot_setting)
    View mViewDot;
    @BindView(R.id.camera_name)
    TextView mCameraName;

    /**
     * Comes from the "deviceId" extra and is the key for the device cache lookup, the child
     * screens and the unbind requests.
     */
    private String deviceId;
    private CommonDialog dialog;
    private DeviceApiUnit deviceApiUnit;

    /**
     * Tag that pairs progressDialogManager.showDialog with its dimissDialog calls in doDelete and
     * doDeleteSub.
     */
    public static String LOADING = "LOADING";
    /**
     * While locked, onViewClick returns at once, so rapid repeat taps on the rows are dropped.
     */
    private TimeLock lock = new TimeLock();

    private Camera camera;
    /**
     * Set either in doDeleteSub from the camera's master or in the dialog's confirm; removeGateway
     * reads it, so one of those must assign it first.
     */
    private Gateway gateway;

    private boolean wakeup;

    /**
     * The extra keys "deviceId" and "wakeup" must match the keys initData reads back.
     */
    public static void start(Context context, String deviceId, boolean wakeup) {
        Intent intent = new Intent(context, BatteryBaseSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("wakeup", wakeup);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_base_setting;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            wakeup = getIntent().getBooleanExtra("wakeup", false);
            // The Camera comes from the shared device cache, so later status changes made there by
            // other code are seen by this instance.
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        }
        // Every later method dereferences camera without a null check, so an empty id or a cache
        // miss must end the screen here, before any view is filled.
        if (TextUtils.isEmpty(deviceId) || camera == null) {
            MessageUtil.single(R.string.common_error);
            finish();
            return;
        }
        // The network row exists only for single cameras; for other devices its label is never set
        // below.
        mItemNetworkSetting.setVisibility(camera.isSingleCamera() ? View.VISIBLE : View.GONE);
        deviceApiUnit = new DeviceApiUnit(this);
        if (camera.isSingleCamera()) {
            // For an online single camera the link type is lowercased before comparing, so "WIFI"
            // shows the SSID and "ETH" shows the set_wire label; any other type leaves the label
            // unchanged, and an offline camera clears it.
            if (camera.isOnline()) {
                if (camera.networkConfig != null) {
                    String linkType = camera.networkConfig.netLinkType;
                    if (TextUtils.equals(linkType.toLowerCase(), "wifi")) {
                        mItemNetworkSettingName.setText(camera.networkConfig.ssid);
                    } else if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "eth")) {
                        mItemNetworkSettingName.setText(R.string.set_wire);
                    }
                }
            } else {
                mItemNetworkSettingName.setText("");
            }
        }
        mNameTips.setText(getString(R.string.home_lock_setting_name_title));
    }

    @Override
    public void initView() {
        // Binds the @BindView fields and the @OnClick handler to this activity's views before the
        // base class setup and toolbar calls run.
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setLeftImg(R.drawable.icon_back);
        getToolbar().setTittle(R.string.set_setting);
    }

    @Override
    public void onResume() {
        // Runs on every resume, including returns from the rename or info screens, so the header
        // reflects the current cached Camera.
        super.onResume();
        upDataToView();
    }

    private void upDataToView() {
        // Falls back to the raw deviceId when the name is empty; for a gateway the text is
        // replaced again below with the common_ring string.
        if (!TextUtils.isEmpty(camera.getCameraName())) {
            mCameraName.setText(camera.getCameraName());
        } else {
            mCameraName.setText(camera.deviceId);
        }

        // The dot next to the firmware item is shown only while the camera reports a newer
        // firmware version.
        if (camera.hasFwNewVersion()){
            mViewDot.setVisibility(View.VISIBLE);
        }else {
            mViewDot.setVisibility(View.GONE);
        }
        // Only gateways and rings get the delete button; for every other device it is hidden.
        if (camera.isGateway() || camera.isRing()) {
            item_delete.setVisibility(View.VISIBLE);
            if (camera.isGateway()) {
                mCameraName.setText(R.string.common_ring);
            }
        } else {
            item_delete.setVisibility(View.GONE);
        }
        // Gateways get the greyed tip colours even when online, the same as an offline device.
        if (camera.isOffline() || camera.isGateway()) {
            cameraIsOffline();
        }
    }


    /**
     * Greys the info and name tips with the third-level text colour; the maintenance tip is greyed
     * only for rings.
     */
    private void cameraIsOffline() {
        if (camera.isRing()) {
            item_maintenance_tips.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
        }
        item_info_tips.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
        mNameTips.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
    }

    /**
     * Handles all five rows, and the lock taken below is held across every branch, including the
     * early returns.
     */
    @OnClick({R.id.item_network_setting, R.id.item_name,R.id.item_delete, R.id.item_info, R.id.item_maintenance})
    public void onViewClick(View v) {
        if (lock.isLock()) {
            return;
        }
        lock.lock();
        int id = v.getId();
        // Opens the delete dialog but does not return; for a non-gateway, none of the id checks
        // below match item_delete, so nothing else runs.
        if (v.getId() == R.id.item_delete) {
                showBottonDialog();
        }
        // For a gateway only the delete row acts, so taps on name, info, maintenance or network
        // stop here.
        if (camera.isGateway()) {
            return;
        }
        if (id == R.id.item_name) {
            // Renaming and device info are both blocked while the camera is offline, with no
            // message shown.
            if (camera.isOffline()) {
                return;
            }
            DeviceSettingNameActivity.start(BatteryBaseSettingActivity.this, deviceId, mCameraName.getText().toString());
        } else if (id == R.id.item_info) {
            if (camera.isOffline()) {
                return;
            }
            DeviceSettingInfoActivity.start(BatteryBaseSettingActivity.this, deviceId);
        } else if (id == R.id.item_maintenance) {
//            ring 离线的时候，不允许进入
            if(camera.isRing()&&camera.isOffline()){
                return;
            }
            // Non-ring devices reach maintenance even when offline; only an offline ring is
            // stopped above.
            MaintenanceActivity.start(BatteryBaseSettingActivity.this, deviceId);
        } else if (id == R.id.item_network_setting) {
            // Doorbells open AddDeviceCameraSettingActivity with 2, deviceType 1 chooses between
            // the Wi-Fi setting screen and startNetworkConfig, and every other type opens
            // AddDeviceCameraSettingActivity with 15.
            if (camera.isDoorbell()) {
                AddDeviceCameraSettingActivity.start(BatteryBaseSettingActivity.this, deviceId, 2, false);
            } else if (camera.deviceType == 1){
                // The Wi-Fi setting screen is chosen only when the camera is wired ("eth") and
                // isWifiOnline holds; otherwise the flow goes through startNetworkConfig.
                if (isWifiOnline() && camera.networkConfig != null && TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "eth")) {
                    int deviceType = getDeviceType(camera.prodName, camera.deviceMode);
                    AddDeviceWifiSettingActivity.start(this, deviceId,deviceType, false, true);
                } else {
                    startNetworkConfig();
                }

            }else {
                AddDeviceCameraSettingActivity.start(BatteryBaseSettingActivity.this, deviceId, 15, false);

            }
        }
    }

    /**
     * True only when the id is set, the camera is online and its capability has wlanOnlineSet
     * equal to 1; a missing id, camera or capability gives false.
     */
    private boolean isWifiOnline() {
        if (deviceId == null) {
            return false;
        }
        if (camera != null && camera.isOnline()) {
            CapabilityBean capabilityBean = camera.capability;
            return capabilityBean != null && capabilityBean.wlanOnlineSet == 1;
        } else {
            return false;
        }
    }

    /**
     * 获取设备和网络信息
     */
    private void getCameraInfo() {
        deviceApiUnit.getDeviceInfo(camera.getGatewayUrl(), Arrays.asList(deviceId), new OkgoCommonListener<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean oj) {
                camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if (camera.onlineStatus == 2) {
                    camera.onlineStatus = 1;
                }
                setChiledDeviceStatus();
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
            }

            @Override
            public void onFail(int err, String msg) {
                //刷新失败，通知主界面刷新
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
            }
        });
    }

    /**
     * 更新子设备状态
     */
    private void setChiledDeviceStatus() {
        // 如果是网关，更新其子设备的在线状态
        if (camera.deviceType == 8) {
            List<Camera> deviceList = application.getDeviceCache().getDevices();
            for (Camera camera : deviceList) {
                if (camera.master.equals(deviceId)) {
                    camera.onlineStatus = 1;
                    EventBus.getDefault().post(new DeviceRefreshEvent(camera.deviceId));
                }
            }
        }
    }

    /**
     * delete this device
     */
    private void doDelete() {
        // The device's own type is sent with the unbind request; on success a DeviceDeleteEvent is
        // handed to EventBus.getDefault().post and the application finishes its activities, while a failure
        // shows the server message in a snackbar and keeps the screen.
        progressDialogManager.showDialog(LOADING, this);
        deviceApiUnit.unBind(deviceId, camera.deviceType,null, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                progressDialogManager.dimissDialog(LOADING, 0);
                EventBus.getDefault().post(new DeviceDeleteEvent(deviceId));
                application.finishActivities();
            }

            @Override
            public void onFail(int err, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.snackbar(getContentView(), msg);
            }
        });
    }

    private void sureDeleteDialog(){
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.view(R.layout.dialog_gateway_delete);
        dialog = builder.width(327)
                .addViewOnclickListener(R.id.dialog_close, dialogClickListener)
                .addViewOnclickListener(R.id.btn_cancel, dialogClickListener)
                .addViewOnclickListener(R.id.btn_formatting, dialogClickListener).build();
        dialog.show();
    }
    /**
     * delete this sub device
     */
    private void doDeleteSub() {
        progressDialogManager.showDialog(LOADING, this);
        // The gateway is looked up only when the camera is a multiple camera with a non-empty
        // master, using the camera's deviceType converted by DeviceType.valueFrom.
        if (camera.isMultipleCamera() && !TextUtils.isEmpty(camera.master)) {
            gateway = (Gateway) DelegatingDeviceManager.getInstance().findDevice(DeviceType.valueFrom(camera.deviceType), camera.master);
        }
        // The sub device is unbound from its master id; on success, removeGateway runs only if the
        // lookup above found a gateway, otherwise the screen stays open after the delete event.
        deviceApiUnit.unBindSub(camera.master, deviceId, "", new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                progressDialogManager.dimissDialog(LOADING, 0);
                EventBus.getDefault().post(new DeviceDeleteEvent(deviceId));
                if (gateway != null) {
                    removeGateway();
                }
            }

            @Override
            public void onFail(int err, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.snackbar(getContentView(), msg);
            }
        });
    }

    /**
     * 显示底部对话框
     */
    private void showBottonDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CommonBottomDialog(this);
            // The title is picked from the deviceType value: 8 gives set_delete_the_gateway, 16
            // the doorbell text, 6 the ring text and any other value the generic text; for
            // example, deviceType 6 shows set_unbin_ring_confirm.
            deleteDialog.setTittle(camera.deviceType == 8 ?  getString(R.string.set_delete_the_gateway) :
                    (camera.deviceType == 16 ?
                            getResources().getString(R.string.set_unbin_doorbell_confirm) :
                            (camera.deviceType == 6 ?
                                    getResources().getString(R.string.set_unbin_ring_confirm) :
                                    getResources().getString(R.string.set_unbind_confirm))));
            // The hint has only two variants, doorbell or generic, whatever the title shows.
            deleteDialog.setHint(camera.isDoorbell() ? getResources().getString(R.string.set_unbind_doorbell_confirm_detail) : getResources().getString(R.string.set_unbind_confirm_detail));
            deleteDialog.setConfirmBgRes(R.drawable.shape_red_fill);
            deleteDialog.setCancelBgRes(R.drawable.shape_blue_stroke);
            deleteDialog.setDialogClickListener(new CommonBottomDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    // The order of checks matters: a device reporting isMultipleCamera takes the
                    // sub device path even if isGateway would also hold.
                    if (camera.isMultipleCamera()) {
                        doDeleteSub();
                    } else if (camera.isGateway()) {
                        // A gateway already found by an earlier doDeleteSub is reused rather than
                        // looked up again by deviceId.
                        if (gateway == null) {
                            gateway = DelegatingDeviceManager.getInstance().getGateway(camera.deviceId);
                        }
                        removeGateway();
                    } else {
                        doDelete();
                    }
                }
            });
        }
        deleteDialog.show();
    }

    /**
     * 删除网关
     */
    private void removeGateway() {
        // Syncs the gateway by its type and id; on success it removes that id from the
        // application's device cache before finishing the activities, so screens opened later no
        // longer find it, while a failure shows the error in a snackbar anchored on mViewDot.
        DelegatingDeviceManager.getInstance().syncDevice(gateway.getType(), gateway.getDeviceID(), new Callback2<Void, ApiError>() {
            @Override
            public void onSucc(Void info) {
                MainApplication.getApplication().getDeviceCache().remove(gateway.getDeviceID());
                progressDialogManager.dimissDialog(TAG, -1);
                MainApplication.getApplication().finishActivities();
            }

            @Override
            public void onFail(ApiError error) {
                progressDialogManager.dimissDialog(TAG, -1);
                MessageUtil.snackbar(mViewDot, error.message);
            }
        });
    }

    private View.OnClickListener dialogClickListener = this::handleDialogClick;
    private void handleDialogClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_close || id == R.id.btn_cancel) {
            dialog.dismiss();
        } else if (id == R.id.btn_formatting) {
            dialog.dismiss();
            doDelete();
        }
    }

    /**
     * 配网
     */
    private void startNetworkConfig() {
        String[] networkConfigStrings;
        // The camera's own comma-separated networkConfig string is used first; only when it is
        // missing or empty is the capability looked up in the cache by deviceMode, and a missing
        // capability or config array reports common_error.
        if (camera.capability == null || TextUtils.isEmpty(camera.capability.networkConfig)) {
            CapabilityBean capability = MainApplication.getApplication().getCapabilityCache().getCapability(camera.deviceMode);
            if (capability != null) {
                networkConfigStrings = capability.getNetworkConfigs();
            } else {
                //没请求到capability报配网异常
                MessageUtil.snackbar(getContentView(), R.string.common_error);
                return;
            }
            if (networkConfigStrings == null) {
                MessageUtil.snackbar(getContentView(), R.string.common_error);
                return;
            }
            // On the cached path exactly two entries give startBind(2), while a single "qr" gives
            // 0 and a single "eth" gives 1; any other count or value starts nothing.
            if (networkConfigStrings.length == 2) {
                startBind(2);
            } else if (networkConfigStrings.length == 1) {
                if (TextUtils.equals(networkConfigStrings[0], "qr")) {
                    startBind(0);
                } else if (TextUtils.equals(networkConfigStrings[0], "eth")) {
                    startBind(1);
                }
            }
        } else {
            // On the camera's own path any count other than one gives startBind(2); for example
            // "qr,eth" splits to a length of 2, and a lone "qr" gives startBind(0).
            networkConfigStrings = camera.capability.networkConfig.split(",");
            if (networkConfigStrings.length != 1) {
                startBind(2);
            } else {
                if (TextUtils.equals(networkConfigStrings[0], "qr")) {
                    startBind(0);
                } else if (TextUtils.equals(networkConfigStrings[0], "eth")) {
                    startBind(1);
                }
            }
        }
    }

    private void startBind(int bindWay) {
        String prodName = camera.prodName;
        String deviceMode = camera.deviceMode;
        AddDeviceCameraSettingActivity.start(this, deviceId, 1, false);
    }

    private int getDeviceType(String prodName, String deviceMode) {
        if (TextUtils.isEmpty(prodName)) {
            deviceMode.startsWith("K");
            return 1;
        }
        TextUtils.equals(prodName.toUpperCase(), "Q6");
        return 1;
    }

}
