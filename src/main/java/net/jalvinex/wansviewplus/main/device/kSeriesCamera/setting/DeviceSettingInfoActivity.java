/*
 * Shows a camera's identity and firmware: device id, model, firmware version, MAC and IP address,
 * read from the cached Camera for the "deviceId" extra. When the cloud reports a newer firmware
 * and the camera is the user's own, a button starts the upgrade; a DeviceSettingInfoActivity that
 * is upgrading reloads the device info every 5 s (ActivityCallTask) until the new version shows.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

/**
 * The views are built in code rather than from a layout binding. camera is replaced with the
 * cache's current copy after every successful reload.
 */
public class DeviceSettingInfoActivity extends BaseTittleActivity {
    /**
     * Key that progressDialogManager uses to track the dialog. Show and dismiss must pass the same
     * key.
     */
    private static final String LOADING = "LOADING";

    private String deviceId;
    private Camera camera;
    private DeviceApiUnit deviceApiUnit;
    private TextView infoText;
    private Button updateButton;
    /**
     * Set only after doUpdate succeeds, and cleared when the reloaded camera stops reporting a
     * newer firmware. While it is true, the button stays disabled and each reload schedules the
     * next one.
     */
    private boolean upgrading;
    /**
     * Created on the thread that constructs the activity. Any pending reload tasks are removed in
     * onDestroy.
     */
    private final Handler handler = new Handler();

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceSettingInfoActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    /**
     * Target of ActivityCallTask (other types).
     */
    public static void refreshDeviceInfo(DeviceSettingInfoActivity activity) {
        // Forwards to the private loadDeviceInfo, which returns at once if the activity is already
        // destroyed.
        activity.loadDeviceInfo();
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
        infoText = new TextView(this);
        layout.addView(infoText);
        updateButton = new Button(this);
        // Hidden until showInfo decides whether an upgrade is offered or already running.
        updateButton.setVisibility(View.GONE);
        layout.addView(updateButton);
        return layout;
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getString(R.string.set_device_information));
    }

    @Override
    public void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        // The screen works only from the cache. A device that is not cached ends the screen with a
        // generic error.
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            MessageUtil.single(R.string.common_error);
            finish();
            return;
        }
        deviceApiUnit = new DeviceApiUnit(this);
        showInfo();
    }

    @Override
    public void onDestroy() {
        // Drops any pending reload so no task runs after the screen has closed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initListener() {
        updateButton.setOnClickListener(v -> startUpgrade());
    }

    private void showInfo() {
        StringBuilder info = new StringBuilder();
        info.append(getString(R.string.set_device_id)).append(": ").append(camera.deviceId).append('\n');
        info.append(getString(R.string.set_device_model)).append(": ").append(camera.deviceMode).append('\n');
        info.append(getString(R.string.set_fw_version)).append(": ").append(camera.fwVersion).append('\n');
        // Without networkConfig, the MAC and IP lines are left out.
        if (camera.networkConfig != null) {
            info.append("MAC: ").append(camera.networkConfig.wlanMac).append('\n');
            info.append("IP: ").append(camera.networkConfig.localIp).append('\n');
        }
        infoText.setText(info);
        // The upgrading state is checked first, so the offer is not shown again while an upgrade
        // runs.
        if (upgrading) {
            updateButton.setVisibility(View.VISIBLE);
            updateButton.setEnabled(false);
            updateButton.setText(R.string.set_upgrading);
        } else if (!camera.isShare() && camera.hasFwNewVersion()) {
            updateButton.setVisibility(View.VISIBLE);
            updateButton.setEnabled(true);
            updateButton.setText(String.format(getString(R.string.set_fw_update_to), camera.newFwversion.version));
        } else {
            updateButton.setVisibility(View.GONE);
        }
    }

    private void startUpgrade() {
        // The loading dialog is shown under LOADING and dismissed in both callbacks.
        progressDialogManager.showDialog(LOADING, this);
        deviceApiUnit.doUpdate(deviceId, camera.newFwversion.version, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                progressDialogManager.dimissDialog(LOADING, 0);
                // Setting upgrading before showInfo switches the button to its disabled upgrading
                // label at once.
                upgrading = true;
                showInfo();
                // The first reload runs 5000 ms later. Each reload that still sees upgrading posts
                // the next one, which gives a poll every 5 s.
                handler.postDelayed(new ActivityCallTask(DeviceSettingInfoActivity.this, 1), 5000);
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.snackbar(getRootView(), msg);
            }
        });
    }

    /**
     * Reads the device info from its gateway again; while upgrading it polls until the firmware
     * version no longer differs from the offered one.
     */
    private void loadDeviceInfo() {
        // This guards against a reload that fires after the screen is gone.
        if (isDestroyed()) {
            return;
        }
        // The response object itself is not read here. Instead, camera is refreshed from the cache
        // in the callback.
        deviceApiUnit.getDeviceInfo(camera.getGatewayUrl(), Arrays.asList(deviceId), new OkgoCommonListener<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean response) {
                Camera fresh = MainApplication.getApplication().getDeviceCache().get(deviceId);
                // If the device has dropped out of the cache, the previous Camera is kept, so
                // showInfo never gets null.
                if (fresh != null) {
                    camera = fresh;
                }
                // The upgrade counts as finished once the refreshed camera no longer reports a
                // newer firmware, and polling then stops.
                if (upgrading && !camera.hasFwNewVersion()) {
                    upgrading = false;
                }
                showInfo();
                if (upgrading) {
                    handler.postDelayed(new ActivityCallTask(DeviceSettingInfoActivity.this, 1), 5000);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed reload during an upgrade is retried on the same 5 s schedule. Outside
                // an upgrade, the failure is ignored.
                if (upgrading) {
                    handler.postDelayed(new ActivityCallTask(DeviceSettingInfoActivity.this, 1), 5000);
                }
            }
        });
    }
}
