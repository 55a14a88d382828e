/*
 * Handles a tap on the gateway's TF card entry. After checking that the gateway is assigned, fully
 * loaded and online, it branches on the card status to show a format dialog, a formatting
 * snackbar, or the TF card screen. The dialog's buttons all share fragment.dialogClickListener,
 * and the dialog is stored in fragment.formatDialog so the fragment can reach it later.
 */
package app.obvaria.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.gateway.GatewayTFCardActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;

public final class GatewayTfCardClickListener implements View.OnClickListener {

    public final GatewaySettingsFragment fragment;

    public GatewayTfCardClickListener(GatewaySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The checks stop at the first failure; a gateway whose detail flag is not 2 is only
        // logged as illegal data.
        if (fragment.gateway == null)
            fragment.trace("Not assigned to any gateway!!");
        else if (fragment.gateway.getDetailFlag() != 2)
            fragment.trace("Illegal gateway data!!");
        else if (!this.fragment.gateway.isOnline())
            SnackbarUtils.showLong(fragment.getView(), R.string.home_device_lock_wifilock_offline);
        else {
            if (fragment.gateway.hasTfCard()) {
                // Statuses 3 and 6 lead to the format prompt and 5 to a formatting notice; any
                // other status opens the card screen.
                if ((this.fragment.gateway.getTfCardConfig().status == 3) || (this.fragment.gateway.getTfCardConfig().status == 6)) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(this.fragment.getActivity());
                    builder.view(R.layout.dialog_some_situation);
                    CommonDialog.Builder sizedBuilder = builder.width(327);
                    View.OnClickListener l = this.fragment.dialogClickListener;
                    this.fragment.formatDialog = sizedBuilder.addViewOnclickListener(R.id.dialog_close, l)
                            .addViewOnclickListener(R.id.btn_cancel, l).addViewOnclickListener(R.id.btn_formatting, l).build();
                    this.fragment.formatDialog.show();
                } else if (this.fragment.gateway.getTfCardConfig().status == 5) {
                    SnackbarUtils.showSnackbar(this.fragment.getView(), MiscUtils.getStringRes(R.string.set_tfcard_formatting), Snackbar.LENGTH_SHORT);
                    // After the notice, an empty message 0 goes to the fragment's handler.
                    this.fragment.handler.sendEmptyMessage(0);
                } else {
                    // The screen is started from the activity context directly, with the gateway
                    // ID passed as deviceId.
                    Context activity = this.fragment.getActivity();
                    String deviceID = fragment.gateway.getDeviceID();
                    Intent intent = new Intent(activity, GatewayTFCardActivity.class);
                    intent.putExtra("deviceId", deviceID);
                    activity.startActivity(intent);
                }
            } else
                fragment.trace("No card exists!");
        }
    }
}
