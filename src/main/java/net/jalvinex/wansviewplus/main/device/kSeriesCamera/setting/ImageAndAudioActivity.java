/*
 * Image and sound settings of a camera: night vision (0 automatic, 1 always on, 2 off), the
 * microphone switch and the speaker volume. Each change is posted to the camera's gateway and,
 * once accepted, written into the cached Camera; a refused change puts the control back.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.elrifen.home.core.net.okgo.request.PostRequest;
import com.elrifen.home.model.ResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

import app.net2.HttpResult;
import app.netcallback.JsonCallback;
import app.netconfig.HttpClients;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

/**
 * The controls are built in code. Every change goes through post, which updates the cached Camera
 * only after the gateway accepts it, so the cache keeps the camera's confirmed values.
 */
public class ImageAndAudioActivity extends BaseTittleActivity {
    private static final String LOADING = "LOADING";
    /**
     * Order matters: a label's index is the night mode value sent and stored. The radio buttons
     * are added in this order and tagged with that index.
     */
    private static final int[] NIGHT_LABELS = {R.string.set_night_auto, R.string.set_night_on, R.string.set_night_off};

    private String deviceId;
    private Camera camera;
    private RadioGroup nightGroup;
    private SwitchCompat micSwitch;
    private SeekBar volumeBar;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, ImageAndAudioActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtil.dip2Pix(this, 16);
        layout.setPadding(padding, padding, padding, padding);
        TextView nightTitle = new TextView(this);
        nightTitle.setText(R.string.set_night_vision);
        layout.addView(nightTitle);
        nightGroup = new RadioGroup(this);
        for (int i = 0; i < NIGHT_LABELS.length; i++) {
            RadioButton button = new RadioButton(this);
            // A generated id lets RadioGroup check a button by id and report it back to the
            // listener.
            button.setId(View.generateViewId());
            // The mode is stored in the tag as a boxed Integer and read back in the checked-change
            // listener.
            button.setTag(i);
            button.setText(NIGHT_LABELS[i]);
            nightGroup.addView(button);
        }
        layout.addView(nightGroup);
        micSwitch = new SwitchCompat(this);
        micSwitch.setText(R.string.set_microphone);
        layout.addView(micSwitch);
        TextView volumeTitle = new TextView(this);
        volumeTitle.setText(R.string.set_speaker_volume);
        layout.addView(volumeTitle);
        volumeBar = new SeekBar(this);
        // The range is 0 to 100. The bar's progress is sent as speakerVolume without conversion.
        volumeBar.setMax(100);
        layout.addView(volumeBar);
        return layout;
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getString(R.string.set_image_audio));
    }

    @Override
    public void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        // Settings are read only from the cache. A device that is not cached ends the screen with
        // a generic error.
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            MessageUtil.single(R.string.common_error);
            finish();
            return;
        }
        showSettings();
    }

    private void showSettings() {
        // A mode outside 0 to 2 leaves no button checked instead of reading past the three
        // children.
        if (camera.nightMode >= 0 && camera.nightMode < NIGHT_LABELS.length) {
            nightGroup.check(nightGroup.getChildAt(camera.nightMode).getId());
        }
        // Without audioConfig, the switch and the bar keep their initial unchecked and 0 states.
        if (camera.audioConfig != null) {
            // Only the string "1" counts as on. A null micEnable reads as off.
            micSwitch.setChecked(TextUtils.equals(camera.audioConfig.micEnable, "1"));
            volumeBar.setProgress(camera.audioConfig.speakerVolume);
        }
    }

    @Override
    public void initListener() {
        // This also fires when showSettings checks a button in code. Comparing with
        // camera.nightMode keeps a restore from sending the value that is already stored.
        nightGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The Integer tag set in setContentView is unboxed here into the mode.
            int mode = (int) group.findViewById(checkedId).getTag();
            if (mode != camera.nightMode) {
                // nightMode changes only in the success callback. After a refusal it keeps the old
                // value, and showSettings checks the old button again.
                post(ApiConstant.URL_CAM_GW_NIGHT_VERSION, "mode", mode, () -> camera.nightMode = mode);
            }
        });
        micSwitch.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
            // isPressed tells a user tap apart from setChecked in showSettings. Without it,
            // restoring the switch after a failure would send another request.
            if (button.isPressed() && camera.audioConfig != null) {
                post(ApiConstant.URL_CAM_GW_AUDIO_CONFIG, "micEnable", checked ? "1" : "0",
                        () -> camera.audioConfig.micEnable = checked ? "1" : "0");
            }
        });
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The volume is sent once, when the finger lifts, so a whole drag makes one request
            // instead of one per step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (camera.audioConfig != null) {
                    // The value is captured before the request, so the success callback stores the
                    // value that was sent, for example 40, even if the bar moves again in the
                    // meantime.
                    int volume = seekBar.getProgress();
                    post(ApiConstant.URL_CAM_GW_AUDIO_CONFIG, "speakerVolume", volume,
                            () -> camera.audioConfig.speakerVolume = volume);
                }
            }
        });
    }

    /**
     * Sends {key: value} to the gateway path; applied runs only when the camera accepts it.
     */
    private void post(String path, String key, Object value, Runnable applied) {
        // The body holds one field, for example {"mode": 2} or {"micEnable": "0"}. If put fails,
        // nothing is sent and no dialog appears.
        JSONObject body = new JSONObject();
        try {
            body.put(key, value);
        } catch (JSONException e) {
            return;
        }
        // The dialog is shown before the request. The request goes to the camera's gateway URL
        // plus path, tagged with this activity, with the body wrapped by getReqBody together with
        // deviceId.
        progressDialogManager.showDialog(LOADING, this);
        ((PostRequest) ((PostRequest) HttpClients.newPostRequest(camera.getGatewayUrl() + path, true).tag(this))
                .upJson(ApiConstant.getReqBody(body, deviceId)))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<Object>> result) {
                        progressDialogManager.dimissDialog(LOADING, 0);
                        // Reaching the server is not enough: the response must exist and report
                        // success before the cache changes. Otherwise the controls are reset from
                        // the unchanged cache.
                        if (result.value != null && result.value.isSuccess()) {
                            applied.run();
                        } else {
                            MessageUtil.snackbar(getRootView(), R.string.common_error);
                            showSettings();
                        }
                    }

                    @Override
                    public void onError(HttpResult<ResponseBean<Object>> result) {
                        // The base class's error handling runs first, then the dialog is closed
                        // and the controls are reset.
                        super.onError(result);
                        progressDialogManager.dimissDialog(LOADING, 0);
                        MessageUtil.snackbar(getRootView(), R.string.common_error);
                        // showSettings reapplies the cached values, so the control the user moved
                        // snaps back. This does not resend, because the night mode then matches
                        // the cache, the switch change is not pressed, and setProgress does not
                        // trigger onStopTrackingTouch.
                        showSettings();
                    }
                });
    }
}
