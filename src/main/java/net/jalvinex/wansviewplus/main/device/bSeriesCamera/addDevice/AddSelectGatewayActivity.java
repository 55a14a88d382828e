/*
 * Lists gateways that can pair a ring device and puts the chosen one into pairing mode. If the
 * intent carries a "master" id, only that gateway is shown; otherwise every cached gateway whose
 * isRingGateway is true is listed. The activity registers with EventBus.getDefault() in initView and unregisters
 * in onDestroy. isStartBind keeps the latest DoorbellBindEvent, and one second after each resume
 * the event's device is paired if it has an id. A pairing reply of "success" opens
 * AddBStepTipsTowActivity for that device and closes this screen.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prisavio.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter.GDeviceListAdapter;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.event.DoorbellBindEvent;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

import org.greenrobot.eventbus.ThreadMode;

public class AddSelectGatewayActivity extends BaseTittleActivity {
    private GDeviceListAdapter adapter;
    private RecyclerView recyclerView;
    private DoorbellBindEvent event;
    private final Handler handler = new Handler();
    /**
     * Gateway id from the intent. When empty or null, all ring-capable gateways are listed and
     * scanning starts the bind-gateway flow.
     */
    private String master;
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_select_gateway;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        master=getIntent().getStringExtra("master");
    }
    @Override
    public void initView() {
        super.initView();
        getToolbar().setLeftImg(R.drawable.icon_back);
        getToolbar().setTittle(R.string.add_pair_ring_title);
        recyclerView = (RecyclerView) findViewById(R.id.rv_select_g_recycler);
        // The adapter's add-gateway action runs startScan.
        adapter=new GDeviceListAdapter(this,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // 扫描网关
        adapter.setOnAddGateway(() -> startScan());
        EventBus.getDefault().register(this);

    }
    @Override
    public void setTheme() {
      setTheme(R.style.Theme_Alfred_Dark);
    }

    /**
     * Called on the main thread. It only stores the event; pairing is started later from onResume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void isStartBind(DoorbellBindEvent event){
        this.event = event;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
        // Refreshes the list first, then after one second pairs the event's device and dismisses
        // the progress dialog shown in onRestart.
        handler.postDelayed(new Runnable() {    //延迟一秒获取当前配对状态
            @Override
            public void run() {
                progressDialogManager.dimissDialog(TAG,-1);
                if(event != null && !TextUtils.isEmpty(event.deviceId)){
                    pairMode(event.deviceId);
                }
            }
        }, 1000);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Shows progress when returning to this screen; the delayed runnable in onResume dismisses
        // it.
        progressDialogManager.showDialog(TAG,this);
    }

    /**
     * Without a master id, starts binding a new gateway with 6; with one, opens the network screen
     * for that gateway.
     */
    private void startScan() {
        if (TextUtils.isEmpty(master)) {
            MainApplication.getApplication().getICameraModule().startBindGateway(this, 6, true);
        } else {
            MainApplication.getApplication().getICameraModule().startGatewayNetworkActivity(master, 6);
        }
    }

    /**
     * Pairing is requested only when the device is in the cache and is a ring gateway; otherwise a
     * message is shown. Only a reply of exactly "success" moves on to the next step.
     */
    private void pairMode(final String deviceId) {
        Camera c = CommonUtils.findCamera(deviceId);
        if (c != null && c.isRingGateway()) {
            progressDialogManager.showDialog(TAG, this);
            new DeviceApiUnit(this).pairtMode(deviceId, new OkgoCommonListener<String>() {
                @Override
                public void onSuccess(String s) {
                    progressDialogManager.dimissDialog(TAG, -1);
                    if (s.equals("success")) {
                       AddBStepTipsTowActivity.start(AddSelectGatewayActivity.this, deviceId);
                        finish();
                    } else {
                        MessageUtil.show(getString(R.string.common_error));
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    MessageUtil.show(msg);
                    progressDialogManager.dimissDialog(TAG, -1);
                }
            });
        } else {
            MessageUtil.show(R.string.add_gateway_support_ring);
        }

    }

    private void getData() {
        ArrayList<Camera> data = new ArrayList<>();
        if(!TextUtils.isEmpty(master)){
            // Only the master gateway is listed, and the isRingGateway filter used for the full
            // list is not applied to it.
            data.add(MainApplication.getApplication().getDeviceCache().get(master));
        }else{
            List<Camera> cameras = MainApplication.getApplication().getDeviceCache().getAllGateways();
            for (int i = 0; i < cameras.size(); i++) {
                Camera c = cameras.get(i);
                if (c.isRingGateway()) {
                    data.add(c);
                }
            }
        }
        adapter.setData(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1 that carries a non-empty "GatewayDeviceID" starts pairing on
        // that gateway.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                String deviceId = data.getStringExtra("GatewayDeviceID");
                if (!TextUtils.isEmpty(deviceId)) {
                    pairMode(deviceId);
                }
            }
        }
    }

    /**
     * Entry point; the master extra may be null, which selects the all-gateways list.
     */
    public static void start(Activity activity,String master) {
        Intent intent=new Intent(activity,AddSelectGatewayActivity.class);
        intent.putExtra("master",master);
        activity.startActivity(intent);
    }
}
