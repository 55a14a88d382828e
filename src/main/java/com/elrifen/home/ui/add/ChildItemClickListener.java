/*
 * ChildAdapter binds this click handler to each row. It hands that row's AddDeviceItem to the
 * adapter's listener, which it reads at click time, and does nothing while no listener is set.
 */
package com.elrifen.home.ui.add;

import app.prisavio.AddDeviceItem;

import android.view.View;

public final class ChildItemClickListener implements View.OnClickListener {
    public final ChildAdapter adapter;
    public final AddDeviceItem child;

    public ChildItemClickListener(ChildAdapter adapter, AddDeviceItem child) {
        this.adapter = adapter;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onChildSelected(child);
        }
    }
}
