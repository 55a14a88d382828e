/*
 * Settings page for the gateway a lock is bound to. It inflates a list of label rows, each wired
 * to a listener that receives this fragment, and redraws them from the lock data it is given.
 * onUpdateLockData must run before onUpdateView, because the view code reads the gateway stored
 * there. TF card formatting starts from a dialog button, and then handler messages drive repeated
 * status fetches whose callback either reschedules the polling or stops it.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;

import app.router.CallbackRouter;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.model.Gateway;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.widget.GrandeLabelView;
import com.elrifen.home.widget.TallLabelView;
import com.philips.home.R;

import androidx.activity.result.contract.ActivityResultContracts;

import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class  GatewaySettingsFragment
    extends BaseTaskFragment
    implements LockDataListener {

    /**
     * Both lock and gateway stay null until onUpdateLockData runs; gateway also stays null when
     * the lock has no master, which onUpdateView treats as no gateway assigned.
     */
    public ObvaRia lock;
    public Gateway gateway;
    public TallLabelView assignGatewayLabel;
    public GrandeLabelView settingLabel;
    public GrandeLabelView timezoneLabel;
    public GrandeLabelView networkLabel;
    public GrandeLabelView tfCardLabel;
    public CommonDialog formatDialog;
    public ActivityResultLauncher<Intent> activityLauncher;

    /**
     * Inflates the gateway settings layout and gives each row a listener built with this fragment,
     * so the listeners reach the gateway and the labels through its public fields.
     */
    @Override
    public View onMyCreateView(LayoutInflater inflater,
                               ViewGroup container,
                               Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_kds_lock_gateway_settings, container, false);
        assignGatewayLabel = view.findViewById(R.id.view_dev_assign_gateway);
        assignGatewayLabel.setOnClickListener(new SubdeviceOwnershipClickListener(this));
        settingLabel = view.findViewById(R.id.view_dev_setting_gateway);
        settingLabel.setOnClickListener(new GatewayBasicSettingsClickListener(this));
        timezoneLabel = view.findViewById(R.id.view_dev_setting_gateway_timezone);
        timezoneLabel.setOnClickListener(new GatewayTimezoneClickListener(this));
        networkLabel = view.findViewById(R.id.view_dev_setting_gateway_network);
        networkLabel.setOnClickListener(new GatewayReconfigClickListener(this));
        tfCardLabel = view.findViewById(R.id.view_dev_setting_gateway_tf_card);
        tfCardLabel.setOnClickListener(new GatewayTfCardClickListener(this));
        // A new launcher is registered on every view creation, and its results go to a
        // CallbackRouter built with this fragment and the code 10.
        activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new CallbackRouter(this, 10));
        return view;
    }

    /**
     * Keeps the lock and pulls its master gateway. onUpdateView branches on the gateway stored
     * here rather than on its own argument, so this must run first.
     */
    @Override
    public void onUpdateLockData(ObvaRia lock) {
        this.lock = lock;
        this.gateway = this.lock.getMaster();
    }

    @Override
    public void onUpdateView(ObvaRia lock) {
        // With no gateway only the assign row shows; otherwise the settings, network and timezone
        // rows show, filled with hotspot and timezone text.
        if (gateway == null) {
            assignGatewayLabel.setVisibility(View.VISIBLE);
            settingLabel.setVisibility(View.GONE);
            networkLabel.setVisibility(View.GONE);
            timezoneLabel.setVisibility(View.GONE);
        } else {
            assignGatewayLabel.setVisibility(View.GONE);
            settingLabel.setVisibility(View.VISIBLE);
            networkLabel.setVisibility(View.VISIBLE);
            networkLabel.setDescription(gateway.printHotspot());
            timezoneLabel.setVisibility(View.VISIBLE);
            timezoneLabel.setDescription(gateway.printTimeZone());
            // A detail flag of 2 shows the live status with a normal arrow, and the timezone arrow
            // then depends on whether the gateway is online. Any other flag shows the
            // abnormal-status text and gray arrows on both rows.
            if (gateway.getDetailFlag() == 2) {
                settingLabel.setDescription(gateway.printStatus());
                settingLabel.setTail(R.drawable.icon_next);
                if (gateway.isOnline()) {
                    timezoneLabel.setTail(R.drawable.icon_next);
                } else {
                    timezoneLabel.setTail(R.drawable.icon_next_gray);
                }
            } else {
                settingLabel.setDescription(MiscUtils.getStringRes(R.string.lock_status_abnormal));
                settingLabel.setTail(R.drawable.icon_next_gray);
                timezoneLabel.setTail(R.drawable.icon_next_gray);
            }
        }
        // The TF card row is hidden after either branch.
        tfCardLabel.setVisibility(View.GONE);
    }

    /**
     * Drives TF card polling: each MSG_REFRESH asks the gateway for fresh details, and
     * GatewayStatusCallback decides whether to post the next one. The Handler uses the looper of
     * the thread that builds the fragment, and a MSG_REFRESH needs gateway to be set.
     */
    public final Handler handler
        = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    gateway.fetchDetails(new GatewayStatusCallback(GatewaySettingsFragment.this));
                    break;
            }
            // Returning false also lets the Handler's own handleMessage run, which does nothing in
            // a plain Handler.
            return false;
        }
    });

    /**
     * Handles the format dialog's buttons: format starts a format request, close and cancel only
     * dismiss the dialog, and any other id is ignored.
     */
    public final View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_formatting) {
                formatDialog.dismiss();
                MessageUtil.snackbar(tfCardLabel,
                    R.string.set_tfcard_formatting);
                // The label and the local status are switched before the request answers, so the
                // page shows formatting at once; 5 is also the status on which
                // GatewayStatusCallback keeps polling.
                tfCardLabel.setDescription(R.string.set_tfcard_formatting);
                tfCardLabel.setDescriptionColor(getResources().
                    getColor(R.color.gray_second));
                gateway.getTfCardConfig().status = 5;
                DeviceApiUnit unit = new DeviceApiUnit(getActivity());
                // Success posts the first status poll after 5000 ms, and later polls come from
                // GatewayStatusCallback every 3000 ms; failure only shows the returned message.
                unit.doFormat(gateway.getDeviceID(), new OkgoCommonListener<Object>() {
                    @Override
                    public void onFail(int code, String msg) {
                        MessageUtil.snackbar(tfCardLabel, msg);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        handler.sendEmptyMessageDelayed(
                            MSG_REFRESH, 5_000L);
                    }
                });
            } else if (id == R.id.dialog_close || id == R.id.btn_cancel) {
                formatDialog.dismiss();
            }
        }
    };

    /**
     * The only message the handler acts on; posting and removing use this same value, so
     * removeMessages cancels every pending poll.
     */
    public static final int MSG_REFRESH = 0;

    /**
     * Shows the text in a snackbar on this page; the click listeners report unusable gateway data
     * this way.
     */
    public final void showMessage(String message) {
        MessageUtil.snackbar(getView(), message);
    }
}
