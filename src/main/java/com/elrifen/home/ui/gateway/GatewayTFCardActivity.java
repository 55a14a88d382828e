/*
 * Shows how much of a camera's TF card is used and lets the user format it. initData reads the
 * cached Camera for the intent's deviceId and turns its tfcardConfig byte counts into three
 * things: a used-space label, a total in GB and a 0–100 progress bar. The format button asks for
 * confirmation. It then either formats through DeviceApiUnit.doFormat or, for video-locked
 * cameras, requests a play URL through the application's camera channel helper under a LOADING
 * progress dialog. handleLoadingResult and onDestroy close out that video-lock path: the first
 * ends the screen on code -1, the second disconnects the channel helper for this device.
 */
package com.elrifen.home.ui.gateway;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.philips.home.R;

import app.gateway.FormatCallback;
import app.gateway.PlayUrlListener;

import java.math.BigDecimal;

import net.jalvinex.wansviewplus.main.application.BaseCameraLinkActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.LocalStorBean;
import net.jalvinex.wansviewplus.support.core.bean.TfcardConfigBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

import callback.LoadingTimeoutTask;

public class GatewayTFCardActivity extends BaseCameraLinkActivity {

    /**
     * Passed to dimissDialog whenever the LOADING dialog is closed from this class.
     */
    private static final int DEFAULT_CODE = -1;
    private ProgressBar progressBar;
    private TextView spaceUsedText;
    private TextView spaceTotalText;
    private Button formatButton;
    private DeviceApiUnit deviceApi;

    private String deviceId;
    private Camera camera;

    /**
     * Only code -1 has an effect: it closes the LOADING dialog, shows the internet error and
     * finishes the activity. Any other code is ignored here.
     */
    public static void handleLoadingResult(GatewayTFCardActivity activity, int code) {
        if (code == -1) {
            activity.progressDialogManager.dimissDialog("LOADING", DEFAULT_CODE);
            MessageUtil.single(R.string.common_internet_error);
            activity.finish();
        }
    }

