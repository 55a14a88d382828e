/*
 * Main screen for a KDS lock. onMyCreateView binds the views and click listeners, and onMyResume
 * picks how to refresh the lock: a Bluetooth info request behind a progress dialog, a delayed
 * Wi-Fi device info task, or state polling. lockCallback ends the Bluetooth path by reloading the
 * lock and restarting polling. Lock and away-mode actions go through the base fragment's throttled
 * Bluetooth task queue, and the away-mode icon is re-synced after each superclass button update.
 * When the lock reports initial admin codes, it prompts with ResetAdminCodesDialog and gets the
 * outcome through the ResetAdminCodesListener methods.
 */
package app.obvaria.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.SharedPrefs;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

import app.alfred.ui.AwayModeNotifyDialog;
import app.alfred.ui.ResetAdminCodesDialog;
import app.event.DeviceInfoEvent;
import app.http.response.ApiError;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.SetAwayModeTask;

public class ObvaRiaMainFragment extends ObvaRiaMainBaseFragment implements ResetAdminCodesDialog.ResetAdminCodesListener {

    public ResetAdminCodesDialog adminCodesDialog;

    /**
     * Receives the result of requestBluetoothInfo from onMyResume; both outcomes dismiss the
     * progress dialog shown there and reload the lock before polling restarts after 500 ms.
     */
    public final Callback2 lockCallback = new Callback2() {

        @Override
        public final void onSucc(Object o) {
            ObvaRia data = (ObvaRia) o;
            progressDialog.dismissDialog();
            reloadLock();
            // This reads obvaRia after reloadLock, not the callback data. The check for a dialog
            // already showing stops repeated callbacks from stacking reset dialogs, and that early
            // return also skips scheduling the state query.
            if (obvaRia.getExt().isInitialAdminCodes()) {
                if (adminCodesDialog != null && adminCodesDialog.isShowing()) {
                    return;
                }
                adminCodesDialog = new ResetAdminCodesDialog(getActivity(), obvaRia.getDid(), ObvaRiaMainFragment.this);
                adminCodesDialog.show();
            }
            scheduleStateQuery(500);
        }

        @Override
        public final void onFail(Object o) {
            AlfredError error = (AlfredError) o;
            progressDialog.dismissDialog();
            if (obvaRia.getStatus() == 8) {
                obvaRia.setStatus(7);
            }
            reloadLock();
            scheduleStateQuery(500);
        }
    };

    public ImageView awayModeIcon;
    public Button recordButton;
    public Button shareButton;
    public Button settingButton;

    @Override
    public final void performLockAction() {
        // A lock already in an operation is not sent a second toggle.
        if (obvaRia.isWorking()) {
            this.trace("Current lock is working now!");
            return;
        }
        // requestLockToggle applies the throttling and channel choice; this callback only toasts
        // the API message when shared-key access is granted, or a denial message.
        requestLockToggle(obvaRia, new SharedKeyCallback() {
            @Override
            public final void onGranted(ApiError error) {
                showToast(error.message);
            }

            @Override
            public final void onDenied() {
                showToast(R.string.shared_key_permission_denied);
            }
        });
    }

    @Override
    public final void updateButtonForWifi(ObvaRia data, boolean force) {
        // Both overrides let the superclass draw the lock state first, then mirror the away-mode
        // flag onto the icon's activated state.
        super.updateButtonForWifi(data, force);
        this.awayModeIcon.setActivated(data.getExt().isAwayMode());
    }

    @Override
    public final void updateButtonForStatus(ObvaRia data, boolean callback) {
        super.updateButtonForStatus(data, callback);
        this.awayModeIcon.setActivated(data.getExt().isAwayMode());
    }

