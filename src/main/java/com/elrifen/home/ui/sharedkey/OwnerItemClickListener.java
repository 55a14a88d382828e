/*
 * Click handler for an owner row, created on every bind by SharedKeyOwnerAdapter; the row's tag
 * holds its adapter position.
 */
package com.elrifen.home.ui.sharedkey;

import android.view.View;

public final class OwnerItemClickListener implements View.OnClickListener {

    public final SharedKeyOwnerAdapter adapter;

    public OwnerItemClickListener(SharedKeyOwnerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The clicked position is read, but no action follows.
        ((Integer) v.getTag()).intValue();
    }

}
