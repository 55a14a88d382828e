/*
 * Shows and edits the settings of a battery-powered camera and of the gateway it belongs to.
 * `start` puts the device id into the intent, and `initData` looks the camera up in the
 * application device cache and hides rows that do not fit the model. Every `onResume` then calls
 * `upDataToView`, which repaints the name, signal, battery, alert, time zone and gateway rows from
 * the cached camera and from the gateway found through the device manager. Row taps go through
 * `onViewClick`, which opens the matching settings screen, mostly only while the device is online.
 * Formatting the gateway's TF card starts from a confirm dialog, after which a `Handler` polls the
 * gateway details until the card status leaves status 5.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.Gateway;
import com.elrifen.home.model.TimeZoneItem;
import app.http.response.ApiError;
import app.state.AppState;

import java.math.BigDecimal;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBConfirmPowerActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingInfoActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingNameActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.ImageAndAudioActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.MaintenanceActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.MotionDetectiveActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.TimeZoneActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.ActionDetectBean;
import net.jalvinex.wansviewplus.support.core.bean.DeviceTimeBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.tools.TimeLock;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class BatteryCameraSettingActivity extends BaseTittleActivity {

    @BindView(R.id.lyt_dev_setting_basic)
    RelativeLayout mItemOnline;
    @BindView(R.id.device_name)
    TextView mOnlineName;
    @BindView(R.id.device_alert)
    TextView mTvAlertState;
    @BindView(R.id.item_timezone)
    RelativeLayout mItemTimezone;
    @BindView(R.id.item_timezone_name)
    TextView mItemTimezoneName;
    @BindView(R.id.item_timezone_tips)
    TextView mItemTimezoneTips;
    @BindView(R.id.dev_mode)
    ImageView devMode;
    @BindView(R.id.dev_name)
    TextView devName;
    @BindView(R.id.wifi_signal)
    ImageView mWifiSignal;
    @BindView(R.id.battery)
    ImageView mBattery;
    @BindView(R.id.item_image)
    RelativeLayout item_image;
    @BindView(R.id.item_detective)
    RelativeLayout item_detective;

    @BindView(R.id.item_detective_tips)
    TextView item_detective_tips;
    @BindView(R.id.item_alert_tips)
    TextView item_alert_tips;
    @BindView(R.id.item_image_tips)
    TextView item_image_tips;
    @BindView(R.id.item_invite_tips)
    TextView item_invite_tips;
    @BindView(R.id.charging_battery)
    LottieAnimationView mChargingSet;
    @BindView(R.id.power_status)
    TextView mPowerName;

    @BindView(R.id.item_gateway_timezone_name)
    TextView item_gateway_timezone_name;
    @BindView(R.id.item_network_name)
    TextView item_network_name;
    @BindView(R.id.item_tf_storage_name)
    TextView item_tf_storage_name;
    @BindView(R.id.item_gateway_timezone)
    RelativeLayout item_gateway_timezone;
    @BindView(R.id.item_network)
    RelativeLayout item_network;
    @BindView(R.id.item_tf_storage)
    RelativeLayout item_tf_storage;

    @BindView(R.id.item_gateway_timezone_tips)
    TextView item_gateway_timezone_tips;
    @BindView(R.id.item_network_tips)
    TextView item_network_tips;
    @BindView(R.id.item_tf_storage_tips)
    TextView item_tf_storage_tips;
    @BindView(R.id.item_online_tips)
    TextView item_online_tips;

    @BindView(R.id.ll_gateway_set)
    LinearLayout ll_gateway_set;
    @BindView(R.id.ll_camera_set)
    LinearLayout ll_camera_set;


    public static String LOADING = "LOADING";

    private String deviceId;
    private boolean wakeup;
    private Camera camera;
    /**
     * Shared by every row tap: `onViewClick` checks it and then sets it before handling a tap, so
     * a tap that arrives while it reports locked is dropped.
     */
    private TimeLock lock = new TimeLock();

    /**
     * Looked up again on every `upDataToView`. It is null when the device manager knows no gateway
     * with the camera's own id or master id, and in that case the gateway section is hidden.
     */
    private Gateway gateway;
    private ColorStateList tfStorageNameColors;
    /**
     * Kept in a field so `dialogClickListener` can dismiss the dialog that `sureFormatDialog`
     * built.
     */
    private CommonDialog dialog;
    /**
     * Close and cancel only dismiss the dialog. Format also switches the storage label to grey
     * formatting text and sets the cached card status to 5 before sending the request. A storage
     * tap in the meantime therefore takes the status-5 branch in `onViewClick` instead of opening
     * this dialog again.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_close:
                case R.id.btn_cancel:
                    dialog.dismiss();
                    break;
                case R.id.btn_formatting:
                    dialog.dismiss();
                    MessageUtil.snackbar(ll_gateway_set, R.string.set_tfcard_formatting);
                    item_tf_storage_name.setText(R.string.set_tfcard_formatting);
                    item_tf_storage_name.setTextColor(getResources().getColor(R.color.gray_second));
                    gateway.getTfCardConfig().status = 5;
                    //格式化SD卡
                    new DeviceApiUnit(BatteryCameraSettingActivity.this).doFormat(gateway.getDeviceID(), new OkgoCommonListener<Object>() {
                        @Override
                        public void onSuccess(Object object) {
                            handler.sendEmptyMessageDelayed(UP_CAMERA_STATUS, 5000);
                        }

                        @Override
                        public void onFail(int code, String message) {
                            MessageUtil.snackbar(ll_gateway_set, message);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The `what` code of the TF status poll, used both to post polls and to cancel pending ones
     * with `removeMessages`.
     */
    private int UP_CAMERA_STATUS = 0;

    /**
     * The constructor without a `Looper` binds to the thread that builds the activity, which is
     * the main thread, so `upCameraTfStatus` can touch views directly. Returning false lets
     * Handler's own `handleMessage` run after this callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == UP_CAMERA_STATUS) {
                upCameraTfStatus();
            }
            return false;
        }
    });

    /**
     * Greys the captions of the camera rows. The gateway-row captions are greyed only when the
     * gateway is offline too, so a reachable gateway keeps its rows looking active. `upDataToView`
     * calls this only when `camera.isOffline()`.
     */
    private void cameraIsOffline() {
        item_invite_tips.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
        item_image_tips.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
        mItemTimezoneTips.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
        item_detective_tips.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
        item_alert_tips.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
        if (gateway != null) {
            if (!gateway.isOnline()) {
                item_online_tips.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
                item_tf_storage_tips.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
                item_network_tips.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
                item_gateway_timezone_tips.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
            }
        }
    }

    /**
     * Used bytes are capacity minus free space. Both values are divided by 1024 three times and
     * rounded half-up to two decimals. For example, capacity 32212254720 and free 10737418240 give
     * used 21474836480, shown as "20.0GB/30.0GB" because `doubleValue` drops trailing zeros. When
     * capacity is zero or less, or used exceeds capacity, nothing is written and the label keeps
     * its previous text.
     */
    private void setSpaceShow(Gateway gateway) {
        long total = gateway.getTfCardConfig().capacityBytes;
        long use = gateway.getTfCardConfig().capacityBytes - gateway.getTfCardConfig().freespaceBytes;
        if (total >= use && total > 0) {
            double useDouble = new BigDecimal(((double) use / 1024.0 / 1024.0 / 1024.0)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            double totalDouble = new BigDecimal(((double) total / 1024.0 / 1024.0 / 1024.0)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            item_tf_storage_name.setText(String.valueOf(useDouble) + "GB/" + String.valueOf(totalDouble) + "GB");
            item_tf_storage_name.setTextColor(tfStorageNameColors);
        }
    }

    /**
     * The extra keys here must match the ones `initData` reads; there `wakeup` defaults to false
     * when it is absent.
     */
    public static void start(Context context, String deviceId, boolean wakeup) {
        Intent i = new Intent(context, BatteryCameraSettingActivity.class);
        i.putExtra("deviceId", deviceId);
        i.putExtra("wakeup", wakeup);
        context.startActivity(i);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_camera_setting;
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.afBackgroundGrey);
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            wakeup = getIntent().getBooleanExtra("wakeup", false);
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);

        }
        // With no id in the intent, or no cached camera for that id, the screen shows a generic
        // error and finishes before any row is configured.
        if (TextUtils.isEmpty(deviceId) || camera == null) {
            MessageUtil.single(R.string.common_error);
            finish();
            return;
        }

        // The time-zone row appears only for cameras that support the newer time-zone scheme; the
        // basic-settings row is hidden for single cameras.
        mItemTimezone.setVisibility(camera.isSupportNewtz() ? View.VISIBLE : View.GONE);
        mItemOnline.setVisibility(camera.isSingleCamera() ? View.GONE : View.VISIBLE);

        // Single cameras get the doorbell time-zone caption and no image row; all others get the
        // ring caption and keep image settings.
        if (camera.isSingleCamera()){
            mItemTimezoneTips.setText(R.string.set_doorbell_time_zone);
            item_image.setVisibility(View.GONE);
        }else {
            mItemTimezoneTips.setText(R.string.set_ring_time_zone);
            item_image.setVisibility(View.VISIBLE);
        }

        // Motion detection settings are offered only for ring devices.
        if (camera.isRing()){
            item_detective.setVisibility(View.VISIBLE);
        }else {
            item_detective.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // Fills the `@BindView` fields and wires `onViewClick` to the listed ids; every method
        // here that touches a view depends on this.
        ButterKnife.bind(this);
        tfStorageNameColors = item_tf_storage_name.getTextColors();
        super.initView();
        getToolbar().setLeftImg(R.drawable.icon_back);
        getToolbar().setTittle(R.string.set_setting);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reached only from a storage tap when the card status is 3 or 6. All three buttons go to
     * `dialogClickListener`, which needs the stored dialog to dismiss it.
     */
    private void sureFormatDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(BatteryCameraSettingActivity.this);
        builder.view(R.layout.dialog_some_situation);
        dialog = builder
                .width(327)
                .addViewOnclickListener(R.id.dialog_close, dialogClickListener)
                .addViewOnclickListener(R.id.btn_cancel, dialogClickListener)
                .addViewOnclickListener(R.id.btn_formatting, dialogClickListener)
                .build();
        dialog.show();
    }

    /**
     * One poll step. It returns at once once the activity is destroyed, so a message queued before
     * teardown does nothing.
     */
    private void upCameraTfStatus() {
        if (isDestroyed()) {
            return;
        }
        gateway.fetchDetails(new ResultCallback<Gateway, ApiError>() {
            @Override
            public void onSucc(Gateway dev) {
                // A null config or status 5 repaints the formatting text and polls again in 3
                // seconds. Status 3 cancels pending polls and shows the red error label. Status 1
                // cancels polls, makes the row unclickable and shows the no-card text. Any other
                // status, or a failed fetch, schedules nothing, so polling stops and the label
                // keeps its last text.
                if (dev.getTfCardConfig() == null ||
                        dev.getTfCardConfig().status == 5) {
                    item_tf_storage_name.setText(R.string.set_tfcard_formatting);
                    handler.sendEmptyMessageDelayed(UP_CAMERA_STATUS, 3000);
                } else if (dev.getTfCardConfig().status == 3) {
                    handler.removeMessages(UP_CAMERA_STATUS);
                    item_tf_storage_name.setText(R.string.common_error);
                    item_tf_storage_name.setTextColor(getResources().getColor(R.color.red_dot));
                } else if (dev.getTfCardConfig().status == 1) {
                    handler.removeMessages(UP_CAMERA_STATUS);
                    item_tf_storage.setClickable(false);
                    item_tf_storage_name.setText(R.string.set_tfcard_no);
                }
            }

            @Override
            public void onFail(ApiError result) {

            }
        });
    }

    @Override
    public void onResume() {
        // Repaints on every resume, so values changed in the screens opened from here show on
        // return, as far as the cached camera reflects them.
        super.onResume();
        upDataToView();
    }


    private void upDataToView() {
        //设置图片和设备名称
        //name设备类型转换成图片
        if (camera.deviceType == 16) {
            devMode.setImageResource(R.mipmap.ic_pair_doorbell);
        } else if (camera.deviceType == 6 || camera.isGateway()) {
            devMode.setImageResource(R.mipmap.ic_product_ring);
        }
        //网关离线
        if (camera.isGateway()) {
            mOnlineName.setText(R.string.home_offline);
            devName.setText(getString(R.string.common_ring));
        }else {
            mOnlineName.setText(camera.isOnline() ? R.string.home_online : R.string.home_offline);
            if (!TextUtils.isEmpty(camera.getCameraName())) {
                devName.setText(camera.getCameraName());
            } else {
                devName.setText(camera.deviceId);
            }
        }

        //更新信号
        int wifiSignal = camera.getWifiSignal();
        int battery = camera.getBatteryQuantity();
        // Above 66 shows three bars, 34 to 66 two, 1 to 33 one, and zero or below none. For
        // example 50 and 66 both show two bars.
        if (wifiSignal > 66) {
            mWifiSignal.setImageResource(R.mipmap.ic_set_battery_signal_3);
        } else if (wifiSignal > 33) {
            mWifiSignal.setImageResource(R.mipmap.ic_set_battery_signal_2);
        } else if (wifiSignal > 0) {
            mWifiSignal.setImageResource(R.mipmap.ic_set_battery_signal_1);
        } else {
            mWifiSignal.setImageResource(R.mipmap.ic_set_battery_signal_0);
        }

        //电池电量与充电状态
        if (!camera.isCharging()) {
            mBattery.setVisibility(View.VISIBLE);
            mChargingSet.setVisibility(View.GONE);
            mPowerName.setText(battery + "%");
            if (battery > 90) mBattery.setImageResource(R.mipmap.ic_set_battery_5);
            else if (battery > 70) mBattery.setImageResource(R.mipmap.ic_set_battery_4);
            else if (battery > 40) mBattery.setImageResource(R.mipmap.ic_set_battery_3);
            else if (battery > 20) mBattery.setImageResource(R.mipmap.ic_set_battery_2);
            else mBattery.setImageResource(R.mipmap.ic_set_battery_1);
        } else {
            mBattery.setVisibility(View.GONE);
            mChargingSet.setVisibility(View.VISIBLE);
            mPowerName.setText(getString(R.string.set_battery_charging));
        }

        //安防开关
        ActionDetectBean actionDetectConfig = camera.actionDetectConfig;
        // The alert row reads on only when `enable` is the string "1"; with no config the label
        // keeps its previous text.
        if (actionDetectConfig != null) {
            mTvAlertState.setText(TextUtils.equals("1", actionDetectConfig.enable) ? R.string.set_on : R.string.set_off);
        }

        //时区,需要判断是否是新的时区
        DeviceTimeBean timeConfig = camera.timeConfig;
        // New-scheme devices show the display name of the zone whose name matches `tzName`. The
        // lookup uses the app's live zone list, or the cached list when the live one is empty, and
        // leaves the label unchanged when nothing matches. Older devices show the raw `tzName`.
        if (timeConfig != null && !TextUtils.isEmpty(timeConfig.tzName)) {
            if (camera.isSupportNewtz()) {
                List<TimeZoneItem> timeZoneItems = AppState.timeZones;
                if (timeZoneItems.size() == 0) {
                    timeZoneItems = AppState.cachedTimeZones;
                }
                TimeZoneItem zoneItem = null;
                for (TimeZoneItem zone : timeZoneItems) {
                    if (TextUtils.equals(zone.getName(), camera.timeConfig.getTzName())) {
                        zoneItem = zone;
                        break;
                    }
                }
                if (zoneItem != null) {
                    mItemTimezoneName.setText(zoneItem.showName());
                }

            } else {
                mItemTimezoneName.setText(camera.timeConfig.tzName);
            }
        }

        // A gateway entry is its own gateway. A camera looks up the gateway named by `master`,
        // using the camera's device type for the lookup.
        String gatewayId = camera.isGateway() ? camera.deviceId : camera.master;
        gateway = (Gateway) DelegatingDeviceManager.getInstance().findDevice(DeviceType.valueFrom(camera.deviceType),gatewayId);

        if (gateway != null) {
            item_gateway_timezone_name.setText(gateway.printTimeZone());
            item_network_name.setText(gateway.printHotspot());
            // Status 3 or 6 shows the red error label, and any other status shows the used/total
            // size. A card with a null config leaves the label untouched. Without a card the
            // storage row is made unclickable and shows the no-card text.
            if (gateway.hasTfCard()) {
                if (gateway.getTfCardConfig() != null) {
                    if (gateway.getTfCardConfig().status == 3 || gateway.getTfCardConfig().status == 6) {
                        item_tf_storage_name.setText(R.string.common_error);
                        item_tf_storage_name.setTextColor(getResources().getColor(R.color.red_dot));
                    } else {
                        setSpaceShow(gateway);
                    }
                }
            } else {
                item_tf_storage.setClickable(false);
                item_tf_storage_name.setText(R.string.set_tfcard_no);
            }
        } else {
            ll_gateway_set.setVisibility(View.GONE);
        }
        // A gateway entry hides the camera section and leaves only the gateway rows.
        if (camera.isGateway()) {
            ll_camera_set.setVisibility(View.GONE);
        }
        if (camera.isOffline()) {
            cameraIsOffline();
        }
    }


    @OnClick({R.id.item_name, R.id.item_image, R.id.item_alert, R.id.item_info, R.id.item_invite, R.id.item_maintenance, R.id.item_timezone, R.id.item_network_setting,
            R.id.lyt_dev_setting_basic, R.id.item_detective, R.id.item_online, R.id.item_gateway_timezone, R.id.item_network, R.id.item_tf_storage})
    public void onViewClick(View v) {
        if (lock.isLock()) return;
        lock.lock();
        switch (v.getId()) {
            //摄像头
            case R.id.item_image:
                if (camera.isOffline()) return;
                ImageAndAudioActivity.start(this, deviceId);
                break;
            case R.id.item_info:
                if (camera.isOffline()) return;
                DeviceSettingInfoActivity.start(this, deviceId);
                break;
            case R.id.item_invite:
                if (camera.isOffline()) return;
                // The sharing type defaults to `CAMERA_LOCK`. Doorbell is checked before ring, so
                // a device that matches both is shared as `DOOR_BELL`.
                DeviceType deviceType = DeviceType.CAMERA_LOCK;
                if (camera.isDoorbell()) {
                    deviceType = DeviceType.DOOR_BELL;
                } else if (camera.isRing()) {
                    deviceType = DeviceType.DOOR_RING;
                }
                MainApplication.getApplication().getICameraModule().startInvitedSharingMembersActivity(deviceType, camera.deviceId);
                break;
            case R.id.item_maintenance:
                if (camera.isOffline()) return;
                MaintenanceActivity.start(this, deviceId);
                break;
            case R.id.item_timezone:
                if (camera.isOffline()) return;
                TimeZoneActivity.start(this, deviceId);
                break;
            case R.id.item_network_setting:
                // Passes 2 as the third argument for doorbells and 15 for every other device.
                AddDeviceCameraSettingActivity.start(this, deviceId, camera.isDoorbell() ? 2 : 15, false);
                break;
            case R.id.item_name:
                DeviceSettingNameActivity.start(this, deviceId, devName.getText().toString());
                break;
            case R.id.item_alert:
                if (camera.isOffline()) return;
                BatterySettingAlertActivity.start(this, deviceId);
                break;
            case R.id.lyt_dev_setting_basic:
                BatteryBaseSettingActivity.start(this, deviceId, false);
                break;
            //动态检测
            case R.id.item_detective:
                if (camera.isOffline()) return;
                MotionDetectiveActivity.start(this, deviceId);
                break;

            //在线状态
            case R.id.item_online:
                MainApplication.getApplication().getICameraModule().startGatewayBaseSetActivity(gateway.getDeviceID());
                break;
            //SD卡存储
            case R.id.item_tf_storage:
                // The storage row needs the gateway online. Status 3 or 6 asks for confirmation to
                // format. Status 5 shows the formatting notice and polls at once instead of
                // waiting. Any other status opens the gateway card screen, and a null config does
                // nothing.
                if (!gateway.isOnline()) {
                    return;
                }
                if (gateway.getTfCardConfig() != null) {
                    if (gateway.getTfCardConfig().status == 3 || gateway.getTfCardConfig().status == 6) {
                        sureFormatDialog();
                    } else if (gateway.getTfCardConfig().status == 5) {
                        MessageUtil.snackbar(ll_gateway_set, R.string.set_tfcard_formatting);
                        handler.sendEmptyMessage(UP_CAMERA_STATUS);
                    } else {
                        MainApplication.getApplication().getICameraModule().startGatewayTfCardActivity(gateway.getDeviceID());
                    }
                }
                break;
            //配置网络
            case R.id.item_network:
                // Reconfiguring the gateway network starts at the power-confirm step of the add
                // flow, with 3 and false as arguments.
                AddBConfirmPowerActivity.start(this, gateway.getDeviceID(), 3, false);
                break;
            //时区
            case R.id.item_gateway_timezone:
                if (!gateway.isOnline()) {
                    return;
                }
                MainApplication.getApplication().getICameraModule().startGatewayTimezoneActivity(gateway.getDeviceID());
                break;
            default:
                break;
        }
    }


}
