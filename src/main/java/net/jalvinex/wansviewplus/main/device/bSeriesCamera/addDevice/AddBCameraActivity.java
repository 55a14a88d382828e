/*
 * Drives the doorbell pairing screen. initView reads the launch extras written by start, shows
 * either gateway or non-gateway text and image, registers for DoorbellBindEvent and requests
 * location permission, plus nearby Wi-Fi permission on Android 13 and later. Tapping next hands
 * control to the camera module's gateway binding flow. When the user comes back, onRestart shows a
 * progress dialog, and onResume checks one second later for a stored bind event with a device id.
 * If one is there, it asks the server for pairing mode on that device and finishes this screen.
 * The event field is the only state shared between the subscriber and that delayed check.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prisavio.CommonUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.elrifen.home.util.PermissionChecker;

import java.util.ArrayList;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.event.DoorbellBindEvent;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.StringUtil;

import org.greenrobot.eventbus.ThreadMode;

import androidx.core.content.ContextCompat;

public class AddBCameraActivity extends BaseTittleActivity {

    @BindView(R.id.btn_add_b_camera_next)
    Button mNext;
    @BindView(R.id.textView5)
    TextView mContext;
    @BindView(R.id.imageView4)
    ImageView mImage;
    @BindView(R.id.tv_add_b_not_flashing)
    TextView mNotFlashing;

    //是否使用原有网关配对
    private boolean isGateway = false;
    private String deviceId;
    private int type;


    /**
     * Tag put on mNext in gateway mode; the non-gateway branch tags it "No_pair" instead.
     */
    private final String VIEW_TAG_PAIR_B = "B_pair";
    /**
     * Last bind event received; it stays null until the subscriber fires and is checked on every
     * resume.
     */
    private DoorbellBindEvent event;
    private CountDownTimer countDownTimer;

    /**
     * The extra keys here must match those read in initView.
     */
    public static void start(Context context, String deviceId, boolean isGateway, int type) {
        Intent intent = new Intent(context, AddBCameraActivity.class);
        intent.putExtra("isGateway", isGateway);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Alfred_Dark);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_b_camera;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        // Binding has to happen before the branches below, because they write to mImage, mNext and
        // mNotFlashing.
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setTittle(R.string.add_pair_ring_title);
        getToolbar().setLeftImg(R.drawable.icon_back);
        if (getIntent() != null) {
            isGateway = getIntent().getBooleanExtra("isGateway", false);
            deviceId = getIntent().getStringExtra("deviceId");
            // With no extras the screen falls back to non-gateway mode with type 3, so a bare
            // launch shows the non-gateway layout.
            type = getIntent().getIntExtra("type", 3);
        }
        if (isGateway) {
            upDataUi();
            mNotFlashing.setText(R.string.add_not_flash_tittle);
        } else {
            // Only type 3 swaps the picture; other types keep the layout's default image.
            if (type == 3) {
                mImage.setImageResource(R.mipmap.ic_pair_ring_no_gateway);
            }
            mNext.setTag("No_pair");
            mNotFlashing.setText("");
        }
        // Registered here and unregistered in onDestroy, so bind events are captured only while
        // this activity exists.
        EventBus.getDefault().register(this);

        //申请权限
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // NEARBY_WIFI_DEVICES exists only from API 33, so it is added to the request only on those
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.NEARBY_WIFI_DEVICES);
        }
        new PermissionChecker(this, null).checkPermissions(permissionList.toArray(new String[0]));

    }

    /**
     * Delivered on the main thread; it only records the event, and acting on it is left to the
     * delayed check in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isStartBind(DoorbellBindEvent event) {
        this.event = event;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Shown when returning from the binding flow; the delayed task posted in onResume
        // dismisses it.
        progressDialogManager.showDialog(TAG, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs one second after resume, so an event delivered within that window is
        // still acted on; the dialog is dismissed whether or not an event was found.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A non-empty device id means a bind completed, so pairing mode is requested and
                // this screen closes.
                if (event != null && !TextUtils.isEmpty(event.deviceId)) {
                    pairMode(event.deviceId);
                    finish();
                }
                progressDialogManager.dimissDialog(TAG, -1);
            }
        }, 1000);
    }

    /**
     * 配对模式
     */
    private void pairMode(String deviceId) {
        // The device must be cached and be a ring gateway; otherwise the user only sees the
        // unsupported-gateway message and no request is sent.
        Camera camera = CommonUtils.findCamera(deviceId);
        if (camera != null && camera.isRingGateway()) {
            progressDialogManager.showDialog(TAG, this);
            new DeviceApiUnit(this).pairtMode(deviceId, new OkgoCommonListener<String>() {
                @Override
                public void onSuccess(String data) {
                    progressDialogManager.dimissDialog(TAG, -1);
                    // Only the exact body "success" moves on to the second tips step; any other
                    // body shows a generic error.
                    if (data.equals("success")) {
                        AddBStepTipsTowActivity.start(AddBCameraActivity.this, deviceId);
                    } else {
                        MessageUtil.show(getString(R.string.common_error));
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    MessageUtil.show(message);
                    progressDialogManager.dimissDialog(TAG, -1);
                }
            });
        } else {
            MessageUtil.show(R.string.add_gateway_support_ring);
        }
    }

    /**
     * 网关模式需要切换ui
     */
    private void upDataUi() {
        // Builds the hint from the pairing tip and the LED phrase, passing gray_first as the color
        // for formatRichText.
        mContext.setText(StringUtil.formatRichText(getResources().getString(R.string.add_camera_enter_pair_tips), getResources().getString(R.string.add_blue_red_led), ContextCompat.getColor(this, R.color.gray_first)));
        mNext.setText(R.string.add_flashing_button);
        mNext.setTag(VIEW_TAG_PAIR_B);
    }

    @OnClick({R.id.btn_add_b_camera_next, R.id.tv_add_b_not_flashing})
    public void onViewClicked(View view) {
        // Both bound views route here, but only the next button acts; taps on the not-flashing
        // text do nothing.
        if (view == mNext) {
            MainApplication.getApplication().getICameraModule().startBindGateway(AddBCameraActivity.this, 6, true);
        }
    }
}
