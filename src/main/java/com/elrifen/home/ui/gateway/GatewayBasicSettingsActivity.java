/*
 * Settings screen for a gateway and one of its sub-devices, chosen by the MasterID and SlaveID
 * intent extras. onMyCreate resolves both from DelegatingDeviceManager, wires each row to its
 * click listener and registers for bus events, and onMyDestroy unregisters. refreshDeviceState
 * runs on every resume and on each DeviceDetailsEvent for this gateway, reloading the gateway and
 * updating the update, maintenance, ring-sound and assign rows. When updateCheckPending is set,
 * that same details event also decides whether a firmware update starts. The activity receives
 * sub-device removal and firmware update results through its callback methods.
 */
package com.elrifen.home.ui.gateway;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.alfred.ui.FirmwareUpdateDialog;
import app.gateway.GatewayUpdateView;
import app.gateway.GatewayBasicSettingsClickListener;
import app.gateway.GatewayInfoClickListener;
import app.gateway.GatewayMaintenanceClickListener;
import app.gateway.GuestRingSoundClickListener;
import app.gateway.SubdeviceOwnershipClickListener;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceBean;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.Gateway;
import com.elrifen.home.model.MasterDevice;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.elrifen.home.widget.NotifyTallLabelView;
import com.elrifen.home.widget.SwitchTallLabelView;
import com.elrifen.home.widget.TallLabelView;
import com.philips.home.R;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.DeviceDetailsEvent;
import app.event.DeviceInfoEvent;
import app.event.HomeRefreshEvent;

/**
 * GatewayBasicSettingsActivity
 */
public class GatewayBasicSettingsActivity extends BaseTaskActivity implements FirmwareUpdateDialog.UpdateDialogListener, MasterDevice.ISlaveManageCallback {

    /**
     * Replaced by the manager's current copy on every refresh. If the manager no longer has it,
     * the last known copy is kept.
     */
    public Gateway gateway;
    /**
     * True while a firmware check waits for the next matching DeviceDetailsEvent. It is cleared as
     * soon as that event is handled.
     */
    public boolean updateCheckPending;

    public TallLabelView maintenanceLabel;
    public TallLabelView assignLabel;
    public NotifyTallLabelView updateLabel;
    public SwitchTallLabelView ringSoundSwitch;

    /**
     * The sub-device named by the SlaveID extra. onMyCreate treats it as possibly null when
     * deciding whether to show the remove button.
     */
    public DeviceBean slaveDevice;

    public static final int NO_INDEX = 0;

    /**
     * Re-reads the gateway by its ID so the rows reflect the manager's latest data. On a miss it
     * logs an error and keeps using the old object.
     */
    public void refreshDeviceState() {
        final String id = gateway.getDeviceID();
        final Gateway updGateway = DelegatingDeviceManager.getInstance().getGateway(id);
        if (updGateway == null) {
            error("Missing local data!(\"%s\")", id);
        }
        else {
            gateway = updGateway;
        }
        // Update label
        updateLabel.setNewFlagVisible(gateway.isOnline() && gateway.hasNewVersion());
        // The new-version flag needs the gateway to be online and to have a newer version. The
        // tail icon switches to the refresh drawable only while the gateway is online.
        updateLabel.setTail(gateway.isOnline() ? R.drawable.icon_refresh : R.drawable.icon_next_white);

        // Maintenance is shown only for door rings and door bells
        if (slaveDevice != null && (slaveDevice.getDeviceType() == DeviceType.DOOR_RING ||
                slaveDevice.getDeviceType() == DeviceType.DOOR_BELL)) {
            maintenanceLabel.setVisibility(View.VISIBLE);
        } else {
            maintenanceLabel.setVisibility(View.GONE);
        }
        // Whether the maintenance row shows depends only on the sub-device type. Online state
        // changes just its arrow, which is greyed while the gateway is offline.
        maintenanceLabel.setTail(gateway.isOnline() ? R.drawable.icon_next : R.drawable.icon_next_gray);
        if (gateway != null) {
            // The ring-sound branch applies only when the cached Camera for this gateway is a ring
            // gateway with ringSoundConfig capability 1. In that case the assign row is hidden and
            // the method returns.
            Camera device = MainApplication.getApplication().getDeviceCache().get(gateway.getDeviceID());
            if (device != null && device.isRingGateway() &&
                    device.capability.ringSoundConfig == 1) {
                ringSoundSwitch.setVisibility(View.VISIBLE);
                assignLabel.setVisibility(View.GONE);
                // A missing config or enable value shows the switch off. Only an enable value of 1
                // means on, so 0 gives false.
                if (null != device.guestRingSoundConfig && null != device.guestRingSoundConfig.getEnable()) {
                    boolean checked = device.guestRingSoundConfig.getEnable() == 1;
                    // Returns early without calling setChecked when the switch already shows the
                    // device's state.
                    if (checked == ringSoundSwitch.tailSwitch.isChecked()) {
                        return;
                    }
                    ringSoundSwitch.setChecked(device.guestRingSoundConfig.getEnable() == 1);
                } else {
                    ringSoundSwitch.setChecked(false);
                }
                return;
            }
        }
        // Every other case, including a missing cache entry, hides the switch and shows the assign
        // row.
        ringSoundSwitch.setVisibility(View.GONE);
        assignLabel.setVisibility(View.VISIBLE);
    }

