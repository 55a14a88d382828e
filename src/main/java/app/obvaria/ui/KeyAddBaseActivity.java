/*
 * Base for screens that add one key to a lock. Subclasses supply the key type, data byte and
 * content, and this class builds a ObvaRiaKey for the requested slot, sends it to the lock and can
 * also register it with the server. Results arrive through the ObvaRiaRequestCallback methods, and
 * each one first closes the loading dialog. A remote success or any server reply sets the key as
 * the "LockKey" result, while a Bluetooth success or any failure goes to the overridable
 * onRequestSucceeded/onRequestFailed hooks.
 */
package app.obvaria.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.http.response.ApiError;
import app.alfred.ui.NotifyDialogWrapper;
import app.obvaria.CloudCallback;
import app.obvaria.DeviceOperation;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.ObvaRiaRequestCallback;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;

import java.util.ArrayList;

public abstract class KeyAddBaseActivity extends LockConnectActivity implements ObvaRiaRequestCallback {

    /**
     * Slot index from the "KeyAddIndex" extra. onCreate rejects values below 0, including the -1
     * default used when the extra is absent.
     */
    public int keyAddIndex;
    public boolean createViaWifi;
    public ObvaRiaKey lockKey;

    public abstract byte getKeyType();

    /**
     * Empty by default for subclasses to override. message is null for Bluetooth failures and
     * carries the server's error message for remote ones.
     */
    public void onRequestFailed(String message) {

    }

    public void onRequestSucceeded() {

    }

    /**
     * Only attaches the key to a RESULT_OK result; this method does not call finish(), so the
     * screen stays open.
     */
    public void finishWithLockKey() {
        Intent intent = new Intent();
        intent.putExtra("LockKey", lockKey);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * The dialog button ends the screen with RESULT_OK but without the "LockKey" extra.
     */
    public final void showConfirmDialog(String title, String desc) {
        new NotifyDialogWrapper(this, title, desc, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }).showDialog();
    }

    /**
     * Wi-Fi is chosen only when the caller asked for it through "CreateViaWifi" and the current
     * lock reports Wi-Fi access; otherwise callRequest receives false.
     */
    public final boolean canRequestOverWifi() {
        return createViaWifi && currentLock.isWifiAccessable();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Any exception here, including the missing-index check, finishes the activity, after
        // super.onCreate has run once.
        boolean superCreated = false;
        try {
            this.keyAddIndex = getIntent().getIntExtra("KeyAddIndex", -1);

            // check fail if add index is invalid
            if (keyAddIndex < 0) {
                throw new IllegalArgumentException("Missing input argument KeyAddIndex!");
            }

            // set create key via wifi mode
            this.createViaWifi = getIntent().getBooleanExtra("CreateViaWifi", false);

            // new simple key
            this.lockKey = new ObvaRiaKey();
            // The key gets its slot and type before super.onCreate, so it is complete before any
            // base-class setup.
            this.lockKey.setIndex(this.keyAddIndex);
            this.lockKey.setType(getKeyType());

            superCreated = true;
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            if (!superCreated) {
                super.onCreate(savedInstanceState);
            }
            finish();
        }
    }

    /**
     * Passed to addUpdateTask; when it runs, it shows the loading dialog.
     */
    public final Runnable dismissTask = new Runnable() {
        @Override
        public final void run() {
            mMaskDialog.showDialog();
        }
    };

    @Override
    public final void onRequestBluetoothFail(ObvaRia lock, AlfredError error) {
        mMaskDialog.dismissDialog();

        onRequestFailed(null);
    }

    @Override
    public void onRequestBluetoothSucc(ObvaRia lock, byte[] payload) {
        mMaskDialog.dismissDialog();

        onRequestSucceeded();
    }

    @Override
    public final void onRequestRemoteFail(ObvaRia lock, ApiError error) {
        mMaskDialog.dismissDialog();

        onRequestFailed(error.message);
    }

    @Override
    public final void onRequestRemoteSucc(ObvaRia lock) {
        mMaskDialog.dismissDialog();

        finishWithLockKey();
    }

    public void sendRequest() {
        boolean viaWifi = canRequestOverWifi();
        ObvaRiaOperation operation = (ObvaRiaOperation) currentLock.callRequest(canRequestOverWifi());
        operation.submit(getKeyData(), keyAddIndex, getKeyContent());
        // viaWifi is captured before the operation is built and tells addUpdateTask which channel
        // is in use, and this activity receives the request callbacks.
        addUpdateTask(currentLock, viaWifi, dismissTask, operation, this);
    }

    public abstract byte getKeyData();

    public abstract String getKeyContent();

    /**
     * Sends a one-item list holding this key, with null as the second list. Both success and error
     * dismiss the dialog and set the key as the result, so a server error still hands the key back
     * to the caller.
     */
    public final void sendLockToServer() {
        ArrayList<ObvaRiaKey> keyList = new ArrayList<>();
        keyList.add(lockKey);

        mMaskDialog.showDialog();

        DeviceOperation operation = (DeviceOperation) currentLock.callServer();
        operation.startWithLists(keyList, null);
        operation.startTask(new CloudCallback() {
            @Override
            public final void onCloudSuccess(ObvaRia lock, Object extra) {
                mMaskDialog.dismissDialog();

                finishWithLockKey();
            }

            @Override
            public final void onCloudError(ObvaRia lock, ApiError error) {
                mMaskDialog.dismissDialog();

                finishWithLockKey();
            }
        });
    }
}
