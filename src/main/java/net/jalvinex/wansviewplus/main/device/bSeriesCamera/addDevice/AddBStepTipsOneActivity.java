/*
 * Shows the first pairing tip, reads deviceId and master from its extras, and on next chooses the
 * following step from which of the two are present.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public class AddBStepTipsOneActivity extends BaseTittleActivity {

    private String deviceId, master;

    public static void start(Activity context, String deviceId, String master) {
        Intent intent = new Intent(context, AddBStepTipsOneActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("master", master);
        context.startActivity(intent);
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Alfred_Dark);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_b_step_tips_one;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setLeftImg(R.drawable.icon_back);
        getToolbar().setTittle(R.string.add_pair_ring_title);

        findViewById(R.id.btn_next).setOnClickListener(view -> {
            // A device id goes straight to the second tips step. Without one, a master id opens
            // gateway selection for it, and with neither the flow goes to AddBCameraActivity in
            // non-gateway mode with type 3. Example: from the power screen, gateway G arrives as
            // ("", G) and leads to gateway selection for G.
            if (TextUtils.isEmpty(deviceId)) {
                if (!TextUtils.isEmpty(master)) {
                    AddSelectGatewayActivity.start(AddBStepTipsOneActivity.this, master);
                } else {
                    AddBCameraActivity.start(AddBStepTipsOneActivity.this, "", false, 3);
                }
            } else {
                AddBStepTipsTowActivity.start(AddBStepTipsOneActivity.this, deviceId);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // With no intent both fields stay null; TextUtils.isEmpty treats null as empty, so next
        // then takes the non-gateway branch.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            master = getIntent().getStringExtra("master");
        }
    }

}
