/*
 * Builds the lock mode settings screen for one ObvaRia and sends setting changes to it.
 * onMyCreateView shows only the rows the lock supports, onUpdateView copies the lock's current
 * values into them, and onUpdateLockData swaps in a newer lock object. A change such as away mode
 * becomes a prepared ObvaRiaOperation, which runOperation queues as a Bluetooth task. Its
 * SettingCallback dismisses the dialog and then reports success or failure.
 */
package app.obvaria.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.SharedPrefs;
import com.elrifen.home.widget.GrandeLabelView;
import com.elrifen.home.widget.SwitchGrandeLabelView;
import com.philips.home.R;

import app.alfred.ui.AwayModeNotifyDialog;
import app.http.response.ApiError;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.ObvaRiaRequestCallback;
import app.obvaria.SetAwayModeTask;

import java.util.Collections;

public class LockSettingsFragment extends ObvaRiaBaseFragment implements LockDataListener {

    public static final int DEFAULT_FLAG2 = 0;
    public SwitchGrandeLabelView awayModeView;
    public GrandeLabelView autoUnlockView;
    public SwitchGrandeLabelView autoLockView;
    public SwitchGrandeLabelView insideLockView;
    public SwitchGrandeLabelView energySaveView;
    public GrandeLabelView safeModeView;
    public GrandeLabelView networkView;
    public ObvaRia lock;
    /**
     * Given to each queued operation as its post task, so the progress dialog appears when the
     * task is executed.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            wait.showDialog();
        }
    };

    @Override
    public View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.view_kds_lock_mode_settings, container, false);
        ConstraintLayout settingsLayout = content.findViewById(R.id.lyt_dev_setting_lock_modes);
        // Locks that need compatibility hide the whole modes block, but the rows below still get
        // their listeners.
        settingsLayout.setVisibility(lock.getExt().needCompatible() ? View.GONE : View.VISIBLE);
        // Away mode
        awayModeView = content.findViewById(R.id.view_dev_setting_away_mode);
        awayModeView.setOnCheckedChangeListener(new ToggleCheckListener(this));
        awayModeView.setVisibility(lock.isSupportAwayMode() ? View.VISIBLE : View.GONE);
        // Remote-inaccessible locks show the row without its switch; the same rule is applied to
        // each switch row below.
        if (lock.isRemoteInaccessible()) {
            awayModeView.setCheckVisibility(false);
        }
        // Auto unlock mode
        autoUnlockView = content.findViewById(R.id.view_dev_setting_auto_unlock);
        autoUnlockView.setOnClickListener(new AutoUnlockClickListener(this));
        autoUnlockView.setVisibility(lock.isSupportAutoUnlock() ? View.VISIBLE : View.GONE);
        // Auto Lock
        autoLockView = content.findViewById(R.id.view_dev_setting_auto_lock);
        autoLockView.setOnCheckedChangeListener(new AutoLockSwitchListener(this));
        // Needs both auto-lock support and a WiFi module.
        autoLockView.setVisibility(lock.isSupportAutolock() && lock.isSupportWifiModule() ? View.VISIBLE : View.GONE);
        if (lock.isRemoteInaccessible()) {
            autoLockView.setCheckVisibility(false);
        }
        // Inside lock mode
        insideLockView = content.findViewById(R.id.view_dev_setting_inside_lock);
        insideLockView.setOnCheckedChangeListener(new InsideLockSwitchListener(this));
        insideLockView.setVisibility(lock.isSupportInsidelock() ? View.VISIBLE : View.GONE);
        if (lock.isRemoteInaccessible()) {
            insideLockView.setCheckVisibility(false);
        }
        // Energy save mode
        energySaveView = content.findViewById(R.id.view_dev_setting_energy_save);
        energySaveView.setOnCheckedChangeListener(new EnergySaveSwitchListener(this));
        energySaveView.setVisibility(lock.isSupportEnergySave() ? View.VISIBLE : View.GONE);
        if (lock.isRemoteInaccessible()) {
            energySaveView.setCheckVisibility(false);
        }
        // Safe mode
        safeModeView = content.findViewById(R.id.view_dev_setting_safe_mode);
        safeModeView.setVisibility(lock.isSupportSafeMode() ? View.VISIBLE : View.GONE);
        // Wifi setting
        networkView = content.findViewById(R.id.view_dev_setting_network);
        networkView.setOnClickListener(new AddWifiLockClickListener(this));
        networkView.setVisibility(lock.getType() == DeviceType.WIFI_LOCK ? View.VISIBLE : View.GONE);

        return content;
    }

    @Override
    public void onUpdateView(ObvaRia lock) {
        awayModeView.setChecked(lock.getExt().isAwayMode());
        safeModeView.setDescription(lock.getExt().isSafeMode() ? R.string.abc_capital_on : R.string.abc_capital_off);
        autoUnlockView.setDescription(lock.isAutoUnlockEnable() ? R.string.abc_capital_on : R.string.abc_capital_off);
        autoLockView.setChecked(lock.getExt().isAutoLock());
        insideLockView.setChecked(lock.getExt().isInsideLock());
        energySaveView.setChecked(lock.getExt().isEnergySave());
        networkView.setDescription(lock.printHotspot());
    }

    @Override
    public void onUpdateLockData(ObvaRia lock) {
        // Only stores the lock; the views change when onUpdateView runs.
        this.lock = lock;
    }

    /**
     * The first call only shows AwayModeNotifyDialog and records that it was shown, leaving the
     * change to SwitchClickListener with the same awayMode. Later calls send the change.
     */
    public static void setAwayMode(LockSettingsFragment fragment, boolean awayMode) {
        if (!SharedPrefs.get("shown-away-mode-notify", Boolean.FALSE)) {
            SharedPrefs.put("shown-away-mode-notify", Boolean.TRUE);
            new AwayModeNotifyDialog(fragment.requireActivity(), new SwitchClickListener(fragment, awayMode)).show();
        } else {
            if (fragment.lock.getExt().isAwayMode() == awayMode) {
                fragment.trace("Config was not changed, skip");
                return;
            }
            // Put back to the lock's current value first, so each early return below leaves the
            // switch matching the lock.
            fragment.awayModeView.setChecked(!awayMode);
            if (!fragment.lock.isOnline()) {
                fragment.lock.showWarningDialog(fragment.getActivity());
                return;
            }
            // Status 6: door is open
            if (fragment.lock.getStatus() == 6) {
                fragment.showMessage(R.string.home_share_lock_setting_fail_dooropen);
                return;
            }
            // The result of callRequest is used as a ObvaRiaOperation and prepared with a
            // SetAwayModeTask whose single argument is the new value.
            ObvaRiaOperation request = (ObvaRiaOperation) fragment.lock.callRequest();
            request.startTask(new SetAwayModeTask(request), new Boolean[]{awayMode});
            // awayMode is passed twice, as 1 or 0 and as a boolean.
            fragment.runOperation(request, new AwayModeCallback(fragment, awayMode ? 1 : 0, awayMode));
        }
    }

