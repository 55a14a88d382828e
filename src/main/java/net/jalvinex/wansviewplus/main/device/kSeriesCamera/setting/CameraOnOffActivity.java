/*
 * Shows a switch for whether a cached camera is on, which is the inverse of its hibernation flag,
 * and sends each toggle to the device. initView finds the switch; initData then reads the camera
 * and sets the switch's starting state before attaching the listener. Each toggle calls
 * hibernateConfig with a loading dialog. On success it updates the cached hibernation flag,
 * possibly the online status, and raises a DeviceOnOffEvent.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.prisavio.CommonUtils;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.event.DeviceOnOffEvent;

public class CameraOnOffActivity extends BaseTittleActivity {


    private String deviceId;
    private Camera camera;
    private SwitchCompat sc_on_off_status;

    public static void start(Context context, String deviceId) {
        CommonUtils.startActivityWithExtra(context, CameraOnOffActivity.class, "deviceId", deviceId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_on_off;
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
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        }
        if (camera != null) {
            // Checked means the camera is on, that is, hibernation is off.
            sc_on_off_status.setChecked(!camera.hibernateConfig.enable());
            // The listener is attached after setChecked, so setting the starting state does not
            // send a request.
            sc_on_off_status.setOnCheckedChangeListener(this::onSwitchChanged);

        }
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_camera_on_off));
        getToolbar().setLeftImg(R.drawable.icon_back);
        // initData uses this field, so it must be assigned before initData runs.
        sc_on_off_status = findViewById(R.id.sc_on_off_status);
    }

    private void onSwitchChanged(CompoundButton switchButton, boolean isChecked) {
        // Switch on sends 0 (hibernation off); switch off sends 1.
        hibernateConfig(isChecked ? 0 : 1);
    }

    private void hibernateConfig(int enable) {
        progressDialogManager.showDialog("LOADING", this);
        new DeviceApiUnit(this).hibernateConfig(camera.deviceId, enable, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object obj) {
                progressDialogManager.dimissDialog("LOADING", 0);
                // The cached flag is updated only after the device accepts the change.
                camera.hibernateConfig.enable = enable;
                // onlineStatus changes only when hibernation is turned on; turning it off leaves
                // the status as it was.
                if (enable == 1)
                    camera.onlineStatus = 8;
                // The event carries 0 when hibernation was enabled and 1 when it was disabled, the
                // inverse of the value sent.
                EventBus.getDefault().post(new DeviceOnOffEvent(CameraOnOffActivity.this.deviceId,
                        enable == 1 ? 0 : 1));
            }

            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dimissDialog("LOADING", 0);
                sc_on_off_status.setOnCheckedChangeListener(null);
                sc_on_off_status.setChecked(enable == 1);
                sc_on_off_status.setOnCheckedChangeListener(CameraOnOffActivity.this::onSwitchChanged);
            }
        });
    }

    /**
     * Target of SettingSwitchListener (type 0).
     */
    public static void handleSwitchChange(CameraOnOffActivity activity, CompoundButton switchButton, boolean isChecked) {
        activity.onSwitchChanged(switchButton, isChecked);
    }
}
