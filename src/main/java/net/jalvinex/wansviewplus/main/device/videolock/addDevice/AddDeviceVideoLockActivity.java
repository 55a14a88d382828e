/*
 * Shows the video lock pairing screen and hands the device id, type and bind flag it was started
 * with straight on to the camera setting flow when the flash button is tapped. The static start
 * method writes the three extras that initData reads back, so the key strings on both sides must
 * stay the same.
 */
package net.jalvinex.wansviewplus.main.device.videolock.addDevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity;

public class AddDeviceVideoLockActivity extends BaseTittleActivity {
    private String deviceId;
    private boolean isBind;
    /**
     * Defaults to 4 when the launching intent has no "type" extra.
     */
    private int type;

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_video_lock;
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Alfred_Dark);
    }

    @Override
    public void initData() {
        super.initData();

        // With no intent the fields keep their Java defaults (null, false, 0), so type is 4 only
        // when an intent exists but lacks the extra.
        if (getIntent() != null) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            deviceId = getIntent().getStringExtra("deviceId");
            type = getIntent().getIntExtra("type", 4);
        }
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_pair_video_lock_title));
        getToolbar().setLeftImg(R.drawable.icon_back);

        Button btnFlash = findViewById(R.id.btn_flash);
        btnFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the values captured in initData unchanged; the button does nothing else
                // on this screen.
                AddDeviceCameraSettingActivity.start(AddDeviceVideoLockActivity.this, deviceId, type, isBind);
            }
        });

    }

    public static void start(Context context, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceVideoLockActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }
}