    /**
     * Subclasses give the config key and value and decide what success and failure show. The
     * dialog is always dismissed before either hook runs.
     */
    public abstract class SettingCallback<V> implements ObvaRiaRequestCallback {
        public final String key;
        public final V value;

        public SettingCallback(String key, V value) {
            this.key = key;
            this.value = value;
        }

        public abstract void onFailed();

        public abstract void onSucceeded(V value);

        @Override
        public void onRequestBluetoothFail(ObvaRia lock, AlfredError err) {
            wait.dismissDialog();
            err.toDescription();
            onFailed();
        }

        @Override
        public void onRequestBluetoothSucc(ObvaRia lock, byte[] result) {
            // Only the Bluetooth path writes the key and value into the stored lock's config; the
            // remote path leaves it as it is here.
            updateLockConfig(LockSettingsFragment.this.lock, Collections.singletonMap(key, value));
            wait.dismissDialog();
            this.onSucceeded(value);
        }

        @Override
        public void onRequestRemoteSucc(ObvaRia lock) {
            wait.dismissDialog();
            this.onSucceeded(value);
        }

        @Override
        public void onRequestRemoteFail(ObvaRia lock, ApiError apiError) {
            wait.dismissDialog();
            String msg = apiError.message;
            this.onFailed();
        }
    }

    /**
     * Throttles and queues a setting change. A lock reachable by neither WiFi nor Bluetooth
     * instead gets a task with op type 1 and null post task, request and callback, and the
     * prepared request is not used.
     */
    public final void runOperation(ObvaRiaOperation request, SettingCallback callback) {
        if (!lock.isWifiAccessable() && !lock.isBleConnected()) {
            addBluetoothTask(lock, 1, false, true, null, null, null);
        } else {
            // The time is recorded before queueing, so a second change within the window is
            // dropped even if the first fails. Example: if sinceLastOperation() returns 1500, the
            // change is logged and skipped; 2000 or more queues the task.
            if (lock.sinceLastOperation() >= 2000) {
                lock.recLastOperation();
                addBluetoothTask(lock, 0, false, true, refreshRunnable, request, callback);
            } else {
                trace("Operation too frequent, skip!");
            }
        }
    }
}
