/*
 * Shows the screen for when the device failed to come online and offers two exits. The know button
 * asks MainApplication to finish its tracked activities, which ends the whole add-device flow. The
 * reconnect button closes only this screen, returning to the previous step. start puts no extras
 * on the Intent.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;

/**
 * 上线失败的界面
 */

public class AddDeviceOnlineFailActivity extends BaseTittleActivity{

    private Button btn_reconnect;

    private Button btn_know;
    public static void start(Context context) {
        Intent starter = new Intent(context, AddDeviceOnlineFailActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_online_fail;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.add_net_config_nav));
        btn_know = findViewById(R.id.btn_know);
        btn_know.setOnClickListener(view -> MainApplication.getApplication().finishActivities());
        btn_reconnect = findViewById(R.id.btn_reconnect);
        btn_reconnect.setOnClickListener(view -> finish());
    }

    /**
     * Target of ClickDispatcher (kind 1): the reconnect button closes this screen.
     */
    public static void finishSelf(AddDeviceOnlineFailActivity activity, View v) {
        activity.finish();
    }
}
