/*
 * Shows the screen for a failed device pairing, adapts it to the device kind, and sends the user
 * back into the matching pairing flow. initView sets the camera defaults: the camera title, a
 * hidden "know" button and a hidden numbered tip. initData then overrides the title, the tip
 * image, the tip texts and the "know" button according to the intent's integer type and soft-AP
 * flag. onClickView uses the same type to decide where retry leads, and for the video lock it
 * offers a help dialog.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceType;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBCameraActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddSelectGatewayActivity;
import net.jalvinex.wansviewplus.main.device.videolock.addDevice.AddDeviceVideoLockActivity;
import net.jalvinex.wansviewplus.support.customview.dialog.VideoLockFailedDialog;

public class AddDeviceFailActivity extends BaseTittleActivity {
    /**
     * deviceId and isBind come from the intent and are passed unchanged to whichever pairing flow
     * is restarted.
     */
    private String deviceId;
    private boolean isBind,isSoftAp;
    /**
     * 2, 3 and 4 pick the doorbell, ring and video-lock variants; any other value keeps the camera
     * defaults.
     */
    private int type;
    private Button knowButton;
    private Button retryButton;
    private ImageView iv_fail;
    private ImageView iv_tips;
    private TextView tv_fail_tips;
    private TextView tv_fail_tips_1;
    private TextView tv_fail_tips_2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_fail;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void setTheme(){
        setTheme(R.style.Theme_Alfred_Dark);
    }

    @Override
    public void initData() {
        // With no intent, type keeps the field default 0 rather than 1, which still gives the
        // camera layout.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
            isSoftAp = getIntent().getBooleanExtra("isSoftAp", false);
            type = getIntent().getIntExtra("type", 1);
        }
        // Type 2 changes only the title and keeps the camera tip image and texts.
        if (type == 2){
            getToolbar().setTittle(getResources().getString(R.string.add_pair_doorbell_title));
        }else
        if (type == 3){
            getToolbar().setTittle(getResources().getString(R.string.add_pair_ring_title));
            iv_tips.setImageResource(R.mipmap.ic_stepper2_6);
            tv_fail_tips_1.setText(getResources().getString(R.string.add_battery_timeout_tips_1));
            tv_fail_tips_2.setText(getResources().getString(R.string.add_battery_timeout_tips_2));
        }else
        if (type == 4){
            getToolbar().setTittle(getResources().getString(R.string.add_pair_video_lock_title));
            iv_tips.setImageResource(R.mipmap.ic_stepper2_6);
            // Type 4 is the only case that shows the button initView hid.
            knowButton.setVisibility(View.VISIBLE);
            knowButton.setText(R.string.add_lock_Pair_bind_lock_step5_solve_btn);
        }
        // Runs after the type branches, so soft AP sets this tip image for every type.
        if (isSoftAp){
            iv_tips.setImageResource(R.mipmap.ic_stepper2_6);
        }
    }

    @Override
    public void initListener() {
        knowButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_pair_camera_title));
        getToolbar().setLeftImg(R.drawable.icon_back);
        knowButton = findViewById(R.id.btn_know);
        knowButton.setVisibility(View.GONE);
        retryButton = findViewById(R.id.btn_reconnect);
        iv_fail = findViewById(R.id.iv_fail);
        iv_tips = findViewById(R.id.iv_tips);
        tv_fail_tips = findViewById(R.id.tv_fail_tips);
        tv_fail_tips_1 = findViewById(R.id.tv_fail_tips_1);
        tv_fail_tips_2 = findViewById(R.id.tv_fail_tips_2);
        // Prefixed with "3." as a numbered tip, but left hidden.
        String str3 = "3." + getResources().getString(R.string.add_not_flashing_tips_2);
        tv_fail_tips.setText(str3);
        tv_fail_tips.setVisibility(View.GONE);
    }

    @Override
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.btn_know:
                // For types other than 4 this click does nothing.
                if (type == 4){
                    showVideoFail();
                }
                break;
            case R.id.btn_reconnect:
                // Example: type 3 with at least one gateway opens gateway selection, and with none
                // it restarts AddBCameraActivity; type 4 restarts the video-lock flow; every other
                // type restarts camera setting.
                if (type == 3){
                    // Battery cameras pair through a gateway when one exists
                    if (DelegatingDeviceManager.getInstance().getDevicesByType(DeviceType.GATEWAY).size() > 0){
                        startActivity(new Intent(this, AddSelectGatewayActivity.class));
                    }else {
                        AddBCameraActivity.start(this, deviceId, false, type);
                    }
                }else {
                    if (type == 4) {
                        AddDeviceVideoLockActivity.start(this, deviceId, type, isBind);
                    }else {
                        AddDeviceCameraSettingActivity.start(this, deviceId, type,isBind);
                    }
                }
                break;
        }
    }

    private void showVideoFail(){
        // The dialog's button restarts video-lock pairing with the same device, type and bind
        // flag.
        VideoLockFailedDialog dialog = new VideoLockFailedDialog(AddDeviceFailActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddDeviceVideoLockActivity.start(AddDeviceFailActivity.this, deviceId, type,isBind);
            }
        });
        dialog.show();
    }
}
