/*
 * Edits a camera's PIR motion-detection settings (level, linger duration, detection range) on a
 * working copy and sends them to the device when the user leaves. initData copies the cached
 * camera's config into cloneBean and sets the sliders, distance image and labels from it, relying
 * on the widgets that initView has looked up. The radio group and the two sliders keep cloneBean
 * and the widgets in step, and a user drag on either slider switches the level to Custom. On back
 * press, deSet sends a request only when the copy differs from the cached config, opening a
 * channel first for video-locked cameras; onDestroy closes that channel.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.prisavio.CommonUtils;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseCameraLinkActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.PirConfig;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.MySlider;
import net.jalvinex.wansviewplus.support.customview.dialog.CustomProgressDialog;
import net.jalvinex.wansviewplus.support.utils.DomainEqualsUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

/**
 * @Desc：移动侦测界面
 */

public class MotionDetectiveActivity extends BaseCameraLinkActivity {
    /**
     * Key under which progressDialogManager shows and later dismisses the same saving dialog.
     */
    private static final String LOADING = "LOADING";
    private TextView tv_stay_time;
    private ImageView iv_image_distance;
    private TextView tv_meters;
    private MySlider sb_stay_time;
    private MySlider sb_distance;
    private RadioGroup rg_motion_sensitivity;
    private RadioButton rb_low, rb_medium, rb_high, rb_custom;
    private Camera camera;
    private String deviceId;
    /**
     * Working copy that every listener edits; camera.pirConfig stays untouched until a save
     * succeeds, so deSet can compare the two. It stays null when initData returns early.
     */
    private PirConfig cloneBean;
    /**
     * Meter labels for slider positions 0, 1 and 2; getPirDetectionRanges overwrites them when the
     * camera's capability string has exactly three entries.
     */
    private String[] pirDetectionRanges = {"2.0", "3.5", "5.0"};

    /**
     * The id travels as the "deviceId" extra, which initData reads back to find the camera in the
     * device cache.
     */
    public static void start(Context context, String deviceId) {
        CommonUtils.startActivityWithExtra(context, MotionDetectiveActivity.class, "deviceId", deviceId);
    }

