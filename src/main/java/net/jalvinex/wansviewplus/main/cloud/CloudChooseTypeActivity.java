/*
 * Lets the user pick which device category to buy cloud storage for, then opens
 * CloudPlanBuyActivity with an int "type" extra: 1 for the battery button and 0 for the IPC
 * button. initView finds the buttons that initListener registers this activity on, and onClick
 * matches the tapped view by identity.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public class CloudChooseTypeActivity extends BaseTittleActivity {

    private Button mBuyBattery;
    private Button mBuyIpc;

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_choose_type;
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setLeftImg(R.drawable.icon_back);
        getToolbar().setTittle(R.string.cloud_purchase_title);

        mBuyBattery = findViewById(R.id.btn_buy_battery);
        mBuyIpc = findViewById(R.id.btn_buy_ipc);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBuyBattery.setOnClickListener(this);
        mBuyIpc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent it = new Intent();
        // The early return keeps the two branches exclusive. A click on any other view starts
        // nothing.
        if (v == mBuyBattery) {
            it.setClass(this, CloudPlanBuyActivity.class);
            it.putExtra("type", 1);
            startActivity(it);
            return;
        }

        if (v == mBuyIpc) {
            it.setClass(this, CloudPlanBuyActivity.class);
            it.putExtra("type", 0);
            startActivity(it);
        }
    }

}
