/*
 * Key list screen for fingerprints. It uses lock type 4, the same type SafeboxSettingsActivity
 * counts for its fingerprint label.
 */
package com.elrifen.home.ui.safebox;

import app.safebox.KeyListActivity;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public class SafeboxTouchKeysActivity extends KeyListActivity {

    @Override
    public final byte getLockType() {
        return 4;
    }

    @Override
    public final String getToolbarTitle() {
        return MiscUtils.getStringRes(R.string.lock_fingerprints);
    }

}