    @Override
    public int getLayoutId() {
        isSetBackground = true;
        return R.layout.activity_motion_detective;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            if (camera != null) {
                // Without a config there is nothing to edit, so the widgets keep their layout
                // defaults.
                if (camera.pirConfig == null) {
                    return;
                }
                // Edits go to this copy so the cached config still holds the device's values if
                // saving fails or nothing changes.
                cloneBean = this.camera.pirConfig.copy(camera.pirConfig.getLingerDuration(), this.camera.pirConfig.getDetectionRange(), this.camera.pirConfig.getLevel());
                getPirDetectionRanges(camera.capability.pirDetectionRanges);
                int duration;
                try {
                    // The slider position is seconds minus one: "5" or "5.0" gives 4, which is
                    // shown as 5 seconds. An unparseable value falls back to position 0, shown as
                    // 1 second.
                    duration = (int) Float.parseFloat(cloneBean.getLingerDuration()) - 1;
                } catch (Exception e) {
                    duration = 0;//默认1秒
                }
                tv_stay_time.setText(String.format(getResources().getString(R.string.setting_stay_time), duration + 1));
                sb_stay_time.setValue(duration);
                // Ranges "1" to "3" map to slider positions 0 to 2, with the matching image and
                // meter label. Any other value leaves these widgets unchanged.
                if (cloneBean.getDetectionRange().equals("1")) {
                    sb_distance.setValue(0);
                    iv_image_distance.setImageResource(R.mipmap.ic_distance_pic_1);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[0]));
                } else if (cloneBean.getDetectionRange().equals("2")) {
                    sb_distance.setValue(1);
                    iv_image_distance.setImageResource(R.mipmap.ic_distance_pic_2);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[1]));
                } else if (cloneBean.getDetectionRange().equals("3")) {
                    sb_distance.setValue(2);
                    iv_image_distance.setImageResource(R.mipmap.ic_distance_pic_3);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[2]));
                }
                // A preset level overrides the stored values on screen: Low shows range 1 and 10
                // s, Normal range 2 and 5 s, High range 3 and 3 s. Custom keeps what was set
                // above. Checking a button also fires the group listener from initView, which
                // writes the same preset values into cloneBean.
                if (cloneBean.getLevel().equals("Custom")) {
                    rb_custom.setChecked(true);
                } else if (cloneBean.getLevel().equals("Low")) {
                    rb_low.setChecked(true);
                    sb_distance.setValue(0);
                    iv_image_distance.setImageResource(R.mipmap.ic_distance_pic_1);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[0]));
                    tv_stay_time.setText(String.format(getResources().getString(R.string.setting_stay_time), 10));
                    sb_stay_time.setValue(9);
                } else if (cloneBean.getLevel().equals("Normal")) {
                    rb_medium.setChecked(true);
                    sb_distance.setValue(1);
                    iv_image_distance.setImageResource(R.mipmap.ic_distance_pic_2);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[1]));
                    tv_stay_time.setText(String.format(getResources().getString(R.string.setting_stay_time), 5));
                    sb_stay_time.setValue(5-1);
                } else if (cloneBean.getLevel().equals("High")) {
                    rb_high.setChecked(true);
                    sb_distance.setValue(2);
                    iv_image_distance.setImageResource(R.mipmap.ic_distance_pic_3);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[2]));
                    tv_stay_time.setText(String.format(getResources().getString(R.string.setting_stay_time), 3));
                    sb_stay_time.setValue(3 - 1);
                }
            }
        }
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_movement_detection));
        getToolbar().setLeftImg(R.drawable.icon_back);
        tv_stay_time = findViewById(R.id.tv_stay_time);
        sb_stay_time = findViewById(R.id.sb_stay_time);

        iv_image_distance = findViewById(R.id.iv_image_distance);
        tv_meters = findViewById(R.id.tv_meters);
        sb_distance = findViewById(R.id.sb_distance);

        rg_motion_sensitivity = findViewById(R.id.rg_motion_sensitivity);
        rb_low = findViewById(R.id.rb_low);
        rb_medium = findViewById(R.id.rb_medium);
        rb_high = findViewById(R.id.rb_high);
        rb_custom = findViewById(R.id.rb_custom);
        // Each preset branch highlights its own button, greys the others, moves both sliders and
        // writes the preset's level, range and duration into cloneBean. The position written to
        // each slider is always the stored duration minus one, e.g. "10" goes to position 9.
        rg_motion_sensitivity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (cloneBean == null) return;
                if (i == R.id.rb_low) {
                    // Skips the callback when this button is not actually the checked one.
                    if (!rb_low.isChecked()) return;
                    rb_low.setTextColor(getResources().getColor(R.color.afColorPrimary));
                    rb_medium.setTextColor(getResources().getColor(R.color.afTextThirdly));
                    rb_high.setTextColor(getResources().getColor(R.color.afTextThirdly));
                    rb_custom.setTextColor(getResources().getColor(R.color.afTextThirdly));

                    iv_image_distance.setImageResource(R.mipmap.ic_distance_pic_1);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[0]));
                    sb_distance.setValue(0);

                    tv_stay_time.setText(String.format(getResources().getString(R.string.setting_stay_time), 10));
                    sb_stay_time.setValue(9);

                    cloneBean.setLevel("Low");
                    cloneBean.setDetectionRange("1");
                    cloneBean.setLingerDuration("10");
                } else if (i == R.id.rb_medium) {
                    if (!rb_medium.isChecked()) return;
                    rb_low.setTextColor(getResources().getColor(R.color.afTextThirdly));
                    rb_medium.setTextColor(getResources().getColor(R.color.afColorPrimary));
                    rb_high.setTextColor(getResources().getColor(R.color.afTextThirdly));
                    rb_custom.setTextColor(getResources().getColor(R.color.afTextThirdly));

                    iv_image_distance.setImageResource(R.mipmap.ic_distance_pic_2);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[1]));
                    sb_distance.setValue(1);

                    tv_stay_time.setText(String.format(getResources().getString(R.string.setting_stay_time), 5));
                    sb_stay_time.setValue(4);

                    cloneBean.setLevel("Normal");
                    cloneBean.setDetectionRange("2");
                    cloneBean.setLingerDuration("5");
                } else if (i == R.id.rb_high) {
                    if (!rb_high.isChecked()) return;
                    rb_low.setTextColor(getResources().getColor(R.color.afTextThirdly));
                    rb_medium.setTextColor(getResources().getColor(R.color.afTextThirdly));
                    rb_high.setTextColor(getResources().getColor(R.color.afColorPrimary));
                    rb_custom.setTextColor(getResources().getColor(R.color.afTextThirdly));

                    iv_image_distance.setImageResource(R.mipmap.ic_distance_pic_3);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[2]));
                    sb_distance.setValue(2);

                    tv_stay_time.setText(String.format(getResources().getString(R.string.setting_stay_time), 3));
                    sb_stay_time.setValue(2);

                    cloneBean.setLevel("High");
                    cloneBean.setDetectionRange("3");
                    cloneBean.setLingerDuration("3");
                } else {
                    if (rb_custom.isChecked()) {
                        cloneBean.setLevel("Custom");
                        rb_low.setTextColor(getResources().getColor(R.color.afTextThirdly));
                        rb_medium.setTextColor(getResources().getColor(R.color.afTextThirdly));
                        rb_high.setTextColor(getResources().getColor(R.color.afTextThirdly));
                        rb_custom.setTextColor(getResources().getColor(R.color.afColorPrimary));
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Only user changes count, so values set from code here or in the preset branches do not
        // turn the level to Custom. Checking rb_custom then runs only the custom branch of the
        // group listener, which leaves the slider values alone.
        sb_stay_time.addOnChangeListener(new MySlider.OnChangeListener() {
            @Override
            public void onValueChange(MySlider slider, float value, boolean fromUser) {
                if (!fromUser || cloneBean == null) return;
                cloneBean.setLevel("Custom");
                rg_motion_sensitivity.check(R.id.rb_custom);

                // Stored as a float string: position 4 becomes "5.0". initData parses this back
                // with Float.parseFloat, so the format still round-trips.
                cloneBean.setLingerDuration(String.valueOf(value + 1));
                tv_stay_time.setText(String.format(getResources().getString(R.string.setting_stay_time), (int) (value + 1)));
            }
        });
        sb_distance.addOnChangeListener(new MySlider.OnChangeListener() {
            @Override
            public void onValueChange(MySlider slider, float value, boolean fromUser) {
                if (!fromUser || cloneBean == null) return;
                cloneBean.setLevel("Custom");
                rg_motion_sensitivity.check(R.id.rb_custom);
                // Positions 0, 1 and 2 give ranges "1", "2" and "3". Any other value leaves the
                // range, image and label unchanged.
                if (value == 0) {
                    iv_image_distance.setImageResource(R.mipmap.ic_distance_pic_1);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[0]));
                    cloneBean.setDetectionRange("1");
                } else if (value == 1) {
                    iv_image_distance.setImageResource(R.mipmap.ic_distance_pic_2);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[1]));
                    cloneBean.setDetectionRange("2");
                } else if (value == 2) {
                    iv_image_distance.setImageResource(R.mipmap.ic_distance_pic_3);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[2]));
                    cloneBean.setDetectionRange("3");
                }
            }
        });
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    /**
     * Takes the value after the first ':' of each of three comma-separated entries.
     *
     * @param pirDetectionRanges comma-separated list of three colon-separated entries
     */
    private void getPirDetectionRanges(String pirDetectionRanges) {
        // An empty string, or one that does not split into exactly three parts, keeps the default
        // labels. For example, "a:2.0,b:3.5,c:5.0" yields 2.0, 3.5 and 5.0.
        if (TextUtils.isEmpty(pirDetectionRanges)) return;
        String[] split = pirDetectionRanges.split(",");
        if (split.length == 3) {
            this.pirDetectionRanges[0] = split[0].split(":")[1];
            this.pirDetectionRanges[1] = split[1].split(":")[1];
            this.pirDetectionRanges[2] = split[2].split(":")[1];
        }
    }

    /**
     * Back does not call the superclass; the screen closes only through the finish calls in deSet
     * and its callbacks.
     */
    @Override
    public void onBackPressed() {
        deSet();
    }

    private void deSet() {
        // When DomainEqualsUtil reports the copy equal to the cached config, the screen closes
        // without any request.
        if (camera == null || DomainEqualsUtil.domainEquals(camera.pirConfig, cloneBean)) finish();
        else {
            // A video-locked camera needs its channel connected before the request. The dialog
            // reports results to onDeSetResult, and an offline camera ends with a failure message
            // and nothing saved. A failed connection does nothing here, which leaves the outcome
            // to the dialog's callback.
            if (camera.isVideoLock()) {
                progressDialogManager.showDialog(LOADING, this, null, this::onDeSetResult, 15000);
                if (!camera.isOnline()) {
                    MessageUtil.single(R.string.me_security_set_gesture_fail);
                    finish();
                    return;
                }
                MainApplication.getApplication().getCameraChannelHelper().getPlayUrl(deviceId, new LinkInfo.MessageCallback() {
                    @Override
                    public void onConnectSuccess(String deviceId, int taskCode) {
                        doRequest();
                    }

                    @Override
                    public void onConnectFail(String deviceId, int status) {

                    }
                });
            } else {
                // An unlocked camera gets the request at once.
                progressDialogManager.showDialog(LOADING, this);
                doRequest();
            }
        }
    }

    /**
     * Sends level, linger duration and range from the copy. Either outcome dismisses the dialog
     * and closes the screen. Only on success does the copy replace camera.pirConfig; on failure
     * the server message is shown and the cached config is left as it was.
     */
    private void doRequest() {
        new DeviceApiUnit(MotionDetectiveActivity.this).pirConfig(deviceId, cloneBean.getLevel(), cloneBean.getLingerDuration(), cloneBean.getDetectionRange(), new OkgoCommonListener<Object>() {
            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.single(msg);
                finish();
            }

            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dimissDialog(LOADING, 0);
                camera.pirConfig = cloneBean;
                finish();
            }
        });
    }

    private void onDeSetResult(CustomProgressDialog progressDialog, int taskCode) {
        // Only task code -1 is treated as failure, showing a message and closing without saving.
        // Other codes are ignored.
        if (taskCode == -1) {
            MessageUtil.single(R.string.me_security_set_gesture_fail);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the channel that deSet opens for locked, online cameras; the condition matches
        // the one in deSet. The camera is read again at this point, so its state may have changed
        // since deSet ran.
        if (camera != null && camera.isVideoLock() && camera.isOnline()) {
            MainApplication.getApplication().getCameraChannelHelper().disconnect(deviceId, true);
        }
    }
}