    @Override
    public final boolean hasTittle() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_tf_gateway_card;
    }

    /**
     * Fills the storage views from the cached camera; spaceUsedText, spaceTotalText and
     * progressBar must already be found, since they are written directly.
     */
    @Override
    public final void initData() {
        super.initData();
        this.deviceApi = new DeviceApiUnit(this);

        if (getIntent() != null) {
            this.deviceId = getIntent().getStringExtra("deviceId");
            this.camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            LocalStorBean config = this.camera.localStorConfig != null ? (LocalStorBean) this.camera.localStorConfig.deepClone() : new LocalStorBean();
            TfcardConfigBean tfcardConfig = this.camera.tfcardConfig;
            long sum = tfcardConfig.capacityBytes;
            // Used space is derived as capacity minus free bytes. For example, 32,000,000,000
            // capacity and 30,000,000,000 free gives 2,000,000,000 used.
            long used = sum - tfcardConfig.freespaceBytes;
            WLog.i(TAG, "1 sum:" + sum + " used :" + used);
            // Requires free space not to be negative and capacity above zero; otherwise no view is
            // touched. This also prevents the division by sum further down.
            if (sum >= used && sum > 0) {
                double kbUsed = used * 1.0 / 1024;
                // setScale(2, 4) rounds to two decimals half-up. The unit is chosen on the rounded
                // value, so 1023.999 KB rounds to 1024.0 and moves on to the Mb branch, which
                // shows 1.0Mb.
                double b = BigDecimal.valueOf(kbUsed).setScale(2, 4).doubleValue();
                String doubleUsed = "";
                // Worked case: 1536 used bytes gives 1.5 KB, shown as 1.5Kb; 3,221,225,472 bytes
                // passes both thresholds and is shown as 3.0GB.
                if (b < 1024) {
                    doubleUsed = String.valueOf(b) + "Kb";
                    this.spaceUsedText.setText(String.format(getString(R.string.set_tfcard_storage_used), doubleUsed));
                } else {
                    double mbUsed = kbUsed / 1024;
                    b = BigDecimal.valueOf(mbUsed).setScale(2, 4).doubleValue();
                    if (b < 1024) {
                        doubleUsed = String.valueOf(b) + "Mb";
                        this.spaceUsedText.setText(String.format(getString(R.string.set_tfcard_storage_used), doubleUsed));
                    } else {
                        double gbUsed = mbUsed / 1024;
                        b = BigDecimal.valueOf(gbUsed).setScale(2, 4).doubleValue();
                        doubleUsed = String.valueOf(b) + "GB";
                        this.spaceUsedText.setText(String.format(getString(R.string.set_tfcard_storage_used), doubleUsed));
                    }
                }
                // The total is always shown in GB. For example, 32,000,000,000 bytes divided by
                // 1024 three times is 29.80..., shown as 29.8GB.
                double kbSum = sum * 1.0 / 1024;
                double mbSum = kbSum / 1024;
                double gbSum = mbSum / 1024;
                double floatSum = BigDecimal.valueOf(gbSum).setScale(2, 4).doubleValue();
                String doubleSum = String.valueOf(floatSum) + "GB";
                WLog.i(TAG, "2  sum:" + sum + " used :" + used);
                // Percentage of used space
                double B = used * 1.0 / sum;
                // Fraction of used bytes scaled to percent, matching the bar maximum of 100 set
                // next.
                double setUsed = B * 100;
                this.progressBar.setMax(100);

                WLog.i(TAG, "3  floatSum:" + floatSum + " floatUsed :" + b + "B:" + B + " setUsed :" + setUsed);
                // Any usage below 1% is drawn as 1 so a nearly empty card still shows a sliver.
                // For example, 0.4% becomes 1, while 37.9% truncates to 37.
                if (setUsed > 0 && setUsed < 1) {
                    this.progressBar.setProgress(1);
                } else {
                    this.progressBar.setProgress((int) setUsed);
                }

                this.spaceTotalText.setText(String.format(getString(R.string.set_tfcard_storage_total), doubleSum));
            }
        }

    }

    @Override
    public final void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.play_replay_top_TFCard));
        getToolbar().setLeftImg(R.drawable.icon_back);
        this.formatButton = (Button) findViewById(R.id.btn_format);
        this.formatButton.setOnClickListener(this);
        this.progressBar = (ProgressBar) findViewById(R.id.pb_space_bar);
        this.spaceUsedText = (TextView) findViewById(R.id.tv_space_used);
        this.spaceTotalText = (TextView) findViewById(R.id.tv_space_available);
    }

    /**
     * Format flow: blocked with a snackbar when tfcardConfig.status equals 5, otherwise a
     * ConfirmDialog decides before anything is sent.
     */
    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.btn_format) {
            if (this.camera.tfcardConfig.status == 5) {
                MessageUtil.snackbar(this.formatButton, R.string.set_tfcard_formatting);
                return;
            } else {
                final ConfirmDialog mConfirmDialog = new ConfirmDialog(this);
                mConfirmDialog.setTittle(getResources().getString(R.string.set_tfcard_format_confirm));
                mConfirmDialog.setDialogClickListener(() -> {
                    // Video-locked cameras go through the camera channel helper instead of calling
                    // doFormat directly. The LOADING dialog here carries a LoadingTimeoutTask and
                    // a 15-second limit.
                    if (camera.isVideoLock()) {
                        progressDialogManager.showDialog("LOADING", GatewayTFCardActivity.this, null, new LoadingTimeoutTask(GatewayTFCardActivity.this, 5), 15 * 1000);
                        // An offline camera ends the screen immediately, closing the dialog it
                        // just opened.
                        if (!camera.isOnline()) {
                            MessageUtil.single(R.string.common_internet_error);
                            progressDialogManager.dimissDialog("LOADING", DEFAULT_CODE);
                            GatewayTFCardActivity.this.finish();
                            return;
                        }
                        // PlayUrlListener receives the result; the LOADING dialog stays open until
                        // something closes it through progressDialogManager.
                        MainApplication.getApplication().getCameraChannelHelper().getPlayUrl(deviceId, new PlayUrlListener(GatewayTFCardActivity.this));
                        return;
                    } else {
                        // Non-locked cameras format straight through DeviceApiUnit, with
                        // FormatCallback handling the reply.
                        progressDialogManager.showDialog("LOADING", GatewayTFCardActivity.this);
                        deviceApi.doFormat(camera.deviceId, new FormatCallback(GatewayTFCardActivity.this));
                    }
                });
                mConfirmDialog.show();
            }
        }
    }

    /**
     * Only for video-locked cameras, whose format path uses getCameraChannelHelper, the helper is
     * told to disconnect this deviceId.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (camera.isVideoLock()) {
            MainApplication.getApplication().getCameraChannelHelper().disconnect(deviceId, true);
        }
    }


}
