/*
 * Last step of adding a camera: the camera is bound and online. The user may give it a name,
 * which is saved as its alias; OK then closes the whole add-device flow. A moment after opening,
 * the name field is filled from the cached camera once the home list has loaded it
 * (runDelayedTask).
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityAddDeviceSuccessBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.device.DevCmpts;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

/**
 * The name field can be filled from the intent's prodName in initData, or a second later from the
 * device cache. saveName sends the name to the server before done closes the add-device screens.
 */
public class AddDeviceSuccessActivity extends BaseTittleActivity {
    /**
     * Key under which the progress dialog is shown and dismissed.
     */
    private static final String LOADING = "LOADING";

    private ActivityAddDeviceSuccessBinding binding;
    /**
     * Created with the activity; onDestroy drops its pending tasks.
     */
    private final Handler handler = new Handler();
    private String deviceId;
    private String prodName;

    public static void start(Context context, String deviceId, boolean isBind, int type, boolean isSoftAp) {
        // Starts with no prodName, so the name field waits for the delayed fill from the cache.
        startWithProdName(context, deviceId, null, isBind, type, isSoftAp);
    }

    public static void startWithProdName(Context context, String deviceId, String prodName, boolean isBind, int type, boolean isSoftAp) {
        Intent intent = new Intent(context, AddDeviceSuccessActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("prodName", prodName);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        intent.putExtra("isSoftAp", isSoftAp);
        context.startActivity(intent);
    }

    /**
     * Whether a device-components entry belongs to the camera just added (DeviceFilterPredicate).
     */
    public static boolean belongsToAddedDevice(AddDeviceSuccessActivity activity, DevCmpts cmpts) {
        // TextUtils.equals also counts two null ids as a match.
        return TextUtils.equals(cmpts.deviceId, activity.deviceId);
    }

    /**
     * Fills the name field from the cached camera, if the name is still empty.
     */
    public static void runDelayedTask(AddDeviceSuccessActivity activity) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(activity.deviceId);
        // The field is filled only while it is still empty, so text the user has typed is kept.
        // The camera's name is preferred, and prodName is used when that name is empty.
        if (camera != null && TextUtils.isEmpty(activity.binding.etName.getText())) {
            activity.binding.etName.setText(!TextUtils.isEmpty(camera.getCameraName()) ? camera.getCameraName() : camera.prodName);
        }
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        binding = ActivityAddDeviceSuccessBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getString(R.string.add_success_nav));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        prodName = intent.getStringExtra("prodName");
        binding.tvTitleTips.setText(R.string.add_name_camera);
        if (!TextUtils.isEmpty(prodName)) {
            binding.etName.setText(prodName);
        }
        // The one-second delay gives the cache time to hold the new camera before it is read.
        handler.postDelayed(() -> runDelayedTask(this), 1000);
    }

    @Override
    public void initListener() {
        binding.btnOk.setOnClickListener(v -> saveName());
    }

    private void saveName() {
        // A null text becomes "", and surrounding spaces are trimmed.
        String name = binding.etName.getText() == null ? "" : binding.etName.getText().toString().trim();
        // With no name or no deviceId nothing is sent, and the flow just closes.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(deviceId)) {
            done();
            return;
        }
        progressDialogManager.showDialog(LOADING, this);
        new DeviceApiUnit(this).setNameUac(deviceId, name, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                progressDialogManager.dimissDialog(LOADING, 0);
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if (camera != null) {
                    // The cached alias changes only after the server has accepted the name.
                    camera.aliasName = name;
                }
                done();
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                // On failure the screen stays open, so the user can try again.
                MessageUtil.snackbar(getRootView(), msg);
            }
        });
    }

    /**
     * Closes the add-device screens and lets the lists pick up the new camera.
     */
    private void done() {
        // The refresh event is posted before the screens close, and finishActivities runs before
        // this activity finishes itself.
        EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
        MainApplication.getApplication().finishActivities();
        finish();
    }

    @Override
    public void onDestroy() {
        // Pending delayed fills are removed, so none runs on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
