/*
 * Lets the user choose how to connect a new camera: Wi-Fi setup, a wired connection, or the
 * soft-AP route. start puts the device id, bind flag and model type into the intent. initData
 * reads them back and checks the model's capability to decide which option cards stay visible.
 * Each button opens the matching pairing screen and passes on deviceId, type and isBind. The
 * soft-AP route asks for the camera permission and scans a QR code first when no device id is
 * known.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable.AddDeviceCableConfirmActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity;

public class AddDeviceModeActivity extends BaseTittleActivity {

    private Button wifiButton;
    private Button cableButton;
    private Button softButton;
    private ImageView iv_wifi;
    private ImageView iv_cable;
    private ImageView iv_soft;
    /**
     * Null when the screen was opened without a device id; the soft-AP branch uses this to decide
     * whether to scan first.
     */
    private String deviceId;
    private boolean isBind;
    private boolean isCable;
    private CardView cardWifi, cardSoft, cardCable;
    /**
     * Model type; only value 1 gets special images and a capability lookup, which uses "K3C".
     */
    private int type;

    public static void start(Context context, String deviceId, int t, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceModeActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", t);
        context.startActivity(intent);
    }

    private void startScan() {
        // On allow, opens the QR scanner with the same type and bind flag. On reject, shows a
        // toast, and when isAskAgain is true also opens the app's system settings page.
        checkPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionBaseActivity.OnPermissionResultListener() {
            @Override
            public void onAllow() {
                CaptureActivity.start(AddDeviceModeActivity.this, AddDeviceModeActivity.this.type, isBind);
            }

            @Override
            public void onReject(boolean isAskAgain) {
                Toast.makeText(AddDeviceModeActivity.this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                if (isAskAgain) {
                    toAppDetailSetting();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_mode;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        // With no intent there are no extras, so the generic pairing images are shown and type
        // stays 0.
        if (getIntent() == null) {
            iv_wifi.setImageResource(R.mipmap.ic_pair_way_wifi_q);
            iv_cable.setImageResource(R.mipmap.ic_pair_way_cable);
            iv_soft.setImageResource(R.mipmap.ic_pair_way_soft_q);
        } else {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
            isCable = getIntent().getBooleanExtra("isCable", false);
            type = getIntent().getIntExtra("type", 1);
            setTypeString();
            switch (type) {
                case 1:
                    iv_wifi.setImageResource(R.mipmap.ic_pair_way_wifi_select_k3);
                    iv_soft.setImageResource(R.mipmap.ic_pair_way_soft_k3);
                    break;
            }
        }
    }

    /**
     * Shows or hides cards from the model's networkConfigs. Two entries show both the Wi-Fi and
     * cable cards. A single "qr" hides the cable card, and a single "eth" hides the Wi-Fi card. A
     * missing capability, a null array or any other length leaves the layout's visibility
     * unchanged.
     */
    private void getCapability(String model) {
        CapabilityBean bean = MainApplication.getApplication().getCapabilityCache().getCapability(model);
        if (bean != null) {
            String[] networkConfigs = bean.getNetworkConfigs();
            if (networkConfigs != null) {
                if (networkConfigs.length == 2) {
                    cardWifi.setVisibility(View.VISIBLE);
                    cardCable.setVisibility(View.VISIBLE);
                } else if (networkConfigs.length == 1) {
                    if (TextUtils.equals(networkConfigs[0], "qr")) {
                        cardCable.setVisibility(View.GONE);
                    } else if (TextUtils.equals(networkConfigs[0], "eth")) {
                        cardWifi.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void setTypeString() {
        switch (type) {
            case 1:
                getCapability("K3C");
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_select_connect_mode_nav));
        getToolbar().setLeftImg(R.drawable.icon_back);
        wifiButton = findViewById(R.id.btn_wifi_select);
        cableButton = findViewById(R.id.btn_cable_select);
        cableButton = findViewById(R.id.btn_cable_select);
        softButton = findViewById(R.id.btn_soft_select);
        iv_wifi = findViewById(R.id.iv_wifi);
        iv_cable = findViewById(R.id.iv_cable);
        iv_soft = findViewById(R.id.iv_soft);

        cardWifi = findViewById(R.id.cd_wifi);
        cardSoft = findViewById(R.id.cd_soft);
        cardCable = findViewById(R.id.cd_cable);
        // The soft-AP card is always hidden here, and getCapability never makes it visible again.
        cardSoft.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // The activity itself is the click listener; taps arrive in onClickView.
        wifiButton.setOnClickListener(this);
        cableButton.setOnClickListener(this);
        softButton.setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.btn_wifi_select) {
            // The Wi-Fi route passes deviceId on, while the cable route starts without it.
            AddDeviceCameraSettingActivity.start(this, deviceId, type, isBind);
        } else if (id == R.id.btn_cable_select) {
            AddDeviceCableConfirmActivity.start(this, type, isBind);
        } else if (id == R.id.btn_soft_select) {
            //需要软AP配网情况下判断
            if (deviceId == null) {
                startScan();
            } else {
                AddDeviceControlActivity.start(this, deviceId, type, isBind);
            }
        }
    }

}
