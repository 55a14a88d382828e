/*
 * First step of adding a camera over a network cable: the user plugs the camera into the router
 * and waits for its light, then the local network is searched for it (AddDeviceDiscoveryActivity).
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityAddDeviceCableConfirmBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotFlashActivity;

/**
 * Reads type and isBind from its intent and passes them on to the next step, whichever way the
 * user goes.
 */
public class AddDeviceCableConfirmActivity extends BaseTittleActivity {
    private ActivityAddDeviceCableConfirmBinding binding;
    private int type;
    private boolean isBind;

    public static void start(Context context, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceCableConfirmActivity.class);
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
        binding = ActivityAddDeviceCableConfirmBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getString(R.string.add_select_connect_mode_nav));
    }

    @Override
    public void initData() {
        // Missing extras give type 1 and isBind true.
        type = getIntent().getIntExtra("type", 1);
        isBind = getIntent().getBooleanExtra("isBind", true);
    }

    @Override
    public void initListener() {
        // The no-flash help screen gets only type, and discovery gets only isBind.
        binding.tvNoFlash.setOnClickListener(v -> AddDeviceNotFlashActivity.start(this, type));
        binding.btnNext.setOnClickListener(v -> AddDeviceDiscoveryActivity.start(this, isBind));
    }
}
