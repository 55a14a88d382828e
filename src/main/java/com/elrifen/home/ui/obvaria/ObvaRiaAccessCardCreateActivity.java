/*
 * A screen for adding one access card to a lock at a given key index. The create button sends the
 * add request, through a timed task for TI-platform BLE locks or when Wi-Fi is usable, and
 * otherwise through the base class. While a request runs, the button is disabled and a preference
 * asks to keep the Bluetooth link. The button's enabled state doubles as the in-progress flag
 * checked by the back handlers and event handlers. Completion comes as a KeyCreatedEvent or a
 * direct Bluetooth success, and either one uploads the lock data.
 */
package com.elrifen.home.ui.obvaria;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.event.KeyCreatedEvent;
import app.event.MasterModeEvent;
import app.obvaria.AddLockCodeWithTimeoutTask;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.ui.KeyAddBaseActivity;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.DevicePlatform;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.philips.home.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ObvaRiaAccessCardCreateActivity extends KeyAddBaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public Button createButton;
    
    /**
     * Applies the same in-progress state as onRequestSucceeded. It is handed to addUpdateTask in
     * sendRequest.
     */
    public final Runnable runningTask = new Runnable() {
        @Override
        public void run() {
            createButton.setText(R.string.lock_access_card_create_running);
            createButton.setEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            SharedPrefs.put("keep-ble-connection", Boolean.TRUE);
        }
    };
    
    @Override
    public final void onRequestSucceeded() {
        createButton.setText(R.string.lock_access_card_create_running);
        createButton.setEnabled(false);

        // 操作期间，只能停在当前页面
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // 操作期间保持APP通过蓝牙连接锁，不轻易离开！
        SharedPrefs.put("keep-ble-connection", Boolean.TRUE);
    }

    @Override
    public final byte getKeyData() {
        return 3;
    }

    @Override
    public final String getKeyContent() {
        return null;
    }

    @Override
    public final byte getKeyType() {
        return 3;
    }

    @Override
    public final void onRequestFailed(String error) {

        // Releases the screen before showing the error, so the user can retry or leave.
        resetButtonState();
        showConfirmDialog(MiscUtils.getStringRes(R.string.operate_fail), error);
    }

    @Override
    public final void finishWithLockKey() {
        super.finishWithLockKey();
        finish();
    }

    /**
     * Must run on every exit from the running state. Otherwise the button stays disabled, back
     * stays blocked and the keep-connection flag stays set.
     */
    public final void resetButtonState() {
        createButton.setText(R.string.home_lock_setting_pin_keys_nodata_create);
        createButton.setEnabled(true);

        // 操作完毕，允许返回
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 操作完毕，不需要保持连接
        SharedPrefs.put("keep-ble-connection", Boolean.FALSE);
    }

    @Override
    public final void onLockDisconnected(ObvaRia lockData) {
        final String did = lockData.getDid();
        if (!TextUtils.equals(did, currentLock.getDid())) {
            return;
        }

        if (createButton.isEnabled()) {
            return;
        }

        resetButtonState();
        showConfirmDialog(MiscUtils.getStringRes(R.string.home_lock_setting_pin_keys_create_password_error), MiscUtils.getStringRes(R.string.home_lock_setting_access_keys_create_ble_diconnect));

    }

    @Override
    public final void onBackPressed() {
        if (createButton.isEnabled()) {
            finish();
        } else {
            warn("# Creating operate is running, backward is forbidden!");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvObvaRiaKeyCreated(KeyCreatedEvent e) {
        trace("onEvObvaRiaKeyCreated {did: %s, type: %d, index: %d}", e.did, e.type, e.index);
        final String did = currentLock.getDid();
        if (e.did.equals(did) && e.type == 3 && e.index == keyAddIndex) {
            resetButtonState();
            sendLockToServer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvMasterMode(MasterModeEvent e) {
        trace("onEvMasterMode {did: %s, enter: %s}", e.did, e.enter);
        final String did = currentLock.getDid();
        if (e.did.equals(did) && !e.enter) {
            if (createButton.isEnabled()) {
                return;
            }

            resetButtonState();
            showConfirmDialog(MiscUtils.getStringRes(R.string.operate_fail), AlfredError.REQUEST_FAILED.toDescription());
        }
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kds_lock_access_card_create);

        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView title = findViewById(R.id.toolbar_title);
        title.setText(MiscUtils.getFormattedString(R.string.lock_access_card_tmpl, keyAddIndex));

        createButton = findViewById(R.id.btn_create);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest();
            }
        });

        // Registered here and unregistered in onMyDestroy. Both calls must stay paired with the
        // lifecycle.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onMyDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (createButton.isEnabled()) {
                    finish();
                } else {
                    warn("# Creating operate is running, backward is forbidden!");
                }
                break;
            default:
        }

        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public final void sendRequest() {
        // && binds tighter than ||, so this path runs for a TI BLE lock, or whenever Wi-Fi is
        // usable for any lock.
        if (currentLock.getType() == DeviceType.BLE_LOCK && currentLock.getExt().getBlePlatform() == DevicePlatform.TI
                || canRequestOverWifi()) {
            ObvaRia lock = currentLock;
            boolean via_wifi = canRequestOverWifi();
            Runnable runningTask = this.runningTask;
            ObvaRiaOperation operation = (ObvaRiaOperation) currentLock.callRequest(canRequestOverWifi());
            // Arguments: key type, key index, no content, timeout in ms
            operation.startTask(new AddLockCodeWithTimeoutTask(operation), new Object[]{3, keyAddIndex, null, 30000});
            // The timed task gives up after 30000 ms, that is 30 s.
            addUpdateTask(lock, via_wifi, runningTask, operation, this);
            return;
        }
        super.sendRequest();
    }

    @Override
    public final void onRequestBluetoothSucc(ObvaRia lock, byte[] keyValue) {
        // TI BLE locks reset the screen and upload directly here, without waiting for a
        // KeyCreatedEvent.
        if (currentLock.getType() == DeviceType.BLE_LOCK && currentLock.getExt().getBlePlatform() == DevicePlatform.TI) {
            resetButtonState();
            sendLockToServer();
        } else {
            super.onRequestBluetoothSucc(lock, keyValue);
        }
    }
}
