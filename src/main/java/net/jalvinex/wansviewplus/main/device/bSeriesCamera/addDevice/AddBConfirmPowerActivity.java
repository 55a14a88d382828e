/*
 * Asks the user to confirm that the doorbell is powered, then routes into the pairing flow.
 * initData reads deviceId, type and isBind from the start extras and fills the image and texts.
 * The click handlers set in initView read deviceId only when tapped. Confirming goes to gateway
 * selection when there is a device id, and otherwise to AddBCameraActivity in non-gateway mode.
 * The not-powered link opens the first tips step and passes the original id as master.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public class AddBConfirmPowerActivity extends BaseTittleActivity {
    private String deviceId;
    private int type;
    private boolean isBind;

    /**
     * isBind is read back in initData and defaults to true when absent.
     */
    public static void start(Context context, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddBConfirmPowerActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isBind",isBind);
        context.startActivity(intent);
    }


    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Alfred_Dark);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_b_confirm_power;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setTittle(R.string.add_pair_ring_title);
        getToolbar().setLeftImg(R.drawable.icon_back);
        findViewById(R.id.btn_add_has_powered).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty id leads to gateway selection for that device; an empty or null id
                // falls back to adding without a gateway, keeping the received type.
                if (!TextUtils.isEmpty(deviceId)){
                    AddSelectGatewayActivity.start(AddBConfirmPowerActivity.this, deviceId);
                }else {
                    AddBCameraActivity.start(AddBConfirmPowerActivity.this,"",false,type);
                }
            }
        });
        findViewById(R.id.tv_not_powered).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // device keeps the original id before deviceId may be blanked. An id that is
                // uncached or belongs to a gateway reaches the tips screen as an empty deviceId,
                // with the original as master: gateway G gives ("", G), a cached non-gateway D
                // gives (D, D). Blanking the field also makes a later confirm tap take the
                // no-gateway branch.
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                String device = deviceId;
                if (camera == null||camera.isGateway()){
                    deviceId = "";
                }
                AddBStepTipsOneActivity.start(AddBConfirmPowerActivity.this, deviceId, device);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        deviceId = getIntent().getStringExtra("deviceId");
        // type defaults to 3 and isBind to true when the extras are absent.
        type = getIntent().getIntExtra("type", 3);
        isBind = getIntent().getBooleanExtra("isBind",true);
        ImageView imageView = (ImageView) findViewById(R.id.imageView4);
        TextView textView1 = (TextView) findViewById(R.id.textView4);
        TextView textView = (TextView) findViewById(R.id.textView5);
        imageView.setImageResource(R.mipmap.ic_pair_confirm_d1);
        textView1.setText(getResources().getString(R.string.add_confirm_doorbell_power));
        textView.setText(getString(R.string.add_confirm_doorbell_power_tips));
    }
}
