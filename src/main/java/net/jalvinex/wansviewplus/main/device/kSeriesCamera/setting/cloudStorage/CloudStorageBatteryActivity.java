/*
 * Edits a camera's cloud-storage motion-recording settings for one order, and either saves them to
 * the device or unlinks the order from it. initData clones the camera's action-detect config into
 * actionDetectBean, the working copy. Switches and sliders write into that copy, and refreshUI
 * redraws every control from it. Detection time periods are edited in DetectionTimeActivity
 * through monitorBean and copied back in onActivityResult. Back press checks the periods and calls
 * doSet, which finishes with no request when the copy still matches the camera's config, and
 * otherwise sends it with doRequest. Every exit through a request sets a result carrying deviceId
 * and orderId.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage;

import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseCameraLinkActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionTimeActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.ActionDetectBean;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.MoveMonitorBean;
import net.jalvinex.wansviewplus.support.core.bean.UpdateBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.MySlider;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CustomProgressDialog;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class CloudStorageBatteryActivity extends BaseCameraLinkActivity {

    /**
     * Result code after a successful unlink in doRemove or doRemoveForce; the result intent holds
     * the deviceId and orderId extras.
     */
    public static final int RESULT_REMOVE = 10;
    /**
     * Result code after doRequest saved the settings; a failed save returns RESULT_CANCELED with
     * the same extras instead.
     */
    public static final int RESULT_UPDATE = 11;
    private RelativeLayout item_remove;

    private Camera camera;
    private String deviceId;
    private String orderId;
    /**
     * Copied from the order's validTsEnd divided by 1000, with integer truncation (for example
     * 1500999 becomes 1500). It stays at its default 0 when no order was passed in.
     */
    private long expireAt;
    private CloudStorageOrderBean.CloudStorageOrder cloudStorageOrder;
    private SwitchCompat storageSwitch;
    private RelativeLayout timeLayout;
    private TextView timeTextView;
    private TextView item_storage_tips;
    private TextView item_time_tips;
    private ImageView item_time_arrow;

    private MySlider detectionSeekbar;
    private RelativeLayout item_sensitivity;
    private MySlider intervalSeekBar;
    private MySlider recordingSeekBar;
    private TextView sensitivityLevel;
    private TextView recordingTime;
    private TextView intervalTime;

    private SwitchCompat cardBackupSwitch;
    private TextView tfCardStatus;
    /**
     * Working copy that all controls edit. It stays null when the camera is not in the device
     * cache, and refreshUI then leaves the controls as they are.
     */
    private ActionDetectBean actionDetectBean;
    /**
     * Exchange object for DetectionTimeActivity, which takes integer enable flags where
     * actionDetectBean holds strings. It is rebuilt before each launch and replaced by the
     * returned copy.
     */
    private MoveMonitorBean monitorBean;
    private DeviceApiUnit deviceApiUnit;

    private SwitchCompat item_early_stop_switch;
    private RelativeLayout item_early_stop;

    private CommonBottomDialog commonBottomDialog;

    /**
     * Key that lets the same progress dialog be dismissed from every callback that showed it.
     */
    private static final String LOADING = "LOADING";

    /**
     * Copies the edited periods back by index, so monitorBean must not hold more policies than
     * actionDetectBean, or get(i) throws. Float.parseFloat throws on a non-numeric susceptiveness.
     */
    private void cloneToActionDetect() {
        actionDetectBean.enable = String.valueOf(monitorBean.enable);
        actionDetectBean.susceptiveness = Float.parseFloat(monitorBean.susceptiveness);
        int size = monitorBean.policies.size();
        for (int i = 0; i < size; i++) {
            // Integer flags become strings, so 1 turns into "1", matching the TextUtils.equals
            // checks in refreshUI and onBackPressed.
            actionDetectBean.policies.get(i).enable = String.valueOf(monitorBean.policies.get(i).enable);
            actionDetectBean.policies.get(i).endTime = monitorBean.policies.get(i).endTime;
            actionDetectBean.policies.get(i).no = monitorBean.policies.get(i).no;
            actionDetectBean.policies.get(i).startTime = monitorBean.policies.get(i).startTime;
            actionDetectBean.policies.get(i).weekDays = monitorBean.policies.get(i).weekDays;
        }
        refreshUI();
    }

    /**
     * Builds a fresh policy list from the working copy on every launch, so DetectionTimeActivity
     * never shares list objects with actionDetectBean. Integer.parseInt throws if an enable flag
     * is not a numeric string.
     */
    private void cloneToMonitorBean() {
        if (monitorBean == null) {
            monitorBean = new MoveMonitorBean();
        }
        monitorBean.enable = Integer.parseInt(actionDetectBean.enable);

        monitorBean.susceptiveness = String.valueOf(actionDetectBean.susceptiveness);
        monitorBean.policies = new ArrayList<>();
        int size = actionDetectBean.policies.size();
        for (int i = 0; i < size; i++) {
            MoveMonitorBean.Policy policy = new MoveMonitorBean.Policy();
            policy.enable = Integer.parseInt(actionDetectBean.policies.get(i).enable);
            policy.endTime = actionDetectBean.policies.get(i).endTime;
            policy.no = actionDetectBean.policies.get(i).no;
            policy.startTime = actionDetectBean.policies.get(i).startTime;
            policy.weekDays = actionDetectBean.policies.get(i).weekDays;
            // Adding at index i keeps the same order as actionDetectBean.policies, which
            // cloneToActionDetect relies on when it copies back by index.
            monitorBean.policies.add(i, policy);
        }
        DetectionTimeActivity.start(CloudStorageBatteryActivity.this, monitorBean);
    }

    /**
     * Removes the order in two steps: doCloudPlan with mode 2 on the device, then orderUnrelDevice
     * on the cloud. The result is set and the screen closes only when both succeed.
     */
    private void doRemove() {
        progressDialogManager.showDialog(LOADING, this);
        DeviceApiUnit deviceApiUnit = new DeviceApiUnit(this);
        deviceApiUnit.doCloudPlan(deviceId, cloudStorageOrder, 2, new OkgoCommonListener<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean data) {
                CloudStorageApiUnit apiUnit = new CloudStorageApiUnit(CloudStorageBatteryActivity.this);
                // Runs only after the device step succeeded. If it then fails, the device call has
                // already gone through and the screen stays open.
                apiUnit.orderUnrelDevice(orderId, deviceId, new OkgoCommonListener<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        progressDialogManager.dimissDialog(LOADING, 0);
                        EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
                        Intent intent = new Intent();
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("orderId", orderId);
                        setResult(RESULT_REMOVE, intent);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        progressDialogManager.dimissDialog(LOADING, 0);
                        // A failure with code -100 closes the dialog with no snackbar; any other
                        // code shows its message.
                        if (code != -100) {
                            MessageUtil.snackbar(getRootView(), message);
                        }
                    }
                });
            }

            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.snackbar(getRootView(), message);
            }
        });

    }

    /**
     * Unlinks the order on the cloud side only, skipping doCloudPlan. onClickView picks this path
     * when the device is no longer in the cache.
     */
    private void doRemoveForce() {
        progressDialogManager.showDialog(LOADING, this);
        CloudStorageApiUnit apiUnit = new CloudStorageApiUnit(CloudStorageBatteryActivity.this);
        apiUnit.orderUnrelDevice(orderId, deviceId, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dimissDialog(LOADING, 0);
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
                Intent intent = new Intent();
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("orderId", orderId);
                setResult(RESULT_REMOVE, intent);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.snackbar(getRootView(), message);
            }
        });
    }

    /**
     * Sends the working copy. The caller has already shown the LOADING dialog, so both callbacks
     * dismiss it and always finish the screen.
     */
    private void doRequest() {
        // respondMode is always forced to 2 before sending, whatever value was cloned from the
        // camera.
        actionDetectBean.respondMode = 2;
        // Only a value other than -1 replaces the bean's expireAt. expireAt is 0 when no order was
        // passed, and 0 passes this check.
        if (expireAt != -1) {
            actionDetectBean.expireAt = expireAt;
        }
        deviceApiUnit.setActionDetectStor(camera.getGatewayUrl(), deviceId, actionDetectBean, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dimissDialog(LOADING, 0);
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
                // Storing the sent bean as the camera's config makes a later objectEq against it
                // report no change.
                camera.actionDetectConfig = actionDetectBean;
                Intent intent = new Intent();
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("orderId", orderId);
                setResult(RESULT_UPDATE, intent);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dimissDialog(LOADING, 0);
                // As in doRemove, code -100 shows no message. The screen still closes with
                // RESULT_CANCELED.
                if (code != -100) {
                    MessageUtil.single(message);
                }
                Intent intent = new Intent();
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("orderId", orderId);
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
    }

    /**
     * Timeout callback from the dialog shown in doSet for video-lock cameras. Any type other than
     * -1 is ignored.
     */
    private void onDoSetProgressResult(CustomProgressDialog dialog, int type) {
        // -1: the loading dialog timed out
        if (type == -1) {
            progressDialogManager.dimissDialog(LOADING, -1);
            MessageUtil.single(R.string.me_security_set_gesture_fail);
            finish();
        }
    }

    /**
     * The backup flag is stored as "1" or "0"; refreshUI reads it back with equals("1").
     */
    private void onBackupSwitchToggled(CompoundButton buttonView, boolean isChecked) {
        actionDetectBean.backupToLocalStor = isChecked ? "1" : "0";
    }

    /**
     * Confirming the empty-schedule dialog turns policy "1" on for all seven days, then saves.
     * Only the first policy numbered "1" changes; if none exists, doSet runs with the periods
     * unchanged.
     */
    private void onButtonDialogConfirmed() {
        for (ActionDetectBean.Policy policy : actionDetectBean.policies) {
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
    }

    /**
     * Reads the device id and order from the launching intent, then looks the camera up in the
     * device cache. With no camera, the storage controls are greyed and disabled, and
     * actionDetectBean is not created.
     */
    @Override
    public void initData() {
        deviceApiUnit = new DeviceApiUnit(this);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            cloudStorageOrder = (CloudStorageOrderBean.CloudStorageOrder) getIntent().getSerializableExtra("CloudStorageOrder");
            if (cloudStorageOrder != null) {
                orderId = cloudStorageOrder._id;
                // For example, validTsEnd 1500999 gives expireAt 1500.
                expireAt = cloudStorageOrder.validTsEnd / 1000;
            }
            // This camera reference is kept for the whole screen. onClickView queries the cache
            // again at click time.
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            if (camera == null) {
                item_storage_tips.setTextColor(ContextCompat.getColor(this, R.color.gray_second));
                item_time_tips.setTextColor(ContextCompat.getColor(this, R.color.gray_second));
                timeTextView.setTextColor(ContextCompat.getColor(this, R.color.gray_third));
                item_time_arrow.setVisibility(View.INVISIBLE);
                storageSwitch.setChecked(false);
                // Switch is unchecked before it is disabled, so the off state shows while the row
                // cannot be used.
                storageSwitch.setEnabled(false);
                item_time_tips.setEnabled(false);
                timeLayout.setVisibility(View.GONE);
            } else {
                item_storage_tips.setTextColor(ContextCompat.getColor(this, R.color.gray_first));
                item_time_tips.setTextColor(ContextCompat.getColor(this, R.color.gray_first));
                timeTextView.setTextColor(ContextCompat.getColor(this, R.color.gray_second));
                item_time_arrow.setVisibility(View.VISIBLE);
                storageSwitch.setEnabled(true);
                item_time_tips.setEnabled(true);
                timeLayout.setVisibility(View.VISIBLE);
                if (camera.actionDetectConfig != null) {
                    // deepClone keeps edits off the camera's own config until doRequest succeeds,
                    // and lets doSet compare the two. initPolicies runs on the clone before the
                    // first refreshUI.
                    actionDetectBean = (ActionDetectBean) camera.actionDetectConfig.deepClone();
                    actionDetectBean.initPolicies();
                }
                refreshUI();
            }
        }
    }

    /**
     * Treats two beans as equal when Gson gives identical JSON for both. Both sides use the same
     * pretty-printing settings, so only field values decide the result; two nulls both give "null"
     * and match.
     */
    private boolean objectEq(
            ActionDetectBean object1, ActionDetectBean object2) {
        return TextUtils.equals(toJson(object1), toJson(object2));
    }

    private String toJson(Object o) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        return gson.toJson(o);
    }

    /**
     * Each slider has two listeners. onValueChange only updates its label while dragging or after
     * setValue, and onStopTrackingTouch writes the final value into actionDetectBean. So
     * refreshUI's setValue calls redraw labels without changing the bean.
     */
    @Override
    public void initListener() {
        item_remove.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        storageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Redraws at once so the time row and the sensitivity, recording and interval
                // values appear or hide with the switch.
                actionDetectBean.enable = isChecked ? "1" : "0";
                refreshUI();
            }
        });
        item_early_stop_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means clipEndMode 1 and unchecked means 2. refreshUI checks the switch
                // only for 1.
                actionDetectBean.clipEndMode = isChecked ? 1 : 2;
            }
        });
        detectionSeekbar.addOnChangeListener(new MySlider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull MySlider slider, float value, boolean fromUser) {
                // Labels cover only positions 0 and 1; any other value keeps the current text.
                if (value == 0) {
                    sensitivityLevel.setText(R.string.set_low);
                } else if (value == 1) {
                    sensitivityLevel.setText(R.string.set_high);
                }
            }
        });
        detectionSeekbar.addOnSliderTouchListener(new MySlider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull MySlider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull MySlider slider) {
                int index = (int) slider.getValue();
                // Position 0 stores susceptiveness 1 and position 1 stores 5; refreshUI maps 5
                // back to position 1 and every other value to 0.
                actionDetectBean.susceptiveness = index == 0 ? 1 : 5;
            }
        });
        recordingSeekBar.addOnChangeListener(new MySlider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull MySlider slider, float value, boolean fromUser) {
                // Position 0 is pushed back to 1, so the shortest clip shown is 10 seconds.
                // Position 3, for example, shows "30" followed by the seconds suffix.
                if (value == 0) {
                    recordingSeekBar.setValue(1);
                } else {
                    String time = (int) value * 10 + getResources()
                            .getString(R.string.set_s);
                    recordingTime.setText(time);
                }
            }
        });
        recordingSeekBar.addOnSliderTouchListener(new MySlider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull MySlider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull MySlider slider) {
                int index = (int) slider.getValue();
                // Position 3 stores clipLength 30, ten seconds per step.
                actionDetectBean.clipLength = index * 10;
            }
        });
        intervalSeekBar.addOnChangeListener(new MySlider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull MySlider slider, float value, boolean fromUser) {
                // Values below 15 snap to 15, so retriggerTime is never set below 15 from this
                // slider.
                if (value < 15) {
                    intervalSeekBar.setValue(15);
                } else {
                    getTimeString((int) value);
                }
            }
        });
        intervalSeekBar.addOnSliderTouchListener(new MySlider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull MySlider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull MySlider slider) {
                int index = (int) slider.getValue();
                // The slider value is stored directly as seconds; 135 stays 135.
                actionDetectBean.retriggerTime = index;
            }
        });
        cardBackupSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onBackupSwitchToggled(buttonView, isChecked));
    }

    /**
     * Redraws every control from actionDetectBean and does nothing when it is null. camera must be
     * non-null here, which initData and cloneToActionDetect both assume.
     */
    private void refreshUI() {

        // The sensitivity row is hidden for ring and video-lock cameras. No shown code makes it
        // visible again.
        if (camera.isRing() || camera.isVideoLock()) {
            item_sensitivity.setVisibility(View.GONE);
        }

        if (actionDetectBean != null) {
            if (TextUtils.equals(actionDetectBean.enable, "1")) {
                storageSwitch.setChecked(true);
                timeLayout.setVisibility(View.VISIBLE);

                // The cast truncates a float, so 5.0 becomes 5. A value such as 3 moves the slider
                // to 0 and leaves the label text as it was.
                int sensitive = (int) actionDetectBean.susceptiveness;
                detectionSeekbar.setValue(sensitive == 5 ? 1 : 0);
                if (sensitive == 1) {
                    sensitivityLevel.setText(R.string.set_low);
                } else if (sensitive == 5) {
                    sensitivityLevel.setText(R.string.set_high);
                }
                int recordingData = actionDetectBean.clipLength;
                String recordingString = recordingData + getResources().getString(R.string.set_s);
                recordingTime.setText(recordingString);
                // clipLength 30 puts the recording slider at position 3; a value such as 35
                // truncates to 3.
                recordingSeekBar.setValue(recordingData / 10);
                int intervalData = actionDetectBean.retriggerTime;
                getTimeString(intervalData);
                intervalSeekBar.setValue(intervalData);
                List<ActionDetectBean.Policy> policies = actionDetectBean.policies;
                // Policy "1" means all day. When it is off, the summary lists enabled periods "2"
                // and "3", each with a leading space, for example " " + period 1 + " " + period 2.
                // If neither is on, the text is empty.
                for (ActionDetectBean.Policy policy : policies) {
                    if (TextUtils.equals(policy.no, "1")) {
                        if (TextUtils.equals(policy.enable, "1")) {
                            timeTextView.setText(getResources().getString(R.string.set_all_day));
                        } else {
                            StringBuilder builder = new StringBuilder();
                            for (ActionDetectBean.Policy policy1 : policies) {
                                if (TextUtils.equals(policy1.no, "2")) {
                                    if (TextUtils.equals(policy1.enable, "1")) {
                                        builder.append(" ").append(getResources().getString(R.string.set_time_period_1));
                                    }
                                } else if (TextUtils.equals(policy1.no, "3")) {
                                    if (TextUtils.equals(policy1.enable, "1")) {
                                        builder.append(" ").append(getResources().getString(R.string.set_time_period_2));
                                    }
                                }
                            }
                            timeTextView.setText(builder.toString());
                        }
                    }
                }
            } else {
                storageSwitch.setChecked(false);
                timeLayout.setVisibility(View.GONE);
            }

            item_early_stop_switch.setChecked(actionDetectBean.clipEndMode == 1);

            // The backup switch is shown only with a TF card present; otherwise a no-card notice
            // takes its place.
            if (camera.hasTfCard()) {
                cardBackupSwitch.setVisibility(View.VISIBLE);
                tfCardStatus.setVisibility(View.GONE);
                cardBackupSwitch.setEnabled(true);
                if (actionDetectBean.backupToLocalStor.equals("1")) {
                    cardBackupSwitch.setChecked(true);
                } else {
                    cardBackupSwitch.setChecked(false);
                }
            } else {
                cardBackupSwitch.setVisibility(View.GONE);
                tfCardStatus.setVisibility(View.VISIBLE);
                tfCardStatus.setText(R.string.set_tfcard_no);
            }
        }
    }

    /**
     * Formats a seconds count into the interval label instead of returning it. For example, 45
     * gives "45" plus the seconds suffix, 120 gives "2" plus the minutes suffix, and 135 gives
     * tMinute 2 and tSecond 15, so "2" + minutes + " 15" + seconds.
     */
    private void getTimeString(int intervalData) {
        String minutes = getResources().getString(R.string.set_min);
        String seconds = getResources().getString(R.string.set_s);
        int tMinute = intervalData / 60;
        int tSecond = intervalData % 60;
        String intervalString;
        if (tMinute == 0) {
            intervalString = intervalData + seconds;
        } else if (tMinute > 0 && tSecond == 0) {
            intervalString = tMinute + minutes;
        } else {
            intervalString = tMinute + minutes + " " + tSecond + seconds;
        }
        intervalTime.setText(intervalString);
    }

    /**
     * Finishes with no request when nothing changed. Otherwise it shows LOADING and calls
     * doRequest, but video-lock cameras must first be online and have a channel from getPlayUrl.
     */
    private void doSet() {
        if (objectEq(camera.actionDetectConfig, actionDetectBean)) {
            finish();
        } else {
            if (camera.isVideoLock()) {
                // The 15000 ms limit calls onDoSetProgressResult. A connect failure does nothing
                // here, so the screen closes only through that callback.
                progressDialogManager.showDialog(LOADING, this, null,
                        (dialog, type) -> onDoSetProgressResult(dialog, type), 15000);
                // An offline video-lock camera fails at once with the same message and close as
                // the timeout path.
                if (!camera.isOnline()) {
                    progressDialogManager.dimissDialog(LOADING, -1);
                    MessageUtil.single(R.string.me_security_set_gesture_fail);
                    finish();
                    return;
                }
                MainApplication.getApplication().getCameraChannelHelper().getPlayUrl(deviceId, new LinkInfo.MessageCallback() {
                    @Override
                    public void onConnectFail(String deviceId, int errorCode) {

                    }

                    @Override
                    public void onConnectSuccess(String deviceId, int linkMode) {
                        doRequest();
                    }
                });
            } else {
                progressDialogManager.showDialog(LOADING, this);
                doRequest();
            }
        }
    }

    /**
     * The dialog is built once and reused on later back presses.
     */
    private void showButtonDialog() {
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(this);
            commonBottomDialog.setTittle(getResources().getString(R.string.set_no_detection_time));
            commonBottomDialog.setConfirmBgRes(R.drawable.shape_blue_fill);
            commonBottomDialog.setCancelBgRes(R.drawable.shape_blue_stroke);
            commonBottomDialog.setDialogClickListener(() -> onButtonDialogConfirmed());
        }
        commonBottomDialog.show();
    }

    @Override
    public void onBackPressed() {
        // With no cached camera, or a camera without an action-detect config, actionDetectBean is
        // null and nothing can be saved, so the screen simply closes.
        if (camera == null || actionDetectBean == null) {
            finish();
        } else {
            // Checks the schedule only while storage is on. A null policy list makes back do
            // nothing.
            if (!TextUtils.equals(actionDetectBean.enable, "0")) {
                if (actionDetectBean.policies == null) {
                    return;
                }
                // no time period enabled: ask the user before saving
                boolean allCancel = true;
                for (ActionDetectBean.Policy policy : actionDetectBean.policies) {
                    if (TextUtils.equals(policy.no, "1")) {
                        if (TextUtils.equals(policy.enable, "1")) {
                            List<Integer> weekDays = policy.weekDays;
                            allCancel = false;
                            // An enabled all-day policy whose weekDays is null or not exactly
                            // seven entries is reset to days 1 to 7 before saving.
                            if (weekDays == null || weekDays.size() != 7) {
                                ArrayList<Integer> weekDays1 = new ArrayList<>();
                                weekDays1.add(1);
                                weekDays1.add(2);
                                weekDays1.add(3);
                                weekDays1.add(4);
                                weekDays1.add(5);
                                weekDays1.add(6);
                                weekDays1.add(7);
                                policy.weekDays = weekDays1;
                            }
                            break;
                        }
                    } else if (TextUtils.equals(policy.no, "2")) {
                        if (TextUtils.equals(policy.enable, "1")) {
                            allCancel = false;
                            break;
                        }
                    } else if (TextUtils.equals(policy.no, "3")) {
                        if (TextUtils.equals(policy.enable, "1")) {
                            allCancel = false;
                            break;
                        }
                    }

                }
                // If none of policies "1", "2" or "3" is enabled, the user is asked instead of
                // saving. Confirming goes through onButtonDialogConfirmed to doSet.
                if (allCancel) {
                    showButtonDialog();
                    return;
                }
            }
            doSet();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_storage_battery;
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled. The returned bean replaces monitorBean
        // and is copied into the working copy, which also redraws the screen.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            monitorBean = (MoveMonitorBean) data.getSerializableExtra("MoveMonitorBean");
            cloneToActionDetect();
        }
    }

    /**
     * Binds every control field that initData, initListener and refreshUI use. item_early_stop is
     * bound but has no listener here.
     */
    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.cloud_storage_setting_nav));
        getToolbar().setLeftImg(R.drawable.icon_back);
        item_remove = (RelativeLayout) findViewById(R.id.item_remove);
        storageSwitch = (SwitchCompat) findViewById(R.id.item_storage_switch);
        timeLayout = (RelativeLayout) findViewById(R.id.item_time);
        timeTextView = (TextView) findViewById(R.id.item_time_time);
        item_storage_tips = (TextView) findViewById(R.id.item_storage_tips);
        item_time_tips = (TextView) findViewById(R.id.item_time_tips);
        item_time_arrow = (ImageView) findViewById(R.id.item_time_arrow);
        detectionSeekbar = (MySlider) findViewById(R.id.item_sensitivity_seekbar);
        item_sensitivity = (RelativeLayout) findViewById(R.id.item_sensitivity);
        intervalSeekBar = (MySlider) findViewById(R.id.item_interval_seekbar);
        recordingSeekBar = (MySlider) findViewById(R.id.item_recording_seekbar);
        sensitivityLevel = (TextView) findViewById(R.id.item_sensitivity_level);
        recordingTime = (TextView) findViewById(R.id.item_recording_time);
        intervalTime = (TextView) findViewById(R.id.item_interval_time);
        cardBackupSwitch = (SwitchCompat) findViewById(R.id.item_card_backup_switch);
        tfCardStatus = (TextView) findViewById(R.id.item_card_tf_status);

        item_early_stop = (RelativeLayout) findViewById(R.id.item_early_stop);
        item_early_stop_switch = (SwitchCompat) findViewById(R.id.item_early_stop_switch);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.item_time:
                if (actionDetectBean != null) {
                    cloneToMonitorBean();
                }
                break;
            case R.id.item_remove:
                // Queries the cache at click time. A missing device takes the cloud-only unlink; a
                // present one runs the device step first.
                if (MainApplication.getApplication().getDeviceCache().get(deviceId) == null) {
                    doRemoveForce();
                } else {
                    doRemove();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Closes the channel getPlayUrl may have opened in doSet. It applies only to a video-lock
     * camera that is still online.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (camera != null && camera.isVideoLock() && camera.isOnline()) {
            MainApplication.getApplication().getCameraChannelHelper().disconnect(camera.deviceId, true);
        }
    }

    /**
     * Target of main.cloud.CloudCheckChangeListener (type 1).
     */
    public static void onBackupSwitchToggled(CloudStorageBatteryActivity activity, CompoundButton buttonView, boolean isChecked) {
        activity.onBackupSwitchToggled(buttonView, isChecked);
    }
}
