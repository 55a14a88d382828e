/*
 * Handles the forever option: it marks that header active, hides the limit content and reports -1
 * as the timeout.
 */
package com.elrifen.home.ui.autounlock;

import android.view.View;

public class ForeverClickListener implements View.OnClickListener {
    public final AutoUnlockLimitFragment fragment;

    public ForeverClickListener(AutoUnlockLimitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AutoUnlockLimitFragment.updateHeaders(fragment, true, false);
        fragment.listener.onTimeoutChanged(-1);
    }
}
