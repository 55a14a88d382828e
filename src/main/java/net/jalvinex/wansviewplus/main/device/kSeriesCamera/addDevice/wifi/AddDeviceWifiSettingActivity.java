/*
 * Collects the Wi-Fi name and password a device should join, then either asks the server to
 * pre-bind and passes a token to the QR-scan step, or sends the credentials for an online Wi-Fi
 * change and moves to the waiting step. The extras read in initData choose the flow and the screen
 * variant, and type 4 adds a 120-second countdown that ends on a failure screen. onResume fills
 * the name field from the phone's current connection. Every text change re-checks whether the join
 * button may be enabled.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class AddDeviceWifiSettingActivity extends BaseTittleActivity implements TextWatcher {
    private TextInputEditText wifiNameEditText;
    private TextInputEditText passwordEditText;
    private Button joinButton;
    private ImageView iv_change_phone_wifi;
    private TextView tv_change_phone_wifi;
    private ImageView iv_stepper;
    /**
     * Key shared by the pre-bind and online-set calls, so each dismissal closes the progress
     * dialog that was shown for it.
     */
    private static final String PRE_BIND = "PRE_BIND";
    private WifiManager wifiManager;
    private String deviceId;
    private boolean isBind;
    private int type;
    private TextView tv_hint;
    private CommonDialog dialog;
    /**
     * Reads dialog when the click happens, so it works because showNotSupport5G assigns dialog
     * before showing it.
     */
    private View.OnClickListener dialogClickListener = v -> dialog.dismiss();
    private boolean isWifiSet;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the type 4 countdown, updated every tick and passed on to the QR step;
     * it stays 0 for other types because no timer is started.
     */
    private long remainingTime = 0;

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_wifi_setting;
    }

    /**
     * Omits isWifiSet, which initData then defaults to false, so the join button runs the pre-bind
     * flow.
     */
    public static void start(Context context, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceWifiSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    public static void start(Context context, String deviceId, int type, boolean isBind, boolean isWifiSet) {
        Intent intent = new Intent(context, AddDeviceWifiSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        intent.putExtra("isWifiSet", isWifiSet);
        context.startActivity(intent);
    }

    /**
     * Relies on the views found in initView, such as iv_stepper and tv_hint, so initView must have
     * run first.
     */
    @Override
    public void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
            // A missing type falls back to 1, which keeps the camera title set in initView; only 2
            // and 4 replace it.
            type = getIntent().getIntExtra("type", 1);
            isWifiSet = getIntent().getBooleanExtra("isWifiSet", false);
        }
        if (type == 2) {
            getToolbar().setTittle(getResources().getString(R.string.add_pair_doorbell_title));
        } else if (type == 4){
            getToolbar().setTittle(getResources().getString(R.string.add_pair_video_lock_title));
            iv_stepper.setImageResource(R.mipmap.ic_stepper2_3_b);
            // Shows the full 120 seconds before the first tick so the label never starts empty.
            tv_change_phone_wifi.setText(String.format(getString(R.string.add_seconds_left), 120));
            countDownTimer();
        }
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A 5 GHz connection turns the hint red and opens the not-supported dialog, but the join
        // button is still enabled from the name field alone.
        if (is5G()) {
            tv_hint.setTextColor(getResources().getColor(R.color.red_dot));
            showNotSupport5G();
        } else {
            tv_hint.setTextColor(getResources().getColor(R.color.gray_third));
        }
        updateButtonState();
    }


    @Override
    public void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getToolbar().setTittle(getResources().getString(R.string.add_pair_camera_title));
        getToolbar().setLeftImg(R.drawable.icon_back);
        wifiNameEditText = findViewById(R.id.et_wifi_name);
        passwordEditText = findViewById(R.id.et_password);
        joinButton = findViewById(R.id.btn_join);
        iv_change_phone_wifi = findViewById(R.id.iv_change_phone_wifi);
        iv_stepper = findViewById(R.id.iv_stepper);
        tv_hint = findViewById(R.id.tv_hint);
        tv_change_phone_wifi = findViewById(R.id.tv_change_phone_wifi);
    }

    @Override
    public void initListener() {
        joinButton.setOnClickListener(this);
        iv_change_phone_wifi.setOnClickListener(this);
        // For type 4 this label shows the countdown, so only the icon opens Wi-Fi settings.
        if (type != 4) {
            tv_change_phone_wifi.setOnClickListener(this);
        }
        wifiNameEditText.addTextChangedListener(this);
        passwordEditText.addTextChangedListener(this);
    }

    @Override
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.rl_left) {
            finish();
        } else if (id == R.id.btn_join) {
            // isWifiSet comes from the launching intent and picks between changing Wi-Fi on an
            // already online device and starting a new pairing.
            if (isWifiSet) {
                doOnlineSet();
            } else {
                preBind();
            }
        } else if (id == R.id.tv_change_phone_wifi || id == R.id.iv_change_phone_wifi) {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On API 27 the SSID is read from the active network's extra info
        if (Build.VERSION.SDK_INT == 27) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            }
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo == null || !activeNetInfo.isConnected()
                    || activeNetInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                return;
            }
            if (!TextUtils.isEmpty(activeNetInfo.getExtraInfo())) {
                // Quotes are stripped so a value such as "Home" wrapped in double quotes lands in
                // the field as Home.
                wifiNameEditText.setText(activeNetInfo.getExtraInfo().replace("\"", "").trim());
            }
        } else {
            // With Wi-Fi off or no SSID the field keeps whatever the user typed, so returning from
            // Wi-Fi settings never clears it.
            if (wifiManager == null || !wifiManager.isWifiEnabled()) {
                return;
            }

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null || TextUtils.isEmpty(wifiInfo.getSSID())) {
                return;
            }

            // Runs on every resume, so after the user switches networks in the settings screen the
            // new SSID replaces the field's text.
            wifiNameEditText.setText(wifiInfo.getSSID().replace("\"", "").trim());
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Re-checks the button on each keystroke in either field, because both fields share this
     * watcher.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void preBind() {
        progressDialogManager.showDialog(PRE_BIND, this);
        DeviceApiUnit deviceApiUnit = new DeviceApiUnit(this);
        // Passes true only for type 4, so the server gets the lock variant of the pre-bind
        // request.
        deviceApiUnit.preBind(type == 4, new OkgoCommonListener<PreBindBean>() {
            @Override
            public void onSuccess(PreBindBean response) {
                progressDialogManager.dimissDialog(PRE_BIND, 0);
                // A null response or empty token closes the progress dialog and leaves the user on
                // this screen with no message.
                if (response == null || TextUtils.isEmpty(response.token)) {
                    return;
                }
                // Removes every space, for example "ab cd" becomes "abcd", before the token is
                // handed on to the QR step. The SSID and password go on untrimmed here.
                String token = response.token.replaceAll(" ", "");
                AddDeviceScanQRActivity.start(AddDeviceWifiSettingActivity.this, wifiNameEditText.getText().toString(), passwordEditText.getText().toString()
                        , token, deviceId, type, remainingTime, isBind);
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dimissDialog(PRE_BIND, 0);
                MessageUtil.snackbar(getContentView(), msg);
            }
        });
    }

    private boolean is5G() {
        try {
            // 5 GHz band frequencies in MHz
            int frequency = wifiManager.getConnectionInfo().getFrequency();
            // For example 5180 returns true and 2437 returns false.
            if (frequency > 4900 && frequency < 5900) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private void showNotSupport5G() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.view(R.layout.dialog_not_support_5g);
        // Both the close icon and the OK button only dismiss the dialog and take no other action.
        dialog = builder.width(327).addViewOnclickListener(R.id.dialog_close, dialogClickListener)
                .addViewOnclickListener(R.id.btn_ok, dialogClickListener).build();
        dialog.show();
    }

    /**
     * The button is enabled only when the name field is non-empty, and any password longer than
     * 128 characters disables it again.
     */
    private void updateButtonState() {
        if (TextUtils.isEmpty(wifiNameEditText.getText())) {
            joinButton.setEnabled(false);
        } else {
            joinButton.setEnabled(true);
        }
        if (!TextUtils.isEmpty(passwordEditText.getText()) && passwordEditText.getText().length() > 128) {
            // Shown on every change while the password stays over 128 characters, so each extra
            // keystroke repeats the message.
            MessageUtil.singleLong(getString(R.string.add_wifi_password_too_long));
            joinButton.setEnabled(false);
        }
    }

    private void countDownTimer() {
        // Counts down 120 seconds in 1-second ticks.
        countDownTimer = new CountDownTimer(120 * 1000,1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                // Integer division truncates, so 119500 ms left shows as 119 seconds.
                tv_change_phone_wifi.setText(String.format(getResources().getString(R.string.add_seconds_left), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // When time runs out while this screen is in the background it just closes.
                // Otherwise it opens the failure screen.
                if (!isForeground(AddDeviceWifiSettingActivity.this)) {
                    finish();
                } else {
                    intoFail();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Passes the same deviceId, type and isBind on, so the failure screen knows which flow and
     * device this was.
     */
    private void intoFail() {
        Intent intent = new Intent(this, AddDeviceFailActivity.class);
        intent.putExtra("isBind", isBind);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }

    private void doOnlineSet() {
        progressDialogManager.showDialog(PRE_BIND, this);
        // Unlike preBind, this path trims both the SSID and the password before sending them.
        final String ssid = Objects.requireNonNull(wifiNameEditText.getText()).toString().trim();
        String password = Objects.requireNonNull(passwordEditText.getText()).toString().trim();
        DeviceApiUnit deviceApiUnit = new DeviceApiUnit(this);
        deviceApiUnit.doOnlineSet(deviceId, ssid, password, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                progressDialogManager.dimissDialog(PRE_BIND, -1);
                // The trimmed SSID is passed on, so the waiting step expects the device on the
                // exact network that was sent.
                AddDeviceWifiWaitingActivity.startWifiOnline(AddDeviceWifiSettingActivity.this, deviceId, ssid, type, isBind);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure no message is shown. The progress dialog is closed and
                // MainApplication's finishActivities is called instead.
                progressDialogManager.dimissDialog(PRE_BIND, -1);
                MainApplication.getApplication().finishActivities();
            }
        });
    }
}
