/*
 * Shows the screen for when the user did not hear the device's prompt and offers two ways forward:
 * pairing by scanning a QR code, or going back to try again. start packs token, isBind, deviceId
 * and type into Intent extras, and initData reads them back into fields. The scan button asks for
 * the camera permission first and, once it is granted, passes the stored type and isBind on to
 * CaptureActivity. The try-again link simply closes this screen.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity;

/**
 * 未听到提示界面
 */

public class AddDeviceNotHeardActivity extends BaseTittleActivity{

    private CardView cardSoft;

    private Button softButton;

    private TextView tv_try_again;

    private ImageView iv_soft;

    private boolean isBind;

    private String deviceId;

    private String token;

    private int type;

    /**
     * The extra keys here must match the ones read in initData, because a key that does not match
     * silently falls back to the defaults there.
     */
    public static void start(Context context, String token, String deviceId, int type, boolean isBind) {
        Intent starter = new Intent(context, AddDeviceNotHeardActivity.class);
        starter.putExtra("token", token);
        starter.putExtra("isBind",isBind);
        starter.putExtra("deviceId",deviceId);
        starter.putExtra("type",type);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_not_heard;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        if(getIntent()!=null){
            deviceId = getIntent().getStringExtra("deviceId");
            token = getIntent().getStringExtra("token");
            isBind = getIntent().getBooleanExtra("isBind",false);
            // A missing type extra becomes 1, and a missing isBind becomes false.
            type = getIntent().getIntExtra("type", 1);
        }else{
            iv_soft.setImageResource(R.mipmap.ic_pair_way_soft_q6);
        }
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.add_not_heard_title));
        getToolbar().setLeftImg(R.drawable.icon_back);
        iv_soft = findViewById(R.id.iv_soft);
        softButton = findViewById(R.id.btn_soft_select);
        // The activity is itself the click listener, so onClick tells the buttons apart by
        // comparing the clicked view with these fields.
        softButton.setOnClickListener(this);
        tv_try_again = findViewById(R.id.tv_try_again);
        tv_try_again.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before this screen checks its own two views.
        super.onClick(v);
        if(v==softButton){
            startScan();
        }else if(v==tv_try_again){
            // Finishing drops the user back onto the previous screen in the stack so they can
            // repeat that step.
            finish();
        }
    }

    private void startScan(){
        // CaptureActivity is started only from onAllow, so scanning never begins without the
        // camera permission.
        this.checkPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionBaseActivity.OnPermissionResultListener() {
            @Override
            public void onAllow() {
                CaptureActivity.start(AddDeviceNotHeardActivity.this,getType(AddDeviceNotHeardActivity.this),getIsBind(AddDeviceNotHeardActivity.this));
            }

            @Override
            public void onReject(boolean mandatoryReject) {
                Toast.makeText(AddDeviceNotHeardActivity.this,R.string.permission_denied,Toast.LENGTH_SHORT).show();
                // Every rejection shows a toast. Only a rejection the base class marks as
                // mandatory also sends the user to the app's detail settings page.
                if (mandatoryReject) {
                    toAppDetailSetting();
                }
            }
        });
    }

    /**
     * These static accessors read the instance fields of the activity passed in; the permission
     * listener calls them with this activity to build the scan request.
     */
    public static boolean getIsBind(AddDeviceNotHeardActivity addDeviceNotHeardActivity){
        return addDeviceNotHeardActivity.isBind;
    }

    public static int getType(AddDeviceNotHeardActivity addDeviceNotHeardActivity){
        return addDeviceNotHeardActivity.type;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
