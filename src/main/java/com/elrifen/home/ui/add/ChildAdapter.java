/*
 * Adapter for a grid of AddDeviceItem rows, each showing an icon and a description taken from the
 * item's resource ids. Every bind attaches a fresh ChildItemClickListener that holds the bound
 * item, so taps report the item itself rather than a position. The host sets listener to act on
 * the choice, as AddSelectChildActivity does.
 */
package com.elrifen.home.ui.add;

import app.prisavio.AddDeviceItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.home.R;

import java.util.ArrayList;
import java.util.List;

public final class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ChildViewHolder> {

    public final Activity activity;
    public final List<AddDeviceItem> children;
    public OnChildSelectListener listener;

    public ChildAdapter(Activity activity, ArrayList<AddDeviceItem> children) {
        this.activity = activity;
        // The adapter keeps the caller's list object rather than a list of its own.
        this.children = children;
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChildAdapter.ChildViewHolder holder, int position) {
        AddDeviceItem add = children.get(position);
        holder.icon.setImageResource(add.iconRes);
        holder.tips.setText(add.descRes);
        holder.itemLayout.setTag(position);
        // A new listener replaces the old one on each bind, because a recycled view would
        // otherwise report the item it showed before.
        holder.itemLayout.setOnClickListener(new ChildItemClickListener(this, add));
    }

    @Override
    public ChildAdapter.ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored. attachToRoot is false because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_add_device, parent, false);
        return new ChildViewHolder(view);
    }

    public static interface OnChildSelectListener {
        void onChildSelected(AddDeviceItem child);
    }

    public final class ChildViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView tips;
        public final ConstraintLayout itemLayout;

        public ChildViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_add_device_item);
            tips = itemView.findViewById(R.id.txt_add_device_tips);
            itemLayout = itemView.findViewById(R.id.lyt_add_device_item);
        }
    }
}
