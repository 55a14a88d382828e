/*
 * Edits the motion-detection settings of a battery camera. It works on a deep clone of the cached
 * camera's action-detect config: switches and sliders write into the clone, and refreshUI redraws
 * the views from it. On back press the clone is sent to the device only if its JSON differs from
 * the cached config. Schedule editing is handed to DetectionTimeActivity through a MoveMonitorBean
 * that comes back in onActivityResult. A cloud-storage order lookup runs alongside; if the device
 * belongs to an order, the controls are locked and the user is offered CloudStorageBatteryActivity
 * instead.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.prisavio.CommonUtils;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseCameraLinkActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageBatteryActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionTimeActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.ActionDetectBean;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.MoveMonitorBean;
import net.jalvinex.wansviewplus.support.core.bean.SoundConfig;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.MySlider;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CustomProgressDialog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.SizeUtil;

public class BatterySettingAlertActivity extends BaseCameraLinkActivity {

    /**
     * Key shared by every showDialog/dimissDialog pair for the save and alarm-sound requests; the
     * order lookup uses its own "WAIT" key, so the two dialogs do not dismiss each other.
     */
    private static final String LOADING = "LOADING";

    private SwitchCompat detectionSwitch;
    private RelativeLayout sensitivityLayout, item_card_backup, item_interval;
    private RelativeLayout item_alert_sound;
    private RelativeLayout timeLayout;
    private MySlider detectionSeekBar, intervalSeekBar;
    private TextView timeTextView, intervalTime;
    private TextView levelTextView;
    private SwitchCompat cardBackupSwitch;
    private TextView tv_tips, noCard;
    private View view_time_top;
    private SwitchCompat item_alert_sound_switch;
    private TextView tv_alert_sound_tips;

    /**
     * Working copy that all controls edit; camera.actionDetectConfig is left untouched until a
     * save succeeds, and doSet compares against it. It stays null when the camera has no config,
     * and refreshUI then changes nothing.
     */
    private ActionDetectBean cloneBean;
    private DeviceApiUnit deviceApiUnit;
    private Camera camera;
    /**
     * Only set for ring devices; its alarmSoundConfig drives the alert-sound switch.
     */
    private Camera master;
    private CommonBottomDialog commonBottomDialog;
    /**
     * Carrier for the schedule editor, created on first use in cloneToMonitorBean and replaced by
     * the bean returned in onActivityResult.
     */
    private MoveMonitorBean monitorBean;
    private CloudStorageOrderBean orderBean;
    /**
     * Order that lists this device, kept so initGoSetting can pass it on.
     */
    private CloudStorageOrderBean.CloudStorageOrder cloudStorageOrder;

    /**
     * The "deviceId" extra written here is the one initData reads back.
     */
    public static void start(Context context, String deviceId) {
        CommonUtils.startActivityWithExtra(context, BatterySettingAlertActivity.class, "deviceId", deviceId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_setting_alert_battery;
    }

    private String deviceId;
    private long expireAt;
    private String orderId;

    /**
     * The device id must be present in the device cache, because camera is used without a null
     * check. The clone is taken before refreshUI so the first draw shows the cached values. The
     * order lookup starts afterwards and may later lock the controls.
     */
    @Override
    public void initData() {
        deviceApiUnit = new DeviceApiUnit(this);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            if (camera.isRing()) {
                master = MainApplication.getApplication().getDeviceCache().get(camera.master);
            }
            if (camera.actionDetectConfig != null) {
                cloneBean = (ActionDetectBean) camera.actionDetectConfig.deepClone();
            }
        }
        refreshUI();
        getOrderList();
    }

    /**
     * Copies the editor's result back into the clone index by index, so cloneBean.policies must
     * have at least as many entries as monitorBean.policies. Integer enables become "1"/"0"
     * strings and the sensitivity string is parsed as a float. An enabled policy "1" always gets
     * all seven week days, whatever the editor returned.
     */
    private void cloneToActionDetect() {
        cloneBean.enable = String.valueOf(monitorBean.enable);
        cloneBean.susceptiveness = Float.parseFloat(monitorBean.susceptiveness);
        int len = monitorBean.policies.size();
        for (int i = 0; i < len; i++) {
            cloneBean.policies.get(i).enable = String.valueOf(monitorBean.policies.get(i).enable);
            cloneBean.policies.get(i).endTime = monitorBean.policies.get(i).endTime;
            cloneBean.policies.get(i).no = monitorBean.policies.get(i).no;
            cloneBean.policies.get(i).startTime = monitorBean.policies.get(i).startTime;
            cloneBean.policies.get(i).weekDays = monitorBean.policies.get(i).weekDays;

            if (cloneBean.policies.get(i).no.equals("1") && cloneBean.policies.get(i).enable.equals("1")) {
                ArrayList<Integer> weekDay = new ArrayList<>();
                weekDay.add(1);
                weekDay.add(2);
                weekDay.add(3);
                weekDay.add(4);
                weekDay.add(5);
                weekDay.add(6);
                weekDay.add(7);
                cloneBean.policies.get(i).weekDays = weekDay;
            }
        }
        refreshUI();
    }

    /**
     * Inverse of cloneToActionDetect: string enables are parsed with Integer.parseInt, so they
     * must be numeric. The policies list is rebuilt on every call, but each weekDays list is
     * assigned by reference rather than copied. The edited bean comes back through
     * onActivityResult.
     */
    private void cloneToMonitorBean() {
        if (monitorBean == null) {
            monitorBean = new MoveMonitorBean();
        }
        monitorBean.enable = Integer.parseInt(cloneBean.enable);
        monitorBean.susceptiveness = String.valueOf(cloneBean.susceptiveness);
        monitorBean.policies = new ArrayList<>();
        int len = cloneBean.policies.size();
        for (int i = 0; i < len; i++) {
            MoveMonitorBean.Policy policy = new MoveMonitorBean.Policy();
            policy.enable = Integer.parseInt(cloneBean.policies.get(i).enable);
            policy.endTime = cloneBean.policies.get(i).endTime;
            policy.no = cloneBean.policies.get(i).no;
            policy.startTime = cloneBean.policies.get(i).startTime;
            policy.weekDays = cloneBean.policies.get(i).weekDays;
            monitorBean.policies.add(i, policy);
        }
        DetectionTimeActivity.start(this, monitorBean);
    }


    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_home_alert));
        getToolbar().setLeftImg(R.drawable.icon_back);

        detectionSwitch = (SwitchCompat) findViewById(R.id.item_detection_switch);
        levelTextView = (TextView) findViewById(R.id.item_sensitivity_level);
        detectionSeekBar = (MySlider) findViewById(R.id.item_sensitivity_seekbar);
        intervalSeekBar = (MySlider) findViewById(R.id.item_interval_seekbar);
        sensitivityLayout = (RelativeLayout) findViewById(R.id.item_sensitivity);
        item_card_backup = (RelativeLayout) findViewById(R.id.item_card_backup);
        item_interval = (RelativeLayout) findViewById(R.id.item_interval);
        item_alert_sound = (RelativeLayout) findViewById(R.id.item_alert_sound);
        view_time_top = findViewById(R.id.view_time_top);
        timeLayout = (RelativeLayout) findViewById(R.id.item_time);
        timeTextView = (TextView) findViewById(R.id.item_time_time);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        intervalTime = (TextView) findViewById(R.id.item_interval_time);
        cardBackupSwitch = (SwitchCompat) findViewById(R.id.item_card_backup_switch);
        noCard = (TextView) findViewById(R.id.item_card_no_tf);
        tv_alert_sound_tips = (TextView) findViewById(R.id.tv_alert_sound_tips);
        item_alert_sound_switch = (SwitchCompat) findViewById(R.id.item_alert_sound_switch);
    }

    /**
     * Every listener writes straight into cloneBean, so nothing reaches the device until back is
     * pressed.
     */
    @Override
    public void initListener() {
        timeLayout.setOnClickListener(this);
        // Toggling detection also re-runs refreshUI, which shows or hides the rows that depend on
        // it.
        detectionSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (cloneBean == null) {
                return;
            }
            cloneBean.enable = b ? "1" : "0";
            refreshUI();
        });
        cardBackupSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (cloneBean == null) {
                return;
            }
            cloneBean.backupToLocalStor = b ? "1" : "0";
        });
        detectionSeekBar.addOnChangeListener(new MySlider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull MySlider slider, float value, boolean fromUser) {

                // The sensitivity slider has two positions, 0 and 1. The label follows the thumb
                // live, but the model changes only when the touch is released.
                if (value == 0.0) {
                    levelTextView.setText(R.string.set_low);
                } else if (value == 1.0) {
                    levelTextView.setText(R.string.set_high);
                }
            }
        });
        detectionSeekBar.addOnSliderTouchListener(new MySlider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull MySlider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull MySlider slider) {
                if (cloneBean == null) {
                    return;
                }
                int value = (int) slider.getValue();
                // Release maps position 0 to susceptiveness 1 and any other position to 5.
                // refreshUI maps 1 and 5 back the other way and leaves the slider alone for any
                // other level.
                cloneBean.susceptiveness = value == 0 ? 1 : 5;
            }
        });
        intervalSeekBar.addOnChangeListener(new MySlider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull MySlider slider, float value, boolean fromUser) {
                // Position 0 is pushed back to 1, so the shortest interval shown is 15 seconds.
                // For example, position 4 gives 4 × 15 = 60 s, which is shown as "1" plus the
                // minute unit.
                if (value == 0) {
                    intervalSeekBar.setValue(1);
                } else {
                    getTimeString((int) (value * 15));
                }
            }
        });
        intervalSeekBar.addOnSliderTouchListener(new MySlider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull MySlider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull MySlider slider) {
                if (cloneBean == null) {
                    return;
                }
                int value = (int) slider.getValue();
                // The stored retrigger time is the released position times 15 seconds.
                cloneBean.retriggerTime = value * 15;
            }
        });

        item_alert_sound_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The master's cached sound config is updated before the request is sent, and it
                // keeps that value however the request ends.
                if (master != null && master.alarmSoundConfig != null) {
                    master.alarmSoundConfig.setEnable(isChecked ? 1 : 0);
                }
                setAlarmSound(isChecked);
            }
        });
    }

    /**
     * The time row is the only view registered with this click handler.
     */
    @Override
    public void onClickView(View view) {
        if (view.getId() == R.id.item_time && cloneBean != null) {
            cloneToMonitorBean();
        }
    }

    /**
     * Single place that syncs every view with cloneBean; it runs at start, on detection toggle and
     * after the schedule editor returns. Cameras that are neither ring nor video lock show
     * sensitivity. Ring and video-lock cameras hide sensitivity, and only ring cameras show the
     * alert-sound row.
     */
    private void refreshUI() {
        if (cloneBean != null) {
            detectionSwitch.setChecked(cloneBean.enable.equals("1"));
            if (detectionSwitch.isChecked()) {
                if (!camera.isRing() && !camera.isVideoLock()) {
                    sensitivityLayout.setVisibility(View.VISIBLE);
                    item_alert_sound.setVisibility(View.GONE);
                    tv_alert_sound_tips.setVisibility(View.GONE);
                } else {
                    sensitivityLayout.setVisibility(View.GONE);
                    view_time_top.setVisibility(View.VISIBLE);
                    if (camera.isRing()) {
                        item_alert_sound.setVisibility(View.VISIBLE);
                        tv_alert_sound_tips.setVisibility(View.VISIBLE);
                    } else {
                        item_alert_sound.setVisibility(View.GONE);
                        tv_alert_sound_tips.setVisibility(View.GONE);
                    }
                    // Replaces the time row's layout params with a 64dp full-width row and a zero
                    // top margin.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) SizeUtil.dp2px(this, 64));
                    layoutParams.topMargin = 0;
                    timeLayout.setLayoutParams(layoutParams);
                    if (master != null) {
                        SoundConfig soundConfig = master.alarmSoundConfig;
                        if (soundConfig != null) {
                            item_alert_sound_switch.setChecked(soundConfig.getEnable() == 1);
                        }
                    }
                }
                timeLayout.setVisibility(View.VISIBLE);
                item_interval.setVisibility(View.VISIBLE);
                tv_tips.setVisibility(View.VISIBLE);
                // The backup row is shown when the model supports a TF card; whether a card is
                // actually inserted is checked further down.
                item_card_backup.setVisibility(camera.supportTfCard() ? View.VISIBLE : View.GONE);
                int level = (int) cloneBean.susceptiveness;
                if (level == 1) {
                    detectionSeekBar.setValue(0);
                    levelTextView.setText(R.string.set_low);
                } else if (level == 5) {
                    detectionSeekBar.setValue(1);
                    levelTextView.setText(R.string.set_high);
                }

                // If policy "1" is enabled the label reads all day. Otherwise the names of enabled
                // policies "2" and "3" are joined, each with a leading space, and the label is
                // left empty when neither is enabled.
                List<ActionDetectBean.Policy> policies = cloneBean.policies;
                for (ActionDetectBean.Policy policy : policies) {
                    if (TextUtils.equals(policy.no, "1")) {
                        if (policy.enable.equals("1")) {
                            timeTextView.setText(getResources().getString(R.string.set_all_day));
                        } else {
                            StringBuilder timeString = new StringBuilder();
                            for (ActionDetectBean.Policy subPolicy : policies) {
                                if (TextUtils.equals(subPolicy.no, "2")) {
                                    if (subPolicy.enable.equals("1")) {
                                        timeString.append(" ").append(getResources().getString(R.string.set_time_period_1));
                                    }
                                } else if (TextUtils.equals(subPolicy.no, "3")) {
                                    if (subPolicy.enable.equals("1")) {
                                        timeString.append(" ").append(getResources().getString(R.string.set_time_period_2));
                                    }
                                }
                            }
                            timeTextView.setText(timeString.toString());
                        }
                    }
                }
                // With a card present, the backup switch reflects backupToLocalStor. Without one,
                // the switch is disabled and hidden and the no-card text is filled in instead.
                if (camera.hasTfCard()) {
                    cardBackupSwitch.setEnabled(true);
                    noCard.setVisibility(View.GONE);
                    if (cloneBean.backupToLocalStor.equals("1")) {
                        cardBackupSwitch.setChecked(true);
                    } else {
                        cardBackupSwitch.setChecked(false);
                    }
                } else {
                    cardBackupSwitch.setEnabled(false);
                    cardBackupSwitch.setVisibility(View.GONE);
                    noCard.setText(getString(R.string.set_tfcard_no));
                }

                int time = cloneBean.retriggerTime;
                getTimeString(time);
                int progress = time / 15;
                intervalSeekBar.setValue(progress);
            } else {
                sensitivityLayout.setVisibility(View.GONE);
                timeLayout.setVisibility(View.GONE);
                item_interval.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                item_card_backup.setVisibility(View.GONE);
                item_alert_sound.setVisibility(View.GONE);
                tv_alert_sound_tips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Alarm sound belongs to the master, so the request goes to the master's gateway and device
     * id, looked up fresh from the cache. The dialog is dismissed on both success and failure, and
     * no message is shown either way.
     */
    private void setAlarmSound(boolean enable) {
        progressDialogManager.showDialog(LOADING, this);
        Camera camera = MainApplication.getApplication().getDeviceCache().get(this.camera.master);
        deviceApiUnit.setAlertSound(camera.getGatewayUrl(), camera.deviceId,
                enable, "", "", "", new OkgoCommonListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        progressDialogManager.dimissDialog(LOADING, 0);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        progressDialogManager.dimissDialog(LOADING, 0);
                    }
                });
    }

    /**
     * Formats the retrigger interval. For example, 45 gives min 0, shown as "45" with the seconds
     * unit. 120 gives "2" with the minute unit. 75 gives "1" with the minute unit, then "15" with
     * the seconds unit.
     */
    private void getTimeString(int totalSeconds) {
        String minString = getResources().getString(R.string.set_min);
        String secString = getResources().getString(R.string.set_s);
        int min = totalSeconds / 60;
        int sec = totalSeconds % 60;
        String timeString;
        if (min == 0) {
            timeString = totalSeconds + secString;
        } else if (min > 0 && sec == 0) {
            timeString = min + minString;
        } else {
            timeString = min + minString + " " + sec + secString;
        }
        intervalTime.setText(timeString);
    }

    /**
     * Shown when detection is on but no schedule policy is enabled. Confirming enables policy "1"
     * for all seven days and saves. The dialog is built once and reused on later back presses.
     */
    private void showBottomDialog() {
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(this);
            commonBottomDialog.setTittle(getResources().getString(R.string.set_no_detection_time));
            commonBottomDialog.setConfirmBgRes(R.drawable.shape_blue_fill);
            commonBottomDialog.setCancelBgRes(R.drawable.shape_blue_stroke);
            commonBottomDialog.setDialogClickListener(() -> {
                for (ActionDetectBean.Policy policy : cloneBean.policies) {
                    if (TextUtils.equals(policy.no, "1")) {
                        policy.enable = "1";
                        ArrayList<Integer> weekDays = new ArrayList<>();
                        weekDays.add(1);
                        weekDays.add(2);
                        weekDays.add(3);
                        weekDays.add(4);
                        weekDays.add(5);
                        weekDays.add(6);
                        weekDays.add(7);
                        policy.weekDays = weekDays;
                        break;
                    }
                }
                doSet();
            });
        }
        commonBottomDialog.show();
    }

    /**
     * An unchanged clone, judged by comparing JSON, just closes the screen without any request.
     * The comparison runs before respondMode and expireAt are stamped, so those two fields never
     * count as a change.
     */
    private void doSet() {
        if (objectEq(camera.actionDetectConfig, cloneBean)) {
            finish();
            return;
        }

        cloneBean.respondMode = 1;
        cloneBean.expireAt = -1;

        // A video lock needs a live channel first. The progress dialog gets a 15-second limit and
        // doSetDialogResult as its callback. The request is sent only on onConnectSuccess;
        // onConnectFail does nothing, which leaves the dialog callback to end the screen.
        if (camera.isVideoLock()) {
            progressDialogManager.showDialog(LOADING, this, null, this::doSetDialogResult, 15 * 1000);
            if (camera.isOnline()) {
                MainApplication.getApplication().getCameraChannelHelper().getPlayUrl(deviceId, new LinkInfo.MessageCallback() {
                    @Override
                    public void onConnectSuccess(String connectName, int authType) {
                        doRequest();
                    }

                    @Override
                    public void onConnectFail(String connectName, int state) {

                    }
                });
            } else {
                // When the lock is offline, the screen shows a failure message and closes without
                // sending.
                MessageUtil.single(R.string.me_security_set_gesture_fail);
                progressDialogManager.dimissDialog(LOADING, -1);
                finish();
            }
        } else {
            progressDialogManager.showDialog(LOADING, this);
            doRequest();
        }
    }

    /**
     * On success the cache now holds this same cloneBean instance. On failure the message is shown
     * unless the code is -100, and the screen closes either way with the cache unchanged.
     */
    private void doRequest() {
        deviceApiUnit.setActionDetectStor(camera.getGatewayUrl(), deviceId, cloneBean, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object bean) {
                progressDialogManager.dimissDialog(LOADING, 0);
                camera.actionDetectConfig = cloneBean;
                finish();
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                progressDialogManager.dimissDialog(LOADING, 0);
                if (errorCode != -100) {
                    MessageUtil.single(errorMessage);
                }
                finish();
            }
        });
    }

    /**
     * Callback registered by doSet's progress dialog; only cb == -1 is acted on, which shows the
     * failure message and closes the screen.
     */
    private void doSetDialogResult(CustomProgressDialog customProgressDialog, int cb) {
        if (cb == -1) {
            progressDialogManager.dimissDialog(LOADING, -1);
            MessageUtil.single(R.string.me_security_set_gesture_fail);
            finish();
        }
    }

    /**
     * Back is the save trigger. A disabled detection switch means setEnable ran after an order
     * match, so the screen closes without saving. With detection off the clone is saved directly.
     * With detection on and null policies, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (!detectionSwitch.isEnabled() || cloneBean == null) {
            finish();
            return;
        }
        if (cloneBean.enable.equals("0")) {
            doSet();
        } else {
            if (cloneBean.policies == null) {
                return;
            }
            boolean isDefault = true;
            // Checks whether any of policies "1", "2" or "3" is enabled. If none is, the user is
            // asked to accept all-day detection before saving.
            for (ActionDetectBean.Policy policy : cloneBean.policies) {
                if ((TextUtils.equals(policy.no, "1") && policy.enable.equals("1"))
                        || (TextUtils.equals(policy.no, "2") && policy.enable.equals("1"))
                        || (TextUtils.equals(policy.no, "3") && policy.enable.equals("1"))) {
                    isDefault = false;
                    break;
                }
            }
            if (isDefault) {
                showBottomDialog();
            } else {
                doSet();
            }
        }
    }

    /**
     * Only requestCode 0 with RESULT_OK is used; it carries the edited bean under
     * "MoveMonitorBean". Other results leave cloneBean as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            monitorBean = (MoveMonitorBean) data.getSerializableExtra("MoveMonitorBean");
            cloneToActionDetect();
        }
    }

    /**
     * Fetches orders in states 1 and 2 for the device types 3, 6, 16. If this device id
     * appears in any order's devices, the UI is locked. When several orders match, the last one
     * scanned is kept. On failure the dialog is dismissed and the controls stay usable.
     */
    private void getOrderList() {
        progressDialogManager.showDialog("WAIT", this);
        ArrayList<Integer> devProductType = new ArrayList<>();
        devProductType.add(1);
        devProductType.add(2);
        CloudStorageApiUnit cloudStorageApiUnit = new CloudStorageApiUnit(this);
        cloudStorageApiUnit.getOrderList(devProductType, Arrays.asList(3, 6, 16), new OkgoCommonListener<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean cloudStorageOrderBean) {
                progressDialogManager.dimissDialog("WAIT", 0);
                orderBean = cloudStorageOrderBean;
                if (orderBean != null) {
                    final List<CloudStorageOrderBean.CloudStorageOrder> orders = orderBean.orders;
                    if (orders != null && orders.size() > 0) {
                        boolean existDid = false;
                        for (CloudStorageOrderBean.CloudStorageOrder order : orders) {
                            for (CloudStorageDeviceBean device : order.devices) {
                                if (device.did.equals(deviceId)) {
                                    cloudStorageOrder = order;
                                    existDid = true;
                                }
                            }
                        }
                        if (existDid) {
                            setEnable();
                        }
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                progressDialogManager.dimissDialog("WAIT", 0);
            }
        });
    }

    /**
     * Disabling detectionSwitch also makes onBackPressed skip saving.
     */
    private void setEnable() {
        detectionSeekBar.setEnabled(false);
        intervalSeekBar.setEnabled(false);
        detectionSwitch.setEnabled(false);
        cardBackupSwitch.setEnabled(false);
        timeLayout.setEnabled(false);
        showGoSettingDialog();
    }

    /**
     * The dialog is 327 wide in whatever unit CommonDialog.Builder uses; its go-setting button
     * leads to initGoSetting.
     */
    private void showGoSettingDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.view(R.layout.dialog_go_setting);
        builder.width(327)
                .addViewOnclickListener(R.id.btn_go_setting, v -> {
                    initGoSetting();
                })
                .build()
                .show();
    }

    /**
     * Hands the device id and the matched order to CloudStorageBatteryActivity and closes this
     * screen without saving the clone.
     */
    private void initGoSetting() {
        Intent intent = new Intent(this, CloudStorageBatteryActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("CloudStorageOrder", cloudStorageOrder);
        startActivity(intent);
        finish();
    }

    /**
     * Both sides go through the same Gson setup, so the pretty-printing format cannot create a
     * false difference. A null argument serializes to the text "null".
     */
    private String toJson(Object object) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        return gson.toJson(object);
    }

    /**
     * Equality is by serialized field values, so two instances with the same contents count as
     * equal.
     */
    private boolean objectEq(ActionDetectBean left, ActionDetectBean right) {
        return TextUtils.equals(toJson(left), toJson(right));
    }


    /**
     * For video locks this asks the channel helper to disconnect this device. It runs on every
     * stop, including when the schedule editor is opened on top.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (camera.isVideoLock()) {
            MainApplication.getApplication().getCameraChannelHelper().disconnect(deviceId, true);
        }
    }

    /**
     * Target of ClickDispatcher (kind 0).
     */
    public static void invokeInitGoSetting(BatterySettingAlertActivity activity, View v) {
        activity.initGoSetting();
    }
}
