/*
 * Click handler for one left-list row. It marks that position selected and rebinds all rows so the
 * old highlight clears. It then tells the adapter's listener, which in AddDeviceActivity scrolls
 * the grid to that title.
 */
package com.elrifen.home.ui.add;

import android.view.View;

public final class LeftItemClickListener implements View.OnClickListener {
    public final LeftAdapter adapter;
    public final int position;

    public LeftItemClickListener(LeftAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onLeftSelected(position);
        }
    }
}
