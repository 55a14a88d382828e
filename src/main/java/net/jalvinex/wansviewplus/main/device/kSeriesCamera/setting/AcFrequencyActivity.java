/*
 * Lets the user choose a 50 Hz or 60 Hz lighting frequency for one cached camera, and sends the
 * choice only when the user presses back. initData reads the camera's stored value into freqValue
 * and shows the matching checkmark. Row clicks change only freqValue and the checkmarks.
 * onBackPressed compares freqValue with the stored value and, if they differ, calls lightFreq; for
 * a video-locked camera it first opens a channel through getPlayUrl. Each reply closes the screen,
 * and onDestroy disconnects that channel again.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prisavio.CommonUtils;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseCameraLinkActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.CustomProgressDialog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class AcFrequencyActivity extends BaseCameraLinkActivity {


    private String deviceId;
    private Camera camera;
    /**
     * Pending selection: it starts as the camera's stored value and is overwritten on each row
     * click. Its comparison with the stored value decides whether back sends anything.
     */
    private int freqValue;
    @BindView(R.id.iv_50_choose)
    ImageView mChoose50;
    @BindView(R.id.item_50_ac)
    RelativeLayout mItem50Ac;
    @BindView(R.id.iv_60_choose)
    ImageView mChoose60;
    @BindView(R.id.item_60_ac)
    RelativeLayout mItem60Ac;


    public static void start(Context context, String deviceId) {
        CommonUtils.startActivityWithExtra(context, AcFrequencyActivity.class, "deviceId", deviceId);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ac_frequency;
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // With an empty deviceId, camera stays null and freqValue stays 0, so the guard below
        // leaves both checkmarks as the layout set them.
        deviceId = getIntent().getStringExtra("deviceId");
        if (!TextUtils.isEmpty(deviceId)) {
            camera = application.getDeviceCache().get(deviceId);
            freqValue = camera != null && camera.lightingFreqConfig != null ? camera.lightingFreqConfig.freqValue : 0;
        }
        if (camera != null && camera.lightingFreqConfig != null) {
            if (freqValue == 50) {
                mChoose50.setVisibility(View.VISIBLE);
                mChoose60.setVisibility(View.INVISIBLE);
            } else if (freqValue == 60) {
                mChoose60.setVisibility(View.VISIBLE);
                mChoose50.setVisibility(View.INVISIBLE);
            } else {
                mChoose60.setVisibility(View.INVISIBLE);
                mChoose50.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void initView() {
        // Binding fills the @BindView fields and wires both rows to onViewClicked, which initData
        // and the click handling depend on.
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setLeftImg(R.drawable.icon_back);
        getToolbar().setTittle(R.string.set_ac_frequency);
    }

    @Override
    public void onBackPressed() {
        // An unchanged choice leaves without a request. For example, stored 50, tap 60, then tap
        // 50 gives freqValue 50, so back simply finishes.
        if (freqValue == camera.lightingFreqConfig.freqValue) {
            finish();
            return;
        }
        if (camera.isVideoLock()) {
            // The dialog is shown with a 15000 ms limit and onDialogResult as its callback. It
            // opens before the online check.
            progressDialogManager.showDialog("wait", this, null, this::onDialogResult, 15000);
            // An offline locked camera gets the failure message and the screen closes without
            // sending.
            if (!camera.isOnline()) {
                MessageUtil.single(R.string.me_security_set_gesture_fail);
                finish();
                return;
            }
            // The frequency is sent only after the channel reports success. onConnectFail does
            // nothing, so the dialog's limit and onDialogResult end the wait.
            MainApplication.getApplication().getCameraChannelHelper().getPlayUrl(deviceId, new LinkInfo.MessageCallback() {
                @Override
                public void onConnectFail(String deviceId, int errorCode) {

                }

                @Override
                public void onConnectSuccess(String deviceId, int errorCode) {
                    lightFreq();
                }
            });
        } else {
            // Without the video lock, the request goes out straight away.
            progressDialogManager.showDialog("wait", this);
            lightFreq();
        }

    }

    /**
     * Only result code -1 shows the failure message and closes the screen; other codes are
     * ignored.
     */
    private void onDialogResult(CustomProgressDialog dialog, int resultCode) {
        if (resultCode == -1) {
            MessageUtil.single(R.string.me_security_set_gesture_fail);
            finish();
        }
    }

    private void lightFreq() {
        // Both outcomes dismiss the "wait" dialog and finish, so one back press leaves once the
        // reply arrives.
        new DeviceApiUnit(this).lightingFrequency(deviceId, freqValue, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object obj) {
                // The cached config changes only on success, so on reopening the screen shows the
                // value the device accepted.
                camera.lightingFreqConfig.freqValue = freqValue;
                progressDialogManager.dimissDialog("wait", 0);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dimissDialog("wait", 0);
                MessageUtil.show(R.string.common_error);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases the channel that onBackPressed opens for video-locked cameras, and only
        // while the camera reports itself online.
        if (camera.isVideoLock()) {
            if (camera.isOnline()) {
                MainApplication.getApplication().getCameraChannelHelper().disconnect(deviceId, true);
            }
        }
    }

    /**
     * A tap here sends nothing; it records 50 or 60 and swaps the checkmark, and the value is
     * applied on back.
     */
    @OnClick({R.id.item_50_ac, R.id.item_60_ac})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_50_ac:
                mChoose50.setVisibility(View.VISIBLE);
                mChoose60.setVisibility(View.INVISIBLE);
                freqValue = 50;
                break;
            case R.id.item_60_ac:
                mChoose60.setVisibility(View.VISIBLE);
                mChoose50.setVisibility(View.INVISIBLE);
                freqValue = 60;
                break;
        }
    }
}