    /**
     * The MasterID extra must resolve to a known gateway. Otherwise it logs an error and then
     * throws before any layout is set.
     */
    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        {
            gateway = null;
            final String id = getIntent().getStringExtra("MasterID");
            final Gateway obj = DelegatingDeviceManager.getInstance().getGateway(id);
            if (obj == null) {
                error("Missing local data!(\"%s\")", id);
            }
            else {
                gateway = obj;
            }
            if (gateway == null) {
                throw new IllegalArgumentException("Missing input argument MasterID!");
            }
            // The SlaveID lookup result feeds both refreshDeviceState and the remove button's
            // visibility below.
            String slaveID = getIntent().getStringExtra("SlaveID");
            slaveDevice = DelegatingDeviceManager.getInstance().getDeviceList().getDevice(slaveID);
        }
        setContentView(R.layout.activity_gateway_basic_settings);
        setSupportActionBar(findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.device_basic_setting_title);
        //
        ConstraintLayout parameterLayout = findViewById(R.id.lyt_dev_setting_parameters);
        //
        {
            // Firmware update
            updateCheckPending = false;
            updateLabel = findViewById(R.id.view_dev_setting_update);
            updateLabel.setOnClickListener(new GatewayBasicSettingsClickListener(this));
        }
        {
            // Base info
            final TallLabelView baseInfo = findViewById(R.id.view_dev_setting_base_info);
            GatewayInfoClickListener listener = new GatewayInfoClickListener(this);
            baseInfo.setOnClickListener(listener);
        }
        {
            maintenanceLabel = findViewById(R.id.view_dev_setting_maintenance);
            GatewayMaintenanceClickListener listener = new GatewayMaintenanceClickListener(this);
            maintenanceLabel.setOnClickListener(listener);
        }
        {
            ringSoundSwitch = findViewById(R.id.view_dev_setting_ding_dong);
            GuestRingSoundClickListener listener = new GuestRingSoundClickListener(this);
            // The listener goes on the inner SwitchCompat, not on the label, so only taps on the
            // switch itself reach it.
            ringSoundSwitch.getSwitchCompat().setOnClickListener(listener);
        }
        {
            assignLabel = findViewById(R.id.view_dev_assign_gateway);
            SubdeviceOwnershipClickListener listener = new SubdeviceOwnershipClickListener(this);
            assignLabel.setOnClickListener(listener);
        }
        {
            Button removeBtn = findViewById(R.id.btn_dev_setting_unassign);
            removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This activity is passed to delSlave as the ISlaveManageCallback. Its
                    // onDelSuccess and onDelFailed are the ones that dismiss the dialog shown
                    // here.
                    waitingDialog.showDialog();
                    gateway.delSlave(slaveDevice, GatewayBasicSettingsActivity.this);
                }
            });
            // Removal is offered only when the sub-device is a BLE lock. If no sub-device was
            // found, the button stays hidden.
            removeBtn.setVisibility(slaveDevice==null || slaveDevice.getDeviceType() != DeviceType.BLE_LOCK ? View.GONE : View.VISIBLE);
        }
        //
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDelSuccess(DeviceBean deviceBean) {
        // Posts HomeRefreshEvent(true) for subscribers, then closes the dialog and this screen,
        // since the sub-device it showed has been removed.
        EventBus.getDefault().post(new HomeRefreshEvent(true));
        waitingDialog.dismissDialog();
        finish();
    }

    @Override
    public void onDelFailed(DeviceBean deviceBean, String reason) {
        waitingDialog.dismissDialog();
        popMessage(MiscUtils.getStringRes(R.string.operate_fail), reason);
    }

    /**
     * The add and check results are part of the callback interface but need no handling on this
     * screen.
     */
    @Override
    public void onAddSuccess(DeviceBean devicebean) {

    }

    @Override
    public void onAddFailed(DeviceBean devicebean, String reason) {

    }

    @Override
    public void onCheckSuccess(DeviceBean device) {

    }

    @Override
    public void onCheckFailed(DeviceBean device, String reason) {

    }

    @Override
    public void onUpdateCancelled(Object lock) {

    }

    @Override
    public void onUpdateRequested(Object lock) {
        // The callback's Object is cast to Gateway, so it must be a Gateway. It replaces the held
        // copy, and the new-version flag is cleared.
        final Gateway gw = (Gateway) lock;
        gateway = gw;
        updateLabel.setNewFlagVisible(false);
        // Broadcasts a DeviceInfoEvent with the gateway's ID and type so other subscribers can
        // reload it.
        EventBus.getDefault().post(new DeviceInfoEvent(gw.getDeviceID(), gw.getType()));
        waitingDialog.dismissDialog();
        popMessage(R.string.home_lock_bluetooth_fwupdate_success);
    }

    @Override
    public void onUpdateFailed(Object lock, String reason) {
        waitingDialog.dismissDialog();
        popMessage(reason);
    }

    /* Event */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDeviceGotDetails(DeviceDetailsEvent event) {
        // Runs on the main thread for every DeviceDetailsEvent. Events for other devices are
        // logged and ignored before the dialog is touched.
        trace("EvDeviceGotDetails(\"%s\")", event.deviceId);
        final String id = gateway.getDeviceID();
        if (!TextUtils.equals(event.deviceId, id)) {
            warn("Incoming message not for current device");
            return;
        }
        waitingDialog.dismissDialog();
        refreshDeviceState();
        // Only a pending check continues past the refresh. If a newer version exists,
        // a GatewayUpdateView dialog shows that version's number, note URL and priority. Otherwise a
        // long snackbar shows home_lock_bluetooth_version_new.
        if (updateCheckPending) {
            updateCheckPending = false;
            if (gateway.hasNewVersion()) {
                new GatewayUpdateView(GatewayBasicSettingsActivity.this, GatewayBasicSettingsActivity.this,
                        gateway.getNewVersion().getVersion(), gateway.getNewVersion().getNoteURL(),
                        gateway.getNewVersion().getPriority(), gateway.getDeviceID(), gateway.getType()).showDialog();
            } else {
                SnackbarUtils.showLong(getRootView(),
                        R.string.home_lock_bluetooth_version_new);
            }
        }
    }

    @Override
    public void onMyDestroy() {
        // Drops the subscription made in onMyCreate so events stop reaching this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMyResume() {
        // Refreshing on every resume picks up gateway changes made while this screen was in the
        // background.
        refreshDeviceState();
    }
}
