/*
 * Tells the user that the scanned device is already bound to another account, and shows the
 * owner's name and a picture for the device type. Type 2 shows the doorbell picture; type 1 and
 * any other value show the Q6 picture. The OK button and the back key both call finishActivities.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;

public class AddDeviceAlreadyActivity extends BaseTittleActivity {

    private Button btn_ok;
    private TextView tv_username;
    private ImageView iv_tip;
    private int type;

    /**
     * The extras are read back in initData; a missing type falls back to 1.
     */
    public static void start(Context context, String userName, int type) {
        Intent intent = new Intent(context, AddDeviceAlreadyActivity.class);
        intent.putExtra("username", userName);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_already;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        // Uses tv_username and iv_tip, so initView must already have assigned them.
        if (getIntent() != null) {
            String userName = getIntent().getStringExtra("username");
            type = getIntent().getIntExtra("type", 1);
            if (!TextUtils.isEmpty(userName)) {
                // The name goes into a format string; if the name is null or empty, the text view
                // keeps its layout default.
                tv_username.setText(String.format(getResources().getString(R.string.add_bound_by_other_tips), userName));
            }
            switch (type) {
                case 1:
                default:
                    iv_tip.setImageResource(R.mipmap.ic_pair_already_q6);
                    break;
                case 2:
                    iv_tip.setImageResource(R.mipmap.ic_pair_already_doorbell);
                    break;
            }
        }
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_already_bound_nav));
        getToolbar().setLeftImg(R.drawable.icon_back);
        tv_username = findViewById(R.id.tv_username);
        iv_tip = findViewById(R.id.iv_tip);
        btn_ok = findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainApplication.getApplication().finishActivities();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back runs the normal finish and then also closes the activities that finishActivities
        // covers.
        MainApplication.getApplication().finishActivities();
    }
}
