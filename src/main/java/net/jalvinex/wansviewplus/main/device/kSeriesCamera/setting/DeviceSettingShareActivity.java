/*
 * Shows the settings screen for a device looked up by id from the application's device cache,
 * labels it by device type, and lets the user rename it, open its info, or remove it. start passes
 * the id, initData resolves the Camera, and clicks are routed through onClickView. Removal runs in
 * order: confirm dialog, then the guestUnbind request, then a DeviceDeleteEvent and closing of the
 * app's activities. The deviceId and camera fields set in initData are shared by every later
 * action.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrifen.home.model.ResponseBean;

import org.greenrobot.eventbus.EventBus;
import app.prisavio.CommonUtils;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog;
import net.jalvinex.wansviewplus.support.event.DeviceDeleteEvent;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class DeviceSettingShareActivity extends BaseTittleActivity {
    private RelativeLayout nameLayout, infoLayout;
    private TextView deleteCamera, tittle_info, item_name_tips;
    private TextView nameTextView;

    /**
     * Key that ties the progress dialog shown in deleteCamera to the dismiss calls in both of its
     * callbacks; the same string must be used at both ends.
     */
    public static String LOADING = "LOADING";

    private String deviceId;
    private Camera camera;


    /**
     * Stores the id under the "deviceId" extra, the same key initData reads back.
     */
    public static void start(Context context, String deviceId) {
        CommonUtils.startActivityWithExtra(
                context,
                DeviceSettingShareActivity.class,
                "deviceId",
                deviceId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_setting_share;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        // initData fills in item_name_tips, tittle_info and deleteCamera, so it depends on
        // initView having already found those views.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        }
        // An empty id or an id missing from the cache shows an error and closes the screen, so
        // later handlers can rely on camera being set.
        if (TextUtils.isEmpty(deviceId) || camera == null) {
            MessageUtil.single(R.string.common_error);
            finish();
            return;
        }
        // Only deviceType 16 and 6 swap in their own label strings; any other value keeps the text
        // the layout defines.
        switch (camera.deviceType){
            case 16:
                item_name_tips.setText(R.string.set_doorbell_name);
                tittle_info.setText(R.string.set_doorbell_info);
                deleteCamera.setText(R.string.set_delete_doorbell);
                break;
            case 6:
                item_name_tips.setText(R.string.set_ring_name);
                tittle_info.setText(R.string.set_ring_info);
                deleteCamera.setText(R.string.set_delete_ring);
                break;
        }
    }

    @Override
    public void initListener() {
        nameLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        deleteCamera.setOnClickListener(this);
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_setting));
        getToolbar().setLeftImg(R.drawable.icon_back);
        nameLayout = findViewById(R.id.item_name);
        infoLayout = findViewById(R.id.item_info);
        deleteCamera = findViewById(R.id.tv_set_delete_camera);
        nameTextView = findViewById(R.id.item_name_name);
        item_name_tips = findViewById(R.id.item_name_tips);
        tittle_info = findViewById(R.id.tittle_info);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.item_name:
                // Hands the name currently shown to the rename screen as its starting value.
                DeviceSettingNameActivity.start(DeviceSettingShareActivity.this, deviceId, nameTextView.getText().toString());
                break;
            case R.id.item_info:
                DeviceSettingInfoActivity.start(DeviceSettingShareActivity.this, deviceId);
                break;
            case R.id.tv_set_delete_camera:
                sureDeleteDialog();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a name changed in the cached Camera while another screen was
        // open is shown on return.
        if (camera != null)
            nameTextView.setText(DeviceInfoDictionary.getNameByDevice(camera));
    }

    /**
     * 是否要删除该设备
     */
    private void sureDeleteDialog() {
        // Only the confirm callback starts deletion; dismissing the dialog does nothing.
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTittle(getString(R.string.set_delete_invitation));
        confirmDialog.setDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                deleteCamera();
            }
        });
        confirmDialog.show();
    }

    /**
     * 删除该设备
     */
    private void deleteCamera() {
        progressDialogManager.showDialog(LOADING, this);
        // The progress dialog stays up until one of the two callbacks dismisses it.
        new UserApiUnit(DeviceSettingShareActivity.this).guestUnbind(deviceId, new OkgoCommonListener<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean response) {
                progressDialogManager.dimissDialog(LOADING, 0);
                // Other screens learn of the removal through this event before all activities are
                // finished.
                EventBus.getDefault().post(new DeviceDeleteEvent(deviceId));
                MainApplication.getApplication().finishActivities();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                // Failure leaves the screen open and shows the server message in a snackbar
                // anchored to the name view.
                MessageUtil.snackbar(nameTextView, msg);
            }
        });
    }
}
