/*
 * Click listener built with a MemberKeyAdapter that, like AnimatedClickListener, starts the
 * animation returned by AppUtils.pressAnimation() on the clicked view.
 */
package com.elrifen.home.ui.family;

import android.view.View;

import androidx.activity.AppUtils;

public final class AnimatedCloseClickListener implements View.OnClickListener {

    public final MemberKeyAdapter listener;

    public AnimatedCloseClickListener(MemberKeyAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(AppUtils.pressAnimation());
    }
}
