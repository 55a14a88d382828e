/*
 * Configures the shared keys list for touch keys: the slot range, the labels and the create screen
 * to launch. Adding is gated by canAddKey, and each chosen index opens
 * ObvaRiaTouchKeyCreateActivity with the lock's did and that slot.
 */
package com.elrifen.home.ui.obvaria;

import android.content.Intent;

import com.elrifen.home.model.DevicePlatform;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

import app.obvaria.ui.LockKeysActivity;

public class ObvaRiaTouchKeysActivity extends LockKeysActivity {

    @Override
    public final boolean isWifiSyncEnabled() {
        return true;
    }

    @Override
    public final boolean isValidIndex(int index) {
        // Valid slots run from 0 to one less than getMaxFingerprintSupportNumber; with a maximum
        // of 10, index 10 shows the snackbar naming 10 and returns false.
        if (index >= 0 && index < currentLock.getMaxFingerprintSupportNumber())
            return true;

        SnackbarUtils.showSnackbar(getRootView(),
                MiscUtils.getFormattedString(R.string.lock_fingerprint_create_dined,
                        currentLock.getMaxFingerprintSupportNumber()),
                -1);

        return false;
    }

    @Override
    public final byte getLockType() {
        return 2;
    }

    @Override
    public final Intent createKeyIntent(int index) {
        Intent intent = new Intent(ObvaRiaTouchKeysActivity.this, ObvaRiaTouchKeyCreateActivity.class);
        // Uses getDid, the same id ObvaRiaTouchKeyCreateActivity compares incoming events against.
        intent.putExtra("LockID", currentLock.getDid());
        intent.putExtra("KeyAddIndex", index);
        intent.putExtra("CreateViaWifi", true);
        return intent;
    }

    @Override
    public final byte getKeyType() {
        return 4;
    }

    @Override
    public final String getKeyName(int index) {
        return MiscUtils.getFormattedString(R.string.lock_fingerprint_tmpl, index);
    }

    @Override
    public final String getToolbarTitle() {
        return MiscUtils.getStringRes(R.string.lock_fingerprints);
    }

    @Override
    public final boolean canAddKey() {

        if (currentLock.isRemoteInaccessible()) {
            return false;
        } else if (currentLock.getType() == DeviceType.BLE_LOCK
                && currentLock.getExt().getBlePlatform() == DevicePlatform.TI
                && currentLock.getExt().getSoftwareVer().compareTo("V2.01.024") < 0) {
            return false;
        }

        return currentLock.isOnline();
    }
}
