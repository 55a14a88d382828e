/*
 * First step of connecting a camera to Wi-Fi: the user puts the camera (or video lock, type 4)
 * into pairing mode, ticks that the light is flashing and goes on to enter the Wi-Fi network in
 * AddDeviceWifiSettingActivity. "deviceId" is empty for a new camera and set when an existing one
 * is reconnected; "type" and "isBind" are passed through unchanged.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityAddDeviceCameraSettingBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotFlashActivity;

public class AddDeviceCameraSettingActivity extends BaseTittleActivity {
    private ActivityAddDeviceCameraSettingBinding binding;
    private String deviceId;
    private int type;
    private boolean isBind;

    public static void start(Context context, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceCameraSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        binding = ActivityAddDeviceCameraSettingBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getString(R.string.add_wifi_setting));
    }

    @Override
    public void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        type = getIntent().getIntExtra("type", 1);
        isBind = getIntent().getBooleanExtra("isBind", true);
        // A video lock (type 4) shows its own picture instead of the camera's.
        binding.ivCamera.setVisibility(type == 4 ? View.GONE : View.VISIBLE);
        binding.ivVideoLock.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
        binding.tvOne.setText(R.string.add_camera_enter_pair_tips);
        binding.btnFlash.setEnabled(binding.rbAlreadyPair.isChecked());
    }

    @Override
    public void initListener() {
        binding.rbAlreadyPair.setOnCheckedChangeListener((button, checked) -> binding.btnFlash.setEnabled(checked));
        binding.tvNoFlash.setOnClickListener(v -> AddDeviceNotFlashActivity.start(this, type));
        binding.btnFlash.setOnClickListener(v -> AddDeviceWifiSettingActivity.start(this, deviceId, type, isBind));
    }
}
