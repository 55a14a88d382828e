/*
 * Lists a lock's access cards and opens the creation screen for a chosen index. canAddKey refuses
 * when the lock is remotely inaccessible, or when it is a TI BLE lock with software below
 * V2.01.024. Otherwise it follows the lock's online state. Type 3 serves as both lock type and key
 * type, matching the creation screen.
 */
package com.elrifen.home.ui.obvaria;

import android.content.Intent;

import com.elrifen.home.model.DevicePlatform;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

import app.obvaria.ui.LockKeysActivity;

public class ObvaRiaAccessCardsActivity extends LockKeysActivity {
    
    @Override
    public final boolean canAddKey() {
        if (currentLock.isRemoteInaccessible()) {
            return false;
        }
        // compareTo is a plain string comparison. "V2.01.023" sorts before "V2.01.024", but
        // versions whose parts have different digit counts may not compare numerically.
        if (currentLock.getType() == DeviceType.BLE_LOCK && currentLock.getExt().getBlePlatform() == DevicePlatform.TI && currentLock.getExt().getSoftwareVer().compareTo("V2.01.024") < 0) {
            return false;
        }
        return currentLock.isOnline();
    }

    @Override
    public final boolean isValidIndex(int index) {
        // Valid indexes run from 0 to max−1. For example, with a maximum of 10, index 10 is
        // rejected and a snackbar names the limit.
        if (index >= 0 && index < currentLock.getMaxAccessCardSupportNumber()) {
            return true;
        }

        SnackbarUtils.showSnackbar(getRootView(), MiscUtils.getFormattedString(R.string.lock_access_card_create_dined, currentLock.getMaxAccessCardSupportNumber()), Snackbar.LENGTH_SHORT);
        return false;
    }

    @Override
    public final byte getLockType() {
        return 3;
    }

    @Override
    public final boolean isWifiSyncEnabled() {
        return true;
    }

    @Override
    public final Intent createKeyIntent(int index) {
        Intent intent = new Intent(this, ObvaRiaAccessCardCreateActivity.class);
        intent.putExtra("LockID", currentLock.getDid());
        intent.putExtra("KeyAddIndex", index);
        // Creation via Wi-Fi is always requested from this list.
        intent.putExtra("CreateViaWifi", true);
        return intent;
    }

    @Override
    public final byte getKeyType() {
        return 3;
    }

    @Override
    public final String getKeyName(int keyAddIndex) {
        return MiscUtils.getFormattedString(R.string.lock_access_card_tmpl, keyAddIndex);
    }

    @Override
    public final String getToolbarTitle() {
        return MiscUtils.getStringRes(R.string.lock_access_cards);
    }
}
