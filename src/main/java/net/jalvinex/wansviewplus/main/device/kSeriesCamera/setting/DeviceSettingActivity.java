/*
 * Shows a camera's settings menu. It reads a device id from the launching intent and looks up the
 * matching Camera in the application device cache. On every resume it fills the rows from that
 * cached object's config fields and from the capability cache. Clicking a row opens the matching
 * sub-screen with the device id. The storage row also runs a card-format flow: a confirm dialog
 * sends a format request, then Handler messages keep re-fetching device info and updating the
 * storage label until the card status leaves the formatting value. The camera field is shared by
 * all of this and is swapped for a fresh cache entry on each refresh.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import androidx.core.content.ContextCompat;
import app.prisavio.CommonUtils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.home.model.DeviceType;

import java.util.ArrayList;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatteryBaseSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceWifiSettingActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatterySettingAlertActivity;
import com.elrifen.home.ui.gateway.GatewayTFCardActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class DeviceSettingActivity extends BaseTittleActivity {

    public static String LOADING = "LOADING";

    private RelativeLayout nameLayout;
    private RelativeLayout infoLayout;
    private RelativeLayout networkLayout;
    private RelativeLayout alertLayout;
    private RelativeLayout imageLayout;
    private RelativeLayout timezoneLayout;
    /**
     * Not registered in initListener; it gets its click listener only in onResume, and only when a
     * card is present.
     */
    private RelativeLayout tfLayout;
    private RelativeLayout maintenanceLayout;
    private RelativeLayout inviteLayout;
    private RelativeLayout onIfLayout;
    private RelativeLayout hibernateLayout;
    private ConstraintLayout lyt_dev_setting_basic;

    private TextView nameTextView;
    private TextView networkTextView;
    private TextView timezoneTextView;
    private TextView tv_alert_state;
    private TextView tv_on_off_state;
    private View view_dot;
    private TextView onIfTextView;
    private TextView tv_storage_state;
    private TextView tfStorageTips;
    private TextView txt_dev_name;
    private ImageView img_dev_gateway;

    /**
     * Created by sureFormatDialog. onDialogClick dismisses it, so that method relies on
     * sureFormatDialog having run first. Only the dialog's own buttons reach it.
     */
    private CommonDialog dialog;

    private String deviceId;
    private Camera camera;
    /**
     * A single listener instance is shared by the close, cancel and format buttons. onDialogClick
     * tells them apart by view id.
     */
    private View.OnClickListener dialogClickListener = this::onDialogClick;
    /**
     * The what value of every refresh message. removeMessages with this value cancels any refresh
     * that is still pending.
     */
    private int UP_CAMERA_STATUS = 0x00;
    /**
     * The callback runs upCameraTfStatus on the Looper of the thread that built the activity.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(msg -> {
        if (msg.what == UP_CAMERA_STATUS) {
            upCameraTfStatus();
        }
        return false;
    });

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_setting;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        // If the id is empty or the cache has no entry, an error is shown and finish is called.
        // Execution still continues past finish, which is why onResume checks camera for null
        // before using it.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        }
        if (TextUtils.isEmpty(deviceId) || camera == null) {
            MessageUtil.single(R.string.common_error);
            finish();
        }
    }

    /**
     * Uses the views that initView looks up, so initView must run before this method. tfLayout is
     * left out on purpose, because onResume decides whether it is clickable.
     */
    @Override
    public void initListener() {
        nameLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        networkLayout.setOnClickListener(this);
        alertLayout.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        timezoneLayout.setOnClickListener(this);
        maintenanceLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        onIfLayout.setOnClickListener(this);
        hibernateLayout.setOnClickListener(this);
        lyt_dev_setting_basic.setOnClickListener(this);
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_setting));
        getToolbar().setLeftImg(R.drawable.icon_back);
        nameLayout = findViewById(R.id.item_name);
        infoLayout = findViewById(R.id.item_info);
        networkLayout = findViewById(R.id.item_network);
        alertLayout = findViewById(R.id.item_alert);
        imageLayout = findViewById(R.id.item_image);
        timezoneLayout = findViewById(R.id.item_timezone);
        tfLayout = findViewById(R.id.item_tf_storage);
        maintenanceLayout = findViewById(R.id.item_maintenance);
        nameTextView = findViewById(R.id.item_name_name);
        networkTextView = findViewById(R.id.item_network_name);
        timezoneTextView = findViewById(R.id.item_timezone_name);
        tv_alert_state = findViewById(R.id.tv_alert_state);
        tv_on_off_state = findViewById(R.id.tv_on_off_state);
        tv_storage_state = findViewById(R.id.tv_storage_state);
        view_dot = findViewById(R.id.view_dot);
        tfStorageTips = findViewById(R.id.item_tf_storage_tips);
        inviteLayout = findViewById(R.id.item_invite);
        onIfLayout = findViewById(R.id.item_on_if);
        onIfTextView = findViewById(R.id.item_on_if_name);
        hibernateLayout = findViewById(R.id.item_camera_on_off);
        txt_dev_name = findViewById(R.id.txt_dev_name);
        img_dev_gateway = findViewById(R.id.img_dev_gateway);
        lyt_dev_setting_basic = findViewById(R.id.lyt_dev_setting_basic);
        // The storage row starts inert. onResume makes it clickable only after it finds a card.
        tfLayout.setClickable(false);
    }

    @Override
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.item_name) {
            // Passes the name exactly as it is shown in the row, which onResume set from
            // DeviceInfoDictionary.
            DeviceSettingNameActivity.start(this, deviceId, nameTextView.getText().toString());
        } else if (id == R.id.item_info) {
            DeviceSettingInfoActivity.start(this, deviceId);
        } else if (id == R.id.item_network) {
            // support eth+wifi, click to network setting
            if (isWifiOnline() && camera.networkConfig != null &&
                    TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "eth")) {
                // When wlanOnlineSet is 1, the camera is online and it is currently wired, the
                // wifi setting screen opens directly. Every other case goes through
                // startNetworkConfig.
                int type = getDeviceType(camera.prodName, camera.deviceMode);
                AddDeviceWifiSettingActivity.start(this, deviceId, type, false, true);
            } else {
                startNetworkConfig();
            }
        } else if (id == R.id.item_alert) {
            BatterySettingAlertActivity.start(this, deviceId);
        } else if (id == R.id.item_image) {
            ImageAndAudioActivity.start(this, deviceId);
        } else if (id == R.id.item_timezone) {
            TimeZoneActivity.start(this, deviceId);
        } else if (id == R.id.item_tf_storage) {
            // Status 3 asks for confirmation to format. Status 5 shows the formatting snackbar and
            // queues an immediate refresh, which restarts polling. Any other status, or no
            // tfcardConfig, opens the TF card screen.
            if (camera.tfcardConfig != null && camera.tfcardConfig.status == 3) {
                sureFormatDialog();
            } else if (camera.tfcardConfig != null && camera.tfcardConfig.status == 5) {
                MessageUtil.snackbar(tfLayout, R.string.set_tfcard_formatting);
                handler.sendEmptyMessage(UP_CAMERA_STATUS);
            } else {
                CommonUtils.startActivityWithExtra(this, GatewayTFCardActivity.class, "deviceId", deviceId);
            }
        } else if (id == R.id.item_maintenance) {
            MaintenanceActivity.start(this, deviceId);
        } else if (id == R.id.item_invite) {
            // CAMERA_LOCK is the default. Doorbell is tested first, so it wins if isDoorbell and
            // isRing are both true.
            DeviceType deviceType = DeviceType.CAMERA_LOCK;
            if (camera.isDoorbell()) {
                deviceType = DeviceType.DOOR_BELL;
            } else if (camera.isRing()) {
                deviceType = DeviceType.DOOR_RING;
            }

            MainApplication.getApplication().getICameraModule().startInvitedSharingMembersActivity(deviceType, camera.deviceId);
        } else if (id == R.id.item_on_if) {
            OnIfSettingActivity.start(this, deviceId);
        } else if (id == R.id.item_camera_on_off) {
            CameraOnOffActivity.start(this, deviceId);
        } else if (id == R.id.lyt_dev_setting_basic) {
            BatteryBaseSettingActivity.start(this, deviceId, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again every time a sub-screen returns, so edits made there show up here. It reads
        // only the cached camera object and never fetches anything.
        if (camera != null) {
            img_dev_gateway.setImageResource(R.mipmap.ic_model_q6);
            txt_dev_name.setText(DeviceInfoDictionary.getNameByDevice(camera));
            nameTextView.setText(DeviceInfoDictionary.getNameByDevice(camera));
            // An offline camera clears the network text. An online camera whose link type is
            // neither wifi nor eth keeps whatever text was there before.
            if (camera.isOnline()) {
                if (camera.networkConfig != null) {
                    if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "wifi")) {
                        networkTextView.setText(camera.networkConfig.ssid);
                    } else if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "eth")) {
                        networkTextView.setText(R.string.set_wire);
                    }
                }
            } else {
                networkTextView.setText("");
            }

            // The time zone label is left unchanged when the zone name is missing or empty.
            if (camera.timeConfig != null && !TextUtils.isEmpty(camera.timeConfig.tzName)) {
                timezoneTextView.setText(camera.timeConfig.tzName);
            }
            if (camera.moveMonitorConfig != null) {
                tv_alert_state.setText(camera.moveMonitorConfig.enable == 1 ? R.string.set_on : R.string.set_off);
            }
            if (camera.supportTfCard()) {
                tfLayout.setVisibility(View.VISIBLE);
                if (camera.localStorConfig != null) {
                    // No card: the row is made non-clickable and its texts turn grey.
                    if (!camera.hasTfCard()) {
                        tfLayout.setClickable(false);
                        tv_storage_state.setText(R.string.set_tfcard_no);
                        tv_storage_state.setTextColor(ContextCompat.getColor(this, R.color.gray_third));
                        tfStorageTips.setTextColor(ContextCompat.getColor(this, R.color.gray_second));
                    } else {
                        // A card is present: the listener is attached here, because initListener
                        // never registers this row.
                        tfLayout.setClickable(true);
                        tfLayout.setOnClickListener(this);
                        tv_storage_state.setText(TextUtils.equals(camera.localStorConfig.getEnable(), "1") ? R.string.set_on : R.string.set_off);
                    }
                } else {
                    // With no localStorConfig the label reads off, and clickability is left as it
                    // was.
                    tv_storage_state.setText(R.string.set_off);
                }
                // Status 3 overrides whichever label was set above, showing the error text in red.
                if (camera.tfcardConfig != null && camera.tfcardConfig.status == 3) {
                    tv_storage_state.setText(R.string.common_error);
                    tv_storage_state.setTextColor(getResources().getColor(R.color.red_dot));
                }
            } else {
                tfLayout.setVisibility(View.GONE);
            }
            if (camera.hasFwNewVersion()) {
                view_dot.setVisibility(View.VISIBLE);
            } else {
                view_dot.setVisibility(View.GONE);
            }
            if (camera.supportOnOff()) {
                hibernateLayout.setVisibility(View.VISIBLE);
                // The label is inverted on purpose: when enable() is true the row shows off, and
                // when it is false the row shows on.
                tv_on_off_state.setText(camera.hibernateConfig.enable() ? R.string.set_off : R.string.set_on);
            } else {
                hibernateLayout.setVisibility(View.GONE);
            }
            // Looked up by deviceMode. If the cache has no entry, the onvif row keeps whatever
            // visibility it already had.
            CapabilityBean capabilityBean = MainApplication.getApplication().getCapabilityCache().getCapability(camera.deviceMode);
            if (capabilityBean != null) {
                if (capabilityBean.onvif == 1) {
                    onIfLayout.setVisibility(View.VISIBLE);
                    onIfTextView.setText(camera.onvifConfig != null && camera.onvifConfig.enable() ? R.string.set_on : R.string.set_off);
                } else {
                    onIfLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setTheme() {
        super.setTheme();
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    /********************** bussiness *****************************/
    private int getDeviceType(String prodName, String deviceMode) {
        // Both paths return 1, so every caller gets type 1 whatever the product name or mode.
        if (TextUtils.isEmpty(prodName)) {
            deviceMode.startsWith("K");
            return 1;
        }
        TextUtils.equals(prodName.toUpperCase(), "Q6");
        return 1;
    }

    /**
     * True only when all of these hold: an id is set, the camera is cached and online, it has a
     * capability, and wlanOnlineSet equals 1.
     */
    private boolean isWifiOnline() {
        if (deviceId == null) {
            return false;
        }
        if (camera != null && camera.isOnline()
                && camera.capability != null
                && camera.capability.wlanOnlineSet == 1) {
            return true;
        }

        return false;
    }

    /**************** dialog action **********************************/
    private void onDialogClick(View view) {
        // Close and cancel only dismiss the dialog. Format dismisses it, shows the formatting
        // label, and sets status 5 locally before the request. That way a tap on the row during
        // the request takes the status 5 branch instead of offering another format.
        int id = view.getId();
        if (id == R.id.dialog_close || id == R.id.btn_cancel) {
            dialog.dismiss();
        } else if (id == R.id.btn_formatting) {
            dialog.dismiss();
            MessageUtil.snackbar(tfLayout, R.string.set_tfcard_formatting);
            tv_storage_state.setText(R.string.set_tfcard_formatting);
            tv_storage_state.setTextColor(getResources().getColor(R.color.gray_second));
            camera.tfcardConfig.status = 5;
            // On success the first refresh comes after 5000 ms. On failure the server message is
            // shown, and the label and local status set above stay as they are.
            new DeviceApiUnit(this).doFormat(camera.deviceId, new OkgoCommonListener<Object>() {
                @Override
                public void onFail(int code, String message) {
                    MessageUtil.snackbar(tfLayout, message);
                }

                @Override
                public void onSuccess(Object data) {
                    handler.sendEmptyMessageDelayed(UP_CAMERA_STATUS, 5000);
                }
            });
        }

    }

    /******************* Actions **************************/

    /**
     * start this ac
     *
     * @param context
     * @param deviceId
     */
    public static void start(Context context, String deviceId) {
        // Stores the id under the extra key "deviceId", which is the key initData reads.
        CommonUtils.startActivityWithExtra(context, DeviceSettingActivity.class, "deviceId", deviceId);
    }

    /**
     * Each call opens AddDeviceCameraSettingActivity for this device with the fixed arguments 1
     * and false.
     */
    private void startBind(int type) {
        String prodName = camera.prodName;
        String deviceMode = camera.deviceMode;
        AddDeviceCameraSettingActivity.start(this, deviceId, 1, false);
    }

    private void startNetworkConfig() {
        // A non-empty comma-separated networkConfig on the camera's own capability takes priority.
        // For example, "qr,eth" splits into two entries and calls startBind(2), and "qr" alone
        // calls startBind(0). When that string is missing, the capability cache's array is used
        // instead.
        if (camera.capability == null || TextUtils.isEmpty(camera.capability.networkConfig)) {
            //None of networkConfig
            CapabilityBean capabilityBean = MainApplication.getApplication().getCapabilityCache().
                    getCapability(camera.deviceMode);
            // With no cached capability the method shows an error and stops without binding.
            if (capabilityBean == null) {
                MessageUtil.snackbar(getContentView(), R.string.common_error);
                return;
            } else {
                String[] networkConfigs = capabilityBean.getNetworkConfigs();
                // A null array shows an error. An empty array, or one with more than two entries,
                // does nothing. A single entry other than qr or eth also does nothing.
                if (networkConfigs == null) {
                    MessageUtil.snackbar(getContentView(), R.string.common_error);
                } else {
                    if (networkConfigs.length == 2) {
                        startBind(2);
                    } else if (networkConfigs.length == 1) {
                        if (TextUtils.equals(networkConfigs[0], "qr")) {
                            startBind(0);
                        } else if (TextUtils.equals(networkConfigs[0], "eth")) {
                            startBind(1);
                        }
                    }
                }
            }
        } else {
            String[] netConfigs = camera.capability.networkConfig.split(",");
            // A single unrecognised value such as "wifi" matches neither branch, so nothing
            // starts. Any string with two or more parts goes to startBind(2).
            if (netConfigs.length == 1) {
                if (TextUtils.equals(netConfigs[0], "qr")) {
                    startBind(0);
                } else if (TextUtils.equals(netConfigs[0], "eth")) {
                    startBind(1);
                }
            } else {
                startBind(2);
            }

        }

    }

    /**
     * Builds a new dialog on every call and replaces the field, so onDialogClick always dismisses
     * the most recent one. The width 327 is passed straight to the builder.
     */
    private void sureFormatDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.view(R.layout.dialog_some_situation);
        dialog = builder.width(327)
                .addViewOnclickListener(R.id.dialog_close, dialogClickListener)
                .addViewOnclickListener(R.id.btn_cancel, dialogClickListener)
                .addViewOnclickListener(R.id.btn_formatting, dialogClickListener)
                .build();
        dialog.show();
    }

    /**
     * refresh camera SD card status
     */
    private void upCameraTfStatus() {
        // Delayed messages can fire after the activity is gone. Returning here stops the polling
        // chain instead of touching dead views.
        if (isDestroyed()) {
            return;
        }
        ArrayList<String> did = new ArrayList<>();
        did.add(camera.deviceId);
        // Asks for info on this one device only. onSuccess ignores the returned data and reads the
        // camera back from the device cache.
        new DeviceApiUnit(this).getDeviceInfo(camera.getGatewayUrl(), did, new OkgoCommonListener<DevicesInfosBean>() {

            @Override
            public void onSuccess(DevicesInfosBean data) {
                // Replaces the shared camera field only on a cache hit; a cache miss keeps the
                // previous camera.
                Camera cached = MainApplication.getApplication().getDeviceCache().get(camera.deviceId);
                if (cached != null) {
                    camera = cached;
                }
                tv_storage_state.setTextColor(getResources().getColor(R.color.gray_second));
                // A cache miss, missing tfcardConfig or status 5 keeps the formatting label and
                // polls again in 3000 ms. So after a successful format the checks come at 5 s,
                // then 8 s, then 11 s, and so on.
                if (cached == null || camera.tfcardConfig == null || camera.tfcardConfig.status == 5) {
                    tv_storage_state.setText(R.string.set_tfcard_formatting);
                    handler.sendEmptyMessageDelayed(UP_CAMERA_STATUS, 3000);
                } else if (camera.tfcardConfig.status == 2) {
                    handler.removeMessages(UP_CAMERA_STATUS);
                    tv_storage_state.setText(TextUtils.equals(camera.localStorConfig.getEnable(), "1") ? R.string.set_on : R.string.set_off);
                } else if (camera.tfcardConfig.status == 3) {
                    handler.removeMessages(UP_CAMERA_STATUS);
                    tv_storage_state.setText(R.string.common_error);
                    tv_storage_state.setTextColor(getResources().getColor(R.color.red_dot));
                } else if (camera.tfcardConfig.status == 1) {
                    handler.removeMessages(UP_CAMERA_STATUS);
                    tfLayout.setClickable(false);
                    tv_storage_state.setText(R.string.set_tfcard_no);
                }
            }

            // Nothing is queued on failure, so a single failed request ends the polling and the
            // label keeps its last text.
            @Override
            public void onFail(int errCode, String msg) {

            }
        });
    }

    /**
     * Target of app.prisavio.ClickDispatcher (kind 24): the dialog buttons.
     */
    public static void handleViewClick(DeviceSettingActivity activity, View view) {
        activity.onDialogClick(view);
    }
}
