/*
 * Binds a camera found on the local network: a bind token is asked from the cloud, handed to the
 * camera over the LAN, and then the bind state is polled (BaseAddDeviceActivity) until the camera
 * is bound and online, which leads to the success screen. A failure shows the cable failure
 * message and closes the screen.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.p2p.LanSearcher;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityAddDeviceWaitingBinding;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceSuccessActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.BaseAddDeviceActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean;
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

/**
 * Extends BaseAddDeviceActivity, which supplies the deviceId, prodName, token and type fields and
 * checkDeviceBindState. This class starts the poll only after the token has reached the camera,
 * and it decides where a success leads.
 */
public class AddDeviceCableWaitingActivity extends BaseAddDeviceActivity {
    private ActivityAddDeviceWaitingBinding binding;
    /**
     * Passed unchanged to the success screen. It is true when the extra is missing.
     */
    private boolean isBind;
    /**
     * True between onResume and onPause. It is handed to the base class through isViewActivated.
     */
    private boolean resumed;

    /**
     * Only the device id and product name are copied out of the search result, so the bean itself
     * never goes into the Intent.
     */
    public static void startBind(Context context, DeviceSearchBean device, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceCableWaitingActivity.class);
        intent.putExtra("deviceId", device.getDeviceID());
        intent.putExtra("prodName", device.szProductName);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        binding = ActivityAddDeviceWaitingBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getString(R.string.add_pair_camera_title));
    }

    @Override
    public void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        prodName = getIntent().getStringExtra("prodName");
        isBind = getIntent().getBooleanExtra("isBind", true);
        binding.tvTips.setText(R.string.add_wireless_wait);
        // preBind asks the cloud for a bind token. Each outcome ends either in polling the bind
        // state or in fail().
        new DeviceApiUnit(this).preBind(new OkgoCommonListener<PreBindBean>() {
            @Override
            public void onSuccess(PreBindBean response) {
                // A null response leaves token null, and the send below then counts as failed
                // instead of throwing.
                token = response == null ? null : response.token;
                // Sending over the LAN is blocking network work, so it runs on a plain thread.
                // Only its boolean result is passed back to the UI thread.
                new Thread(() -> {
                    // This short-circuits: without a token, sendBindToken is never called and sent
                    // is false.
                    boolean sent = token != null && LanSearcher.sendBindToken(deviceId, token);
                    runOnUiThread(() -> {
                        if (sent) {
                            checkDeviceBindState();
                        } else {
                            fail();
                        }
                    });
                }).start();
            }

            @Override
            public void onFail(int code, String msg) {
                fail();
            }
        });
    }

    private void fail() {
        // The worker thread or the network callback can answer after the screen has closed.
        // Returning here avoids a toast and a finish on a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        MessageUtil.single(R.string.add_fail_to_join_wansview_net_cable);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public boolean isViewActivated() {
        return resumed;
    }

    @Override
    public void doSuccess() {
        AddDeviceSuccessActivity.startWithProdName(this, deviceId, prodName, isBind, type, false);
        finish();
    }
}