    /**
     * Static so a click listener can call it with the fragment. The first call ever only stores
     * the flag in SharedPrefs and shows AwayModeNotifyDialog, sending no request; later calls
     * toggle away mode unless the lock is in status 6 or the last operation was under 2000 ms ago.
     */
    public static void toggleAwayMode(ObvaRiaMainFragment fragment) {
        if (!SharedPrefs.get("shown-away-mode-notify", false)) {
            SharedPrefs.put("shown-away-mode-notify", true);
            new AwayModeNotifyDialog(fragment.getActivity(), new AwayModeConfirmClickListener(fragment)).show();
        } else if (fragment.obvaRia.getStatus() == 6) {
            fragment.showToast(R.string.home_share_lock_setting_fail_dooropen);
        } else {
            // The target is the inverse of the current flag, so away mode off gives isAway true.
            boolean isAway = !fragment.obvaRia.getExt().isAwayMode();
            if (fragment.obvaRia.sinceLastOperation() < 2000L) {
                fragment.trace("Operation too frequent, skip!");
            } else {
                // The time is recorded before queuing, so a second tap within 2000 ms is rejected
                // even while this request is still running.
                fragment.obvaRia.recLastOperation();
                ObvaRia d = fragment.obvaRia;
                Runnable task = fragment.hideDelayTask;
                // The lock's request object is loaded with SetAwayModeTask and isAway, then handed
                // with hideDelayTask and AwayModeToggleCallback to addBluetoothTask, which forwards
                // them to the host activity.
                ObvaRiaOperation tc = (ObvaRiaOperation) d.callRequest();
                tc.startTask(new SetAwayModeTask(tc), new Boolean[]{isAway});
                fragment.addBluetoothTask(d, 0, false, true, task, tc, new AwayModeToggleCallback(fragment, isAway));
            }
        }
    }

    @Override
    public final void onLockDataUpdated(ObvaRia data) {
        super.onLockDataUpdated(data);
        // The snackbar warning repeats on every data update for as long as initial admin codes
        // remain set.
        if (data.getExt().isInitialAdminCodes()) {
            SnackbarUtils.showShort(this.getView(), R.string.lock_admin_codes_reset_warning);
        }
    }

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_kds_lock_main, parent, false);
        this.batteryIcon = view.findViewById(R.id.view_dev_battery);
        this.batteryText = view.findViewById(R.id.txt_dev_battery);
        this.actionButton = view.findViewById(R.id.btn_dev_operate);
        this.animationView = view.findViewById(R.id.animation_dev_operate);
        super.initButtons();
        this.statusText = view.findViewById(R.id.txt_dev_status);
        this.channelIcon = view.findViewById(R.id.img_dev_channel);
        this.channelText = view.findViewById(R.id.txt_dev_channel);
        ConstraintLayout lyt = view.findViewById(R.id.lyt_dev_away);
        // The away-mode row is hidden entirely for locks without away-mode support.
        lyt.setVisibility(this.obvaRia.isSupportAwayMode() ? View.VISIBLE : View.GONE);
        this.awayModeIcon = view.findViewById(R.id.img_dev_away);
        this.awayModeIcon.setActivated(this.obvaRia.getExt().isAwayMode());
        this.awayModeIcon.setOnClickListener(new AwayModeClickListener(this));
        this.recordButton = view.findViewById(R.id.btn_dev_record);
        this.recordButton.setOnClickListener(new LockRecordsClickListener(this));
        this.shareButton = view.findViewById(R.id.btn_dev_share);
        this.shareButton.setOnClickListener(new InviteMemberClickListener(this));
        this.settingButton = view.findViewById(R.id.btn_dev_setting);
        this.settingButton.setOnClickListener(new SettingsClickListener(this));
        return view;
    }

    @Override
    public final void onMyResume() {
        reloadLock();

        // Locks known to smartLockManager get a Bluetooth info request; other Wi-Fi reachable
        // locks get a DeviceInfoEvent posted after 1000 ms; all remaining locks fall back to state
        // polling.
        if (smartLockManager.connect(obvaRia.getDid())) {
            this.progressDialog.showDialog();
            this.requestBluetoothInfo(obvaRia, lockCallback);
        } else if (obvaRia.isWifiAccessable()) {
            BaseTaskObject.postEvent(1000L, new DeviceInfoEvent(obvaRia.getDeviceID(), obvaRia.getType()));
        } else {
            this.scheduleStateQuery(500);
        }
    }

    @Override
    public final void onSetAdminCodesSuccess(String did) {
        // Both results of the reset dialog are shown as toasts, and an error uses its description
        // text.
        showToast(R.string.lock_admin_codes_reset_success);
    }

    @Override
    public final void onSetAdminCodesError(String did, AlfredError error) {
        showToast(error.toDescription());
    }
}
