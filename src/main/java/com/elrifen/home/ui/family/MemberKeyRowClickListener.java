/*
 * Row click listener for member keys that keeps its adapter but does nothing on click, ignoring
 * the row's position tag.
 */
package com.elrifen.home.ui.family;

import android.view.View;

public final class MemberKeyRowClickListener implements View.OnClickListener {

    public final MemberKeyAdapter adapter;

    public MemberKeyRowClickListener(MemberKeyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Row clicks trigger no action
    }

}
