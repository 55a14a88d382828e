/*
 * Drives creating one touch key at slot keyAddIndex on the current lock, and blocks leaving while
 * the lock is collecting it. sendRequest either starts a timed add-code task through the lock
 * operation or defers to the base class. Success puts the screen into its running state. A
 * matching KeyCreatedEvent, a TI Bluetooth reply, a failed request or an exit from master mode
 * returns it to idle. The create button's enabled flag doubles as the idle marker that back
 * navigation, the disconnect dialog and master-mode handling all consult. The keep-ble-connection
 * preference is true while running and false after a reset.
 */
package com.elrifen.home.ui.obvaria;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.DevicePlatform;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.philips.home.R;

import app.event.KeyCreatedEvent;
import app.event.MasterModeEvent;
import app.obvaria.AddLockCodeWithTimeoutTask;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.ui.KeyAddBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ObvaRiaTouchKeyCreateActivity extends KeyAddBaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public Button createButton;

    /**
     * Same running-state steps as onRequestSucceeded; sendRequest passes it to addUpdateTask.
     */
    public final Runnable keepConnectionTask = new Runnable() {
        @Override
        public final void run() {
            createButton.setText(R.string.lock_fingerprint_create_running);
            createButton.setEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            SharedPrefs.put("keep-ble-connection", Boolean.TRUE);
        }
    };

    @Override
    public final byte getKeyType() {
        // Same value as the type filter in onEvObvaRiaKeyCreated and as the 4 returned by
        // ObvaRiaTouchKeysActivity.getKeyType.
        return (byte) 0x04;
    }

    @Override
    public final byte getKeyData() {
        return (byte) 0x02;
    }

    @Override
    public final String getKeyContent() {
        return null;
    }

    @Override
    public final void finishWithLockKey() {
        // The base handling runs before this screen is closed.
        super.finishWithLockKey();
        finish();
    }

    @Override
    public final void onRequestFailed(String msg) {
        resetCreateButton();
        showConfirmDialog(MiscUtils.getStringRes(R.string.operate_fail), msg);
    }

    @Override
    public final void onRequestSucceeded() {
        createButton.setText(R.string.lock_fingerprint_create_running);
        createButton.setEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        SharedPrefs.put("keep-ble-connection", Boolean.TRUE);
    }

    /**
     * Inverse of the running state: the button label is restored, the button is enabled, m(true)
     * is called and keep-ble-connection is cleared.
     */
    public final void resetCreateButton() {
        createButton.setText(R.string.home_lock_setting_pin_keys_nodata_create);
        createButton.setEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPrefs.put("keep-ble-connection", Boolean.FALSE);
    }

    @Override
    public final void onLockDisconnected(ObvaRia lock) {
        final String targetDid = lock.getDid();
        final String currentDid = currentLock.getDid();
        // Disconnects of other locks are ignored, and so is a disconnect while idle; only a drop
        // during creation shows the dialog.
        if (!TextUtils.equals(targetDid, currentDid)) {
            return;
        }

        if (createButton.isEnabled()) {
            return;
        }

        final String title = MiscUtils.getStringRes(R.string.home_lock_setting_pin_keys_create_password_error);
        final String content = MiscUtils.getStringRes(R.string.home_lock_setting_touch_keys_create_ble_diconnect);
        resetCreateButton();
        showConfirmDialog(title, content);
    }

    @Override
    public final void onBackPressed() {
        // Back is honoured only when idle; while running it is logged and ignored.
        if (createButton.isEnabled()) {
            finish();
        } else {
            warn("# Creating operate is running, backward is forbidden!");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvObvaRiaKeyCreated(KeyCreatedEvent event) {

        trace("onEvObvaRiaKeyCreated {did: %s, type: %d, index: %d}", event.did, event.type, event.index);

        final String did = currentLock.getDid();
        // All three filters must pass: same did, type 0x04, and the slot this screen is adding.
        // For example, an event for index 3 is ignored when keyAddIndex is 2.
        if (!event.did.equals(did))
            return;

        if (event.type != (byte) 0x04) {
            return;
        }

        if (event.index != keyAddIndex) {
            return;
        }

        // Returns to idle first, then reloads so the new key is picked up.
        resetCreateButton();
        reloadLockData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvMasterMode(MasterModeEvent event) {
        trace("onEvMasterMode {did: %s, enter: %s}", event.did, event.enter);

        final String currentDid = currentLock.getDid();

        if (!event.did.equals(currentDid)) {
            return;
        }

        // Entering master mode is expected; only leaving it while a creation is running counts as
        // a failure.
        if (event.enter) {
            return;
        }

        if (createButton.isEnabled()) {
            return;
        }

        resetCreateButton();
        showConfirmDialog(MiscUtils.getStringRes(R.string.operate_fail), AlfredError.REQUEST_FAILED.toDescription());
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kds_lock_touch_key_create);
        Toolbar toolbar_layout = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title))
                .setText(MiscUtils.getFormattedString(R.string.lock_fingerprint_tmpl, keyAddIndex));

        createButton = findViewById(R.id.btn_create);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                sendRequest();
            }
        });

        // Registered here and unregistered in onMyDestroy, so events arrive only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onMyDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (createButton.isEnabled()) {
                finish();
            } else {
                warn("# Creating operate is running, backward is forbidden!");
            }
        }

        // super.onOptionsItemSelected runs whether or not the back request was honoured.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onRequestBluetoothSucc(ObvaRia targetDevice, byte[] realKey) {
        // For a TI-platform BLE lock, the Bluetooth reply itself ends the creation here and the
        // base handling is skipped; other locks continue to super.
        if (currentLock.getType() == DeviceType.BLE_LOCK) {
            if (currentLock.getExt().getBlePlatform() == DevicePlatform.TI) {
                resetCreateButton();
                reloadLockData();
                return;
            }
        }

        super.onRequestBluetoothSucc(targetDevice, realKey);
    }

    @Override
    public final void sendRequest() {
        boolean canAdd;

        // TI BLE locks may always add here; other locks only when canRequestOverWifi is true, and
        // otherwise the base sendRequest path is used.
        if (currentLock.getType() == DeviceType.BLE_LOCK
                && currentLock.getExt().getBlePlatform() == DevicePlatform.TI) {
            canAdd = true;
        } else {
            canAdd = canRequestOverWifi();
        }

        if (canAdd) {
            final ObvaRia lock = currentLock;
            final boolean viaWifi = canRequestOverWifi();
            final Runnable keepConnectionTask = this.keepConnectionTask;
            // canRequestOverWifi is read again for the operation, so a TI BLE lock without Wi-Fi
            // gets the non-Wi-Fi request.
            final ObvaRiaOperation operation = (ObvaRiaOperation) currentLock.callRequest(canRequestOverWifi());
            // The timeout argument evaluates to 90000; the slot passed is keyAddIndex, and the
            // other arguments are fixed.
            operation.startTask(new AddLockCodeWithTimeoutTask(operation), 2, keyAddIndex, null, 1000 * 90);
            // addUpdateTask receives the lock, the channel flag, the running-state task, this
            // operation and this activity.
            addUpdateTask(lock, viaWifi, keepConnectionTask, operation, this);
        } else {
            super.sendRequest();
        }
    }

    /** Takes the stored copy of the lock, which holds the keys read since this screen opened. */
    public final void reloadLockData() {
        ObvaRia lock = mLockRepository.getLock(currentLock.getDid());
        if (lock != null) {
            currentLock = lock;
        }
    }
}
