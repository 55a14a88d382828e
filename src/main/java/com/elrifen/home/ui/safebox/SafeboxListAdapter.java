/*
 * Supplies the safe box row for the shared device list: the box's icon, name and open or closed
 * state, drawn active while it is online. A tap on the card opens the safe box screen, passing the
 * device's ID as "DeviceID".
 */
package com.elrifen.home.ui.safebox;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.SafeBox;
import com.philips.home.R;

import app.device.list.DeviceViewDelegate;

/**
 * Holds no state; the shared device list calls createViewHolder for each new row view and
 * bindViewHolder for each row it shows, and the listener argument is not used.
 */
public final class SafeboxListAdapter extends BaseTaskObject implements DeviceViewDelegate<SafeBox, Object> {

    @Override
    public final RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device_safebox, parent, false);
        return new SafeboxViewHolder(view);
    }

    @Override
    public final void bindViewHolder(Context context, RecyclerView.ViewHolder holder,
            AbstractDevice model, Object listener) {
        // Both casts assume only safe box models and SafeboxViewHolder instances are routed here;
        // anything else throws ClassCastException.
        SafeBox device = (SafeBox) model;
        SafeboxViewHolder vh = (SafeboxViewHolder) holder;
        // Online is read once so the icon and the status text share the same activated state in
        // this bind.
        boolean online = device.isOnline();

        device.showIcon(vh.iconView);
        vh.iconView.setActivated(online);
        vh.nameView.setText(device.getAlias());
        vh.statusView.setText(device.printStatus());
        vh.statusView.setActivated(online);
        // The listener is set again on every bind, so a recycled row opens the device it was last
        // bound to.
        vh.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, SafeBoxActivity.class);
            intent.putExtra("DeviceID", device.getDeviceID());
            context.startActivity(intent);
        });
    }

    /**
     * Finds the three views once per row view, so binding does not search the layout each time.
     */
    public static final class SafeboxViewHolder extends RecyclerView.ViewHolder {

        public final ImageView iconView;
        public final TextView nameView;
        public final TextView statusView;

        public SafeboxViewHolder(View item) {
            super(item);
            iconView = (ImageView) item.findViewById(R.id.img_dev_icon);
            nameView = (TextView) item.findViewById(R.id.txt_dev_name);
            statusView = (TextView) item.findViewById(R.id.txt_dev_status);
        }
    }
}
