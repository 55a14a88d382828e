/*
 * Timer-icon listener for member-key rows. A click only plays the AppUtils.pressAnimation() animation on the tapped
 * icon, and the adapter stays unused.
 */
package com.elrifen.home.ui.family;

import android.view.View;

import androidx.activity.AppUtils;

public final class MemberKeyPauseClickListener implements View.OnClickListener {

    public final MemberKeyAdapter adapter;

    public MemberKeyPauseClickListener(MemberKeyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(AppUtils.pressAnimation());
    }

}
