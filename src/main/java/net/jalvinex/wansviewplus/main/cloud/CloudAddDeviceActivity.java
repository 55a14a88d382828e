/*
 * Lets the user pick cameras to attach to a cloud-storage order that arrives through the intent.
 * initData takes the cached device list, drops devices already linked to the order, keeps only
 * those matching the requested device type, and then shows either the list or an empty-state
 * message. The add button checks the adapter's selection against limitNum and then calls
 * deSelected. deSelected makes two chained API calls, doCloudPlan for the first selected device
 * and then orderRelDevice for the whole selection. On success it returns the order id and the
 * selected ids to the caller with RESULT_OK; on either failure it shows the server message and
 * stays open.
 */
package net.jalvinex.wansviewplus.main.cloud;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.cloud.adapter.CloudDeviceListAdapter;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.UpdateBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class CloudAddDeviceActivity extends BaseTittleActivity {
    /**
     * Tag passed to progressDialogManager when deSelected shows the dialog and when it is dismissed
     * on each completion path.
     */
    private static final String LOADING = "LOADING";
    /**
     * Values expected in the "deviceType" extra; any other value, including the default -1, lets
     * no camera through the filter in initData.
     */
    public static final int CAMERA_IPC = 0;
    public static final int CAMERA_BATTERY = 1;
    private LinearLayout ll_device_none;
    private RelativeLayout rl_button;
    private RecyclerView rv_device_list;
    private Button btn_add;
    private TextView tv_add_none_tips;
    private CloudDeviceListAdapter deviceListAdapter;
    /**
     * Filled once in initData, then handed to the adapter and checked again by the add button.
     */
    private List<String> availableDevices = new ArrayList<>();//可添加的设备
    private List<String> selectedDevices = new ArrayList<>();//选中的设备
    /**
     * Defaults to 0 when "limitDevices" is missing, and then every non-empty selection is rejected
     * as too many.
     */
    private int limitNum;//可添加的设备数量
    private CloudStorageOrderBean.CloudStorageOrder order;
    private int deviceType;
    /**
     * Null when the extra is absent, in which case no cached device is excluded.
     */
    private List<String> devices;//入口传入该订单已经关联的设备，避免重复选择

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_add_device;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        getToolbar().setLeftImg(R.drawable.icon_back);
        getToolbar().setTittle(getResources().getString(R.string.home_no_device_add_btn));
        rl_button = findViewById(R.id.rl_button);
        ll_device_none = findViewById(R.id.ll_device_none);
        btn_add = findViewById(R.id.btn_add);
        rv_device_list = findViewById(R.id.rv_device_list);
        tv_add_none_tips = findViewById(R.id.tv_add_none_tips);
        rv_device_list.setLayoutManager(new LinearLayoutManager(this));
        deviceListAdapter = new CloudDeviceListAdapter(this);
        rv_device_list.setAdapter(deviceListAdapter);
        ((SimpleItemAnimator) rv_device_list.getItemAnimator()).setSupportsChangeAnimations(false);
        AlphaAnimation animation = kotlinx.coroutines.internal.d_2.fadeAnimation(0f, 1.0f, 200L);
        // A delay of 0.5 starts each row half an animation duration after the previous one, in
        // list order because of ORDER_NORMAL.
        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        rv_device_list.setLayoutAnimation(controller);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // Stays null if the extra is missing; deSelected reads order._id and passes order to
            // the API, so callers must supply it.
            order = ((CloudStorageOrderBean.CloudStorageOrder) getIntent().getSerializableExtra("CloudStorageOrder"));
            limitNum = getIntent().getIntExtra("limitDevices", 0);
            devices = getIntent().getStringArrayListExtra("devices");
            deviceType = getIntent().getIntExtra("deviceType",-1);//类型不同使用同一套接口，排除多余设备
        }
        //剔除当前订单已关联上的设备
        List<Camera> cameras = application.getDeviceCache().getDevices();
        // Each cached camera is checked against every id already on the order, so the cost grows
        // with cameras times linked devices.
        for (Camera camera : cameras) {
            boolean flag = true;
            if (devices != null) {
                for (String device : devices) {
                    if (TextUtils.equals(camera.deviceId, device)){
                        flag = false;
                        break;
                    }
                }
            }
            if (!flag) {
                continue;
            }
            //已经获取过关联设备后，根据类型筛选设备
            if (deviceType == CAMERA_IPC) {//设备类型 ipc
                if (camera.deviceType == 1) {
                    availableDevices.add(camera.deviceId);
                }
            } else if (deviceType == CAMERA_BATTERY){//设备类型battery
                if (camera.isMultipleCamera() || camera.isSingleCamera() || camera.isVideoLock()) {
                    availableDevices.add(camera.deviceId);
                }
            }
        }
        //判断可添加设备数量
        if (availableDevices.size() == 0) {
            ll_device_none.setVisibility(View.VISIBLE);
            rl_button.setVisibility(View.GONE);
            rv_device_list.setVisibility(View.GONE);
            if (deviceType == CAMERA_BATTERY) {
                tv_add_none_tips.setText(R.string.cloud_no_battery_cameras_can_added);
            } else {
                tv_add_none_tips.setText(R.string.cloud_no_cameras_can_added);
            }
        } else {
            ll_device_none.setVisibility(View.GONE);
            rl_button.setVisibility(View.VISIBLE);
            rv_device_list.setVisibility(View.VISIBLE);
            deviceListAdapter.setData(availableDevices);
        }
    }

    @Override
    public void initListener() {
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (availableDevices == null || availableDevices.size() == 0) {
                    MessageUtil.snackbar(getRootView(), R.string.cloud_please_select);
                    return;
                }
                //拿到选中的设备
                selectedDevices = deviceListAdapter.getSelectedDevices();
                if (selectedDevices == null || selectedDevices.size() == 0) {
                    MessageUtil.snackbar(getRootView(), R.string.cloud_please_select);
                    return;
                } else if (selectedDevices.size() > limitNum) {
                    MessageUtil.snackbar(getRootView(), R.string.cloud_plan_add_device_too_much);
                    return;
                }
                //订单关联设备
                deSelected(selectedDevices);
            }
        });
    }

    private void deSelected(List<String> devices) {
        // Does nothing for an empty or null list; the click handler already rejects those.
        if (devices != null && devices.size() > 0) {
            progressDialogManager.showDialog(LOADING, this);
            // Only the first selected device goes to doCloudPlan; orderRelDevice, which receives
            // the whole list, runs only after that call succeeds.
            new DeviceApiUnit(this).doCloudPlan(devices.get(0), order, 1, new OkgoCommonListener<UpdateBean>() {
                @Override
                public void onSuccess(UpdateBean result) {
                    new CloudStorageApiUnit(CloudAddDeviceActivity.this).orderRelDevice(order._id, devices, new OkgoCommonListener<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            progressDialogManager.dimissDialog(LOADING, 0);
                            EventBus.getDefault().post(new DeviceRefreshEvent(devices.get(0)));//刷新该设备信息
                            Intent intent = new Intent();
                            intent.putExtra("orderId", order._id);
                            // Copied into a new ArrayList because putStringArrayListExtra requires
                            // an ArrayList, while the adapter's result is only typed as List.
                            intent.putStringArrayListExtra("devices",new ArrayList<>(selectedDevices));
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            // The activity is not finished here, so the selection stays on screen
                            // for another attempt.
                            progressDialogManager.dimissDialog(LOADING, 0);
                            MessageUtil.snackbar(getRootView(), errorMsg);
                        }
                    });
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    progressDialogManager.dimissDialog(LOADING, 0);
                    MessageUtil.snackbar(getRootView(), errorMsg);
                }
            });

        }
    }
}
