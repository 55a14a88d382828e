/*
 * Shows the screen for when the device came online. start passes a type extra, and initData reads
 * it with a default of 1. For type 1 the success image is swapped for the K-series picture, while
 * any other value keeps the image set by the layout. The OK button asks MainApplication to finish
 * its tracked activities, closing the add-device flow.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;

public class AddDeviceOnlineSuccessActivity extends BaseTittleActivity{

    private Button btn_ok;

    private ImageView iv_success;

    private int type;

    public static void start(Context context, int type) {
        Intent starter = new Intent(context, AddDeviceOnlineSuccessActivity.class);
        starter.putExtra("type",type);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_online_success;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        if(getIntent()!=null) {
            type = getIntent().getIntExtra("type",1);
        }
        // For example, starting with type 2 leaves the layout's image, while omitting the extra
        // gives 1 and shows ic_pair_success_k.
        if (type==1) {
            iv_success.setImageResource(R.mipmap.ic_pair_success_k);
        }
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.add_net_config_nav));
        iv_success = findViewById(R.id.iv_success);
        btn_ok = findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(view -> MainApplication.getApplication().finishActivities());
    }
}
