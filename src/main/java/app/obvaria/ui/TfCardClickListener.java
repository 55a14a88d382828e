/*
 * Handles taps on the camera settings TF card row. If the camera is unavailable, the lock shows
 * its warning dialog. Otherwise the camera's TF card status picks the action: status 3 opens a
 * dialog whose close, cancel and format buttons all run the fragment's refreshTask, and status 5
 * shows the formatting snackbar and sends message 0 to the fragment's handler. Any other status,
 * or no config, opens the TF card screen for the camera's device ID.
 */
package app.obvaria.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.gateway.GatewayTFCardActivity;
import com.philips.home.R;

import net.jalvinex.wansviewplus.support.core.bean.TfcardConfigBean;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public final class TfCardClickListener
    implements View.OnClickListener {
    public final CameraSettingsFragment fragment;

    public TfCardClickListener(CameraSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.lock.isCameraAvailable()) {
            TfcardConfigBean bean = fragment.camera.tfcardConfig;
            // Each status test checks for null first, so a camera with no TF card config falls
            // through to the last branch and opens the TF card screen.
            if (bean != null && bean.status == 3) {
                CommonDialog.Builder builder = new CommonDialog.Builder(fragment.getActivity());
                builder.view(R.layout.dialog_some_situation);
                fragment.commonDialog = builder.width(327)
                    .addViewOnclickListener(R.id.dialog_close, fragment.refreshTask)
                    .addViewOnclickListener(R.id.btn_cancel, fragment.refreshTask)
                    .addViewOnclickListener(R.id.btn_formatting, fragment.refreshTask)
                    .build();
                fragment.commonDialog.show();
            } else if (bean != null && bean.status == 5) {
                MessageUtil.snackbar(fragment.localStorageView, R.string.set_tfcard_formatting);
                fragment.messageHandler.sendEmptyMessage(0);
            } else {
                Context activity = fragment.getActivity();
                Intent intent = new Intent(activity, GatewayTFCardActivity.class);
                intent.putExtra("deviceId", fragment.camera.deviceId);
                activity.startActivity(intent);
            }
        } else {
            // Camera not available: show the warning dialog instead.
            fragment.lock.showWarningDialog(fragment.getActivity());
        }
    }

}
