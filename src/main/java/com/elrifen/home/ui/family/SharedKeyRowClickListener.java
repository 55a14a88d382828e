/*
 * Row click listener for shared keys that keeps its adapter but does nothing on click, ignoring
 * the row's position tag.
 */
package com.elrifen.home.ui.family;

import android.view.View;

public final class SharedKeyRowClickListener implements View.OnClickListener {

    public final SharedKeyAdapter adapter;

    public SharedKeyRowClickListener(SharedKeyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Row clicks trigger no action
    }

}
