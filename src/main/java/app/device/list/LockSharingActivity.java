/*
 * Base for screens that share a lock's key, looked up by the LockID intent extra.
 * SharedKeyInviteCallback fills sharedKey and opens an app picker, whose result lands in
 * onActivityResult. If an app was chosen, that method launches it and sets sharing to true. If
 * nothing was chosen, it sends the key's kid and pid back to the server and clears sharedKey once
 * the reply arrives.
 */
package app.device.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.SharedKey;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import app.obvaria.DeviceOperation;
import app.obvaria.RenameLockTask;

/**
 * Activity helps managing shared key of a lock.
 */
@Deprecated
public abstract class LockSharingActivity extends BaseTaskActivity {
    static final int SHARE_BLUETOOTH_KEY = 10006;
    public ObvaRia lock;
    public SharedKey sharedKey;
    public boolean sharing;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A missing or unknown LockID gives null, and the activity finishes right after
        // super.onCreate.
        lock = DelegatingDeviceManager.getInstance().getLock(getIntent().getStringExtra("LockID"));
        if (lock == null) {
            error("Missing input argument LockID!");
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        // Reset all stateful fields
        sharedKey = null;
        sharing = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SHARE_BLUETOOTH_KEY) {
            if (data != null && data.getComponent() != null && !TextUtils.isEmpty(data.getComponent().flattenToShortString())) {
                trace("# Share bluetooth key select \"%s\"", data.getComponent().flattenToShortString());
                sharing = true;
                // The picker result is the share intent aimed at the chosen app, so it is started
                // directly.
                startActivity(data);
            } else {
                warn("# Share bluetooth key select nothing!");
                sharing = false;
                if (sharedKey == null) {
                    return;
                }
                waitingDialog.showDialog();

                // Relies on sharedKey having been set by the success callback. The reply value is
                // not used; both outcomes only hide the progress indicator and clear the key.
                DeviceOperation server = (DeviceOperation) lock.callServer();
                String[] keyIds = {sharedKey.getKid(), sharedKey.getPid()};
                server.prepareTask(new RenameLockTask(server), keyIds);
                server.startTask(new CloudCallback() {
                    @Override
                    public final void onCloudSuccess(ObvaRia lock, Object value) {
                        final var response = (JsonObject) value;
                        waitingDialog.dismissDialog();
                        sharedKey = null;
                    }

                    @Override
                    public final void onCloudError(ObvaRia lock, ApiError error) {
                        waitingDialog.dismissDialog();
                        sharedKey = null;
                        SnackbarUtils.showSnackbar(getRootView(), error.message, Snackbar.LENGTH_SHORT);
                    }
                });
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
