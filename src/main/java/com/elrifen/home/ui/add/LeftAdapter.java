/*
 * Adapter for the left list of section titles, where each item is a string resource id.
 * selectedPosition marks the highlighted row and starts at 0, so the first title is highlighted
 * before any tap or scroll. LeftItemClickListener writes it on a tap and AddDeviceActivity's
 * scroll listener writes it on scrolling. Each write is followed by notifyDataSetChanged so every
 * row is rebound against the new value.
 */
package com.elrifen.home.ui.add;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.home.R;

import java.util.ArrayList;
import java.util.List;

public final class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.LeftViewHolder> {

    public final Activity activity;
    public int selectedPosition;
    public final List<Integer> items;
    public OnLeftSelectListener listener;

    public LeftAdapter(Activity activity, ArrayList<Integer> items) {
        this.activity = activity;
        this.items = items;
        this.selectedPosition = 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LeftAdapter.LeftViewHolder holder, int pos) {
        int bgColor;
        // Both branches set the text and background colors, because a recycled row may still carry
        // the highlight from its earlier position.
        if (pos == selectedPosition) {
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.afColorPrimary));
            bgColor = activity.getResources().getColor(R.color.afColorPrimary);
        } else {
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.afTextGrey));
            bgColor = activity.getResources().getColor(R.color.transparent);
        }
        holder.bgView.setBackgroundColor(bgColor);
        int resId = items.get(pos);
        holder.nameText.setText(resId);
        // The listener captures pos at bind time, so rows must be rebound after the items change
        // for the captured positions to stay right.
        holder.rootLayout.setOnClickListener(new LeftItemClickListener(this, pos));
    }

    @NonNull
    @Override
    public LeftAdapter.LeftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_add_device_left, parent, false);
        return new LeftViewHolder(view);
    }

    /**
     * Called after selectedPosition has been updated and the rows rebound.
     */
    public static interface OnLeftSelectListener {
        void onLeftSelected(int position);
    }

    public final class LeftViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final LinearLayout rootLayout;
        public final TextView bgView;

        public LeftViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_title);
            bgView = itemView.findViewById(R.id.tv_bg);
            rootLayout = itemView.findViewById(R.id.ll_left_root);
        }

    }
}
