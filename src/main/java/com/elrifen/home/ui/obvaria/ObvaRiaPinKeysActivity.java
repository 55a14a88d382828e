/*
 * Configures the shared LockKeysActivity list for PIN keys. It reports the key and lock type
 * bytes, the page title and per-slot names, and allows adding only when the lock is online and
 * reachable remotely. It bounds slot indexes by the lock's PIN capacity and opens
 * ObvaRiaPinKeyCreateActivity for a chosen slot.
 */
package com.elrifen.home.ui.obvaria;

import android.content.Intent;

import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

import app.obvaria.ui.LockKeysActivity;

/**
 * 类描述:  键管理界面
 */
public class ObvaRiaPinKeysActivity extends LockKeysActivity {

    @Override
    public final byte getLockType() {
        return 1;
    }

    @Override
    public final boolean canAddKey() {
        // Both conditions are needed: a remotely inaccessible lock is refused even when it is
        // online.
        if (currentLock.isRemoteInaccessible()) {
            return false;
        }
        return currentLock.isOnline();
    }

    @Override
    public final boolean isValidIndex(int index) {
        // Valid slots run from 0 to capacity minus 1. With a capacity of 10, index 10 is refused
        // and the snackbar shows 10 as the limit.
        if (index >= 0 && index < currentLock.getMaxPinKeySupportNumber()) {
            return true;
        }
        else {
            SnackbarUtils.showSnackbar(getRootView(), MiscUtils.getFormattedString(R.string.lock_pin_key_create_dined, currentLock.getMaxPinKeySupportNumber()), Snackbar.LENGTH_SHORT);
            return false;
        }
    }

    @Override
    public final Intent createKeyIntent(int index) {
        Intent intent = new Intent(this, ObvaRiaPinKeyCreateActivity.class);
        intent.putExtra("LockID", currentLock.getDid());
        intent.putExtra("KeyAddIndex", index);
        // Passes the lock ID and the chosen slot; CreateViaWifi is always true for keys created
        // from this list.
        intent.putExtra("CreateViaWifi", true);
        return intent;
    }

    @Override
    public final byte getKeyType() {
        return 0;
    }

    @Override
    public final boolean isWifiSyncEnabled() {
        return true;
    }

    @Override
    public final String getKeyName(int index) {
        return MiscUtils.getFormattedString(R.string.lock_pin_key_tmpl, index);
    }

    @Override
    public final String getToolbarTitle() {
        return MiscUtils.getStringRes(R.string.lock_pin_keys);
    }

}//class end
