/*
 * Click listener that keeps the MemberKeyAdapter it was built with in a final field; its onClick
 * body is empty.
 */
package com.elrifen.home.ui.family;

import android.view.View;

public final class ForwardClickListener implements View.OnClickListener {

    public final MemberKeyAdapter listener;

    public ForwardClickListener(MemberKeyAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
    }
}
