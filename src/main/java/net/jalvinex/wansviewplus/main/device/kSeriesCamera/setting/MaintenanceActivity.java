/*
 * Device maintenance screen for one device taken from the application's device cache, offering
 * restart, factory reset and unbinding. initView creates the views and the two ConfirmDialogs.
 * initData looks up the Camera by the "deviceId" extra and adjusts texts and visibility to its
 * deviceType, and initListener wires the clicks. Each action shows a LOADING progress dialog,
 * calls DeviceApiUnit and closes the dialog in the callback. After a restart or reset,
 * getCameraInfo reloads the device and marks it online, and for a gateway its child devices too.
 * Unbinding ends by finishing the application's activities; for a sub-device with a gateway, that
 * happens only after removeGateway has synced it.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import org.greenrobot.eventbus.EventBus;
import app.prisavio.CommonUtils;
import app.http.response.ApiError;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.Gateway;

import java.util.Arrays;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog;
import net.jalvinex.wansviewplus.support.event.DeviceDeleteEvent;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.utils.FirebaseAnalyticsUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class MaintenanceActivity extends BaseTittleActivity {

    /**
     * Key for the progress dialog that every device request here shows and dismisses.
     */
    private static final String LOADING = "LOADING";
    private RelativeLayout restartLayout;

    private RelativeLayout restoreLayout;
    private Button item_delete;
    private TextView mRestartTips;
    private String deviceId;
    private ConfirmDialog restartDialog;
    private ConfirmDialog restoreDialog;
    private Camera camera;
    private DeviceApiUnit deviceApiUnit;
    private CommonDialog dialog;
    private CommonBottomDialog deleteDialog;
    private Gateway gateway;

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    public boolean hasTittle() {
     return true;
    }

    @Override
    public int getLayoutId() {
        isSetBackground=true;
        return R.layout.activity_maintenance;
    }

    /**
     * Writes to restartDialog and mRestartTips, so initView must already have run. Type 16 and
     * type 6 each get their own restart texts; type 6 also hides the restart row and the delete
     * button. Type 8 only changes the tip, and every other type keeps the layout's defaults.
     */
    @Override
    public void initData() {
        deviceApiUnit = new DeviceApiUnit(this);
        if(getIntent()!=null){
           deviceId = getIntent().getStringExtra("deviceId");
           camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        }
        switch (camera.deviceType) {
            case 16:
                restartDialog.setTittle(getResources().getString(R.string.dialog_restart_doorbell));
                mRestartTips.setText(getString(R.string.set_restart_doorbell));
                break;
            case 6:
                restartLayout.setVisibility(View.GONE);
                restartDialog.setTittle(getResources().getString(R.string.dialog_restart_ring));
                mRestartTips.setText(getString(R.string.set_restart_ring));
                item_delete.setVisibility(View.GONE);
                break;
            case 8:
                mRestartTips.setText(getString(R.string.set_restart_gateway));
                break;
        }
        // For an offline device both tips are greyed. initListener also leaves these rows without
        // click handling in that case.
        if(camera.isOffline()){
            mRestartTips.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
            ((TextView)findViewById(R.id.item_restore_tips)).setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
        }
    }

    @Override
    public void initListener() {
        // Needs camera from initData. When the device is offline only the delete button reacts,
        // and restart and restore cannot be reached.
        if(!camera.isOffline()){
            restartLayout.setOnClickListener(this);
            restoreLayout.setOnClickListener(this);
        }
        item_delete.setOnClickListener(this);
        // The rows only open these dialogs (see onClickView); the requests themselves start only
        // when the user confirms.
        restartDialog.setDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                doRestart();
            }
        });

        restoreDialog.setDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                doRestore();
            }
        });
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_device_maintenance));
        getToolbar().setLeftImg(R.drawable.icon_back);

        restartLayout = (RelativeLayout) findViewById(R.id.item_restart);
        restoreLayout = (RelativeLayout) findViewById(R.id.item_restore);
        item_delete = (Button) findViewById(R.id.item_delete);
        mRestartTips = (TextView) findViewById(R.id.item_restart_tips);
        restartDialog = new ConfirmDialog(this);
        restoreDialog = new ConfirmDialog(this);
        restoreDialog.setTittle(getResources().getString(R.string.set_reset_confirm));
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.item_restart:
                // The isShowing check keeps a repeated tap from calling show again on a dialog
                // that is already visible.
                if (!restartDialog.isShowing()) restartDialog.show();
                break;
            case R.id.item_restore:
                if (!restoreDialog.isShowing()) restoreDialog.show();
                break;
            case R.id.item_delete:
                isDelete();
                break;
        }
    }

    /**
     * Unbinds a directly bound device, sending its deviceType and null as the third argument. On
     * success a DeviceDeleteEvent for deviceId is passed to EventBus.getDefault().post and every activity of the
     * application is finished, so the user leaves all of this device's screens. On failure only a
     * snackbar appears and the screen stays open.
     */
    private void doDelete(){
        progressDialogManager.showDialog(LOADING,MaintenanceActivity.this);
        deviceApiUnit.unBind(deviceId, camera.deviceType, null, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                progressDialogManager.dimissDialog(LOADING, 0);
                EventBus.getDefault().post(new DeviceDeleteEvent(deviceId));
                application.finishActivities();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.snackbar(getContentView(), msg);
            }
        });
    }

    /**
     * Unbinds a device attached to camera.master. The Gateway is looked up only for a
     * multiple-camera device with a non-empty master, using the device's own type and the master
     * id. If it is found, success continues in removeGateway, which finishes the activities. If it
     * is not found, success only dismisses LOADING and this screen stays open.
     */
    private void doDeleteSub(){
        progressDialogManager.showDialog(LOADING,MaintenanceActivity.this);
        if(camera.isMultipleCamera()){
            if(!TextUtils.isEmpty(camera.master)){
                gateway = (Gateway) DelegatingDeviceManager.getInstance().findDevice(DeviceType.valueFrom(camera.deviceType), camera.master);
            }
        }
        deviceApiUnit.unBindSub(camera.master, deviceId, "", new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                progressDialogManager.dimissDialog(LOADING, 0);
                EventBus.getDefault().post(new DeviceDeleteEvent(deviceId));
                if(gateway!= null){
                    removeGateway();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.snackbar(getContentView(), msg);
            }
        });
    }

    private void doRestart() {

        progressDialogManager.showDialog(LOADING,MaintenanceActivity.this);
        // The restart count of 1 is logged before the request, so it is recorded whether or not
        // the restart succeeds.
        FirebaseAnalyticsUtil.getInstance(this).logEventIntValue(FirebaseAnalyticsUtil.KEY_SET_CAMERA_RESTART_NUM,1);
        deviceApiUnit.restart(camera.getGatewayUrl(), deviceId, camera.deviceType, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.snackbar(getContentView(), R.string.set_restarting_camera);
                // A refresh follows a successful restart so the cached status and the listeners
                // catch up.
                getCameraInfo();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.snackbar(getContentView(), msg);
            }
        });

    }

    private void doRestore() {
        progressDialogManager.showDialog(LOADING,MaintenanceActivity.this);
        deviceApiUnit.restore(camera.getGatewayUrl(), deviceId, camera.deviceType, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                // For ring devices the dialog closes, a refresh starts and all activities are
                // finished without waiting for the refresh. Other devices stay on this screen and
                // show a resetting snackbar.
                if(camera.isRing()){
                    progressDialogManager.dimissDialog(LOADING, 0);
                    getCameraInfo();
                    MainApplication.getApplication().finishActivities();
                }else{
                    getCameraInfo();
                    progressDialogManager.dimissDialog(LOADING, 0);
                    MessageUtil.snackbar(getContentView(), R.string.set_resetting_Camera);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.snackbar(getContentView(), msg);
            }
        });
    }

    /**
     * Asks for fresh info about this one device through its gateway URL. It then reads the Camera
     * back from the cache instead of using the returned bean, so camera now refers to whatever the
     * cache holds. onlineStatus 2 is rewritten to 1, and any other value is left as it is. Both
     * callbacks pass a DeviceRefreshEvent for deviceId to EventBus.getDefault().post.
     */
    private void getCameraInfo() {
        deviceApiUnit.getDeviceInfo(camera.getGatewayUrl(), Arrays.asList(deviceId), new OkgoCommonListener<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean deviceInfoBean) {
                camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if(camera.onlineStatus==2){
                    camera.onlineStatus = 1;
                }
                setChiledDeviceStatus();
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
            }
            @Override
            public void onFail(int errorCode, String msg) {
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
            }
        });
    }

    /**
     * Chooses the delete path. A gateway (type 8) with at least one slave gets only the
     * set_delete_child_devices message. A gateway without slaves gets sureDeleteDialog, and every
     * other type gets the bottom dialog.
     */
    private void isDelete(){
        if(camera.deviceType == 8 && camera.slaves != null && camera.slaves.size()>0){
            MessageUtil.show(R.string.set_delete_child_devices);
        }else if(camera.deviceType == 8){
            sureDeleteDialog();
        }else{
            showBottonDialog();
        }
    }

    /**
     * Shared by the three buttons of the gateway delete dialog: close and cancel only dismiss it,
     * while btn_formatting dismisses it and then unbinds through doDelete.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_close:
                case R.id.btn_cancel:
                    dialog.dismiss();
                    break;
                case R.id.btn_formatting:
                    dialog.dismiss();
                    doDelete();
                    break;
            }
        }
    };

    //网关删除确定框
    private void sureDeleteDialog(){
        // A new dialog is built on every call and replaces the one in the dialog field, which
        // dialogClickListener then dismisses.
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.view(R.layout.dialog_gateway_delete);
        dialog = builder.width(327)
                .addViewOnclickListener(R.id.dialog_close, dialogClickListener)
                .addViewOnclickListener(R.id.btn_cancel, dialogClickListener)
                .addViewOnclickListener(R.id.btn_formatting, dialogClickListener)
                .build();
        dialog.show();
    }

    private void removeGateway() {
        // Syncs the gateway found in doDeleteSub through DelegatingDeviceManager. On success it
        // removes the gateway's id from the device cache and finishes all activities. On failure a
        // snackbar shows the ApiError message. Both callbacks dismiss the progress dialog keyed by
        // TAG.
        DelegatingDeviceManager.getInstance().syncDevice(gateway.getType(), gateway.getDeviceID(), new Callback2<Void, ApiError>() {
            @Override
            public void onSucc(Void v) {
                MainApplication.getApplication().getDeviceCache().remove(gateway.getDeviceID());
                progressDialogManager.dimissDialog(TAG,-1);
                MainApplication.getApplication().finishActivities();
            }

            @Override
            public void onFail(ApiError e) {
                progressDialogManager.dimissDialog(TAG,-1);
                MessageUtil.snackbar(restartLayout, e.message);
            }
        });
    }

    /**
     * Acts only on a gateway (type 8). Every cached device whose master equals this deviceId is
     * set to onlineStatus 1 and gets its own DeviceRefreshEvent.
     */
    private void setChiledDeviceStatus(){
        if(camera.deviceType == 8){
            for(Camera child : application.getDeviceCache().getDevices()){
                if(child.master.equals(deviceId)){
                    child.onlineStatus = 1;
                    EventBus.getDefault().post(new DeviceRefreshEvent(child.deviceId));
                }
            }
        }
    }

    /**
     * The dialog is built once and then reused, so its title reflects the deviceType at first use:
     * 8, 16, 6 or any other type. On confirm it picks doDeleteSub for multiple-camera devices and
     * doDelete for all others.
     */
    private void showBottonDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CommonBottomDialog(this);
            if (camera.deviceType == 8) {
                deleteDialog.setTittle(getString(R.string.set_delete_the_gateway));
            } else if (camera.deviceType == 16) {
                deleteDialog.setTittle(getResources().getString(R.string.set_unbin_doorbell_confirm));
            } else if(camera.deviceType == 6){
                deleteDialog.setTittle(getResources().getString(R.string.set_unbin_ring_confirm));
            } else {
                deleteDialog.setTittle(getResources().getString(R.string.set_unbind_confirm));
            }

            deleteDialog.setHint(getResources().getString(R.string.set_unbind_confirm_detail));
            deleteDialog.setConfirmBgRes(R.drawable.shape_red_fill);
            deleteDialog.setCancelBgRes(R.drawable.shape_blue_stroke);

            deleteDialog.setDialogClickListener(new CommonBottomDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    if (camera.isMultipleCamera()) {
                        doDeleteSub();
                    } else {
                        doDelete();
                    }
                }
            });
        }
        deleteDialog.show();
    }
    /**
     * Stores the id under "deviceId", the key initData reads back to find the Camera in the cache.
     */
    public static void start(Context context , String deviceId) {
        CommonUtils.startActivityWithExtra(context, MaintenanceActivity.class, "deviceId", deviceId);
    }

    /**
     * Target of app.prisavio.ClickDispatcher (kind 25): the dialog buttons.
     */
    public static void invokeOnClick(MaintenanceActivity activity, View view) {
        activity.dialogClickListener.onClick(view);
    }
}
