/*
 * Shows the QR code the camera reads to join Wi-Fi: it carries the network name, password and the
 * bind token as JSON ({"s": ssid, "p": password, "t": token}). While the code is on screen the
 * bind state is polled (BaseAddDeviceActivity), so a camera that binds is taken on to the success
 * screen. "I heard the prompt" hands over to AddDeviceWifiWaitingActivity; when a video lock's
 * token time ("remainingTime", 0 for other devices) runs out the code is replaced by the expired
 * panel and refresh goes back for a new token.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONException;
import org.json.JSONObject;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityAddDeviceScanQrBinding;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotHeardActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceSuccessActivity;

public class AddDeviceScanQRActivity extends BaseAddDeviceActivity {
    private static final int QR_SIZE = 600;

    private ActivityAddDeviceScanQrBinding binding;
    private String ssid;
    private String password;
    private boolean isBind;
    private boolean resumed;
    private CountDownTimer countDownTimer;

    public static void start(Context context, String ssid, String password, String token, String deviceId,
                             int type, long remainingTime, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceScanQRActivity.class);
        intent.putExtra("ssid", ssid);
        intent.putExtra("password", password);
        intent.putExtra("token", token);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("remainingTime", remainingTime);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        binding = ActivityAddDeviceScanQrBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getString(R.string.add_pair_camera_title));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        ssid = intent.getStringExtra("ssid");
        password = intent.getStringExtra("password");
        token = intent.getStringExtra("token");
        deviceId = intent.getStringExtra("deviceId");
        type = intent.getIntExtra("type", 1);
        isBind = intent.getBooleanExtra("isBind", true);
        long remainingTime = intent.getLongExtra("remainingTime", 0);

        binding.ivQrCode.setImageBitmap(createQrCode());
        binding.flQrFail.setVisibility(View.GONE);
        // Only a video lock's token runs out here (remainingTime > 0); other tokens hold.
        if (remainingTime <= 0) {
            return;
        }
        countDownTimer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvHint.setText(String.format(getString(R.string.add_seconds_left), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.ivQrCode.setVisibility(View.INVISIBLE);
                binding.flQrFail.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void initListener() {
        binding.btnSure.setOnClickListener(v -> {
            AddDeviceWifiWaitingActivity.startBind(this, deviceId, token, type, isBind);
            finish();
        });
        binding.tvHear.setOnClickListener(v -> AddDeviceNotHeardActivity.start(this, token, deviceId, type, isBind));
        binding.flRefresh.setOnClickListener(v -> finish());
    }

    /**
     * Encodes the Wi-Fi name, password and bind token into a black-on-white QR bitmap; null if the
     * text cannot be encoded.
     */
    private Bitmap createQrCode() {
        try {
            JSONObject content = new JSONObject();
            content.put("s", ssid);
            content.put("p", password);
            content.put("t", token);
            BitMatrix matrix = new QRCodeWriter().encode(content.toString(), BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (JSONException | WriterException e) {
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Polling stops while the screen is in the background and starts again here.
        checkDeviceBindState();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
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
