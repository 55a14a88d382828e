/*
 * Sets the generic key list up for face IDs as key type 7 on lock type 8. Adding keys, Wi-Fi sync
 * and index validation are all off, and no key intent is built. Each row is named from
 * lock_face_id_tmpl with its id.
 */
package com.elrifen.home.ui.obvaria;

import android.content.Intent;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.obvaria.ui.LockKeysActivity;

public class ObvaRiaFaceIDsActivity extends LockKeysActivity {

    @Override
    public boolean canAddKey() {
        return false;
    }

    @Override
    public boolean isWifiSyncEnabled() {
        return false;
    }

    @Override
    public boolean isValidIndex(int index) { return false; }

    @Override
    public byte getKeyType() {
        return 7;
    }

    @Override
    public Intent createKeyIntent(int index) {
        return null;
    }

    @Override
    public byte getLockType() {
        return 8;
    }

    @Override
    public String getKeyName(int id) {
        return MiscUtils.getFormattedString(R.string.lock_face_id_tmpl, id);
    }

    @Override
    public String getToolbarTitle() {
        return MiscUtils.getStringRes(R.string.lock_face_ids);
    }
}
