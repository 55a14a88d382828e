/*
 * Turns the first wheel index into a limit in minutes as an offset from MIN_LIMIT_MINUTES, so
 * index 0 gives 5 and index 115 gives 120. It then updates the fragment's limitMinutes, its label
 * and its listener.
 */
package com.elrifen.home.ui.autounlock;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import wheellistener.WheelChangeListener;

public class LimitChangeListener implements WheelChangeListener {
    public final AutoUnlockLimitFragment fragment;

    public LimitChangeListener(AutoUnlockLimitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWheelChanged(int i, int
            m, int n) {
        int label = AutoUnlockLimitFragment.MIN_LIMIT_MINUTES + i;
        fragment.limitMinutes = label;
        fragment.startLabel.setDescription(MiscUtils.getFormattedString(R.string.lock_auto_unlock_active_limit_tmpl, label));
        fragment.listener.onTimeoutChanged(fragment.limitMinutes);
    }
}
