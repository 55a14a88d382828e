/*
 * Key list screen for a safe box's PIN keys. It uses lock type 0, the same type
 * SafeboxSettingsActivity counts for its PIN key label.
 */
package com.elrifen.home.ui.safebox;

import app.safebox.KeyListActivity;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public class SafeboxPinKeysActivity extends KeyListActivity {

    @Override
    public final byte getLockType() {
        return 0;
    }

    @Override
    public final String getToolbarTitle() {
        return MiscUtils.getStringRes(R.string.lock_pin_keys);
    }

}
