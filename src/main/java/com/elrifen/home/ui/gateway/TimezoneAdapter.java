/*
 * Backs the time zone RecyclerView with a two-state list. isLoading is true from construction;
 * while it is true, getItemCount reports one row of type 0, which inflates item_empty_loading and
 * is never bound. Once it is false, every entry of items becomes a type 1 row showing the zone's
 * name, area and chosen state. items is the caller's own list, so changes made to it appear once
 * the adapter is notified. Row clicks are routed to GatewayTimezoneActivity.
 */
package com.elrifen.home.ui.gateway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.TimeZoneItem;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.List;

public final class TimezoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context context;
    final OnTimezoneClickListener listener;
    public boolean isLoading;
    final List<TimeZoneItem> items;

    /**
     * Declares no methods; the click handler casts the listener to GatewayTimezoneActivity, so
     * only that activity may be passed in.
     */
    interface OnTimezoneClickListener {
    }

    static final class TimezoneViewHolder extends RecyclerView.ViewHolder {
        final ConstraintLayout itemLayout;
        final TextView nameText;
        final TextView areaText;
        final ImageView selectedIcon;

        TimezoneViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.lyt_set_timezone);
            nameText = view.findViewById(R.id.txt_timezone_name);
            areaText = view.findViewById(R.id.txt_timezone_area);
            selectedIcon = view.findViewById(R.id.choice_timezone);
        }
    }

    static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

    public TimezoneAdapter(Context context, OnTimezoneClickListener listener, ArrayList items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        isLoading = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder;
        if (type == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_timezone, viewGroup, false);
            holder = new TimezoneViewHolder(view);
        } else {
            View view2 = LayoutInflater.from(context).inflate(R.layout.item_empty_loading, viewGroup, false);
            holder = new EmptyViewHolder(view2);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row has no views to fill, so binding stops here.
        if (isLoading) {
            return;
        }
        TimezoneViewHolder viewHolder = (TimezoneViewHolder) holder;
        TimeZoneItem timezoneLisVal = items.get(position);
        // The position is stored in the tag and read at click time, so a recycled row reports the
        // position it was last bound to.
        viewHolder.itemLayout.setTag(position);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnTimezoneClickListener callback = listener;
                int tag = (int) view.getTag();
                GatewayTimezoneActivity act = (GatewayTimezoneActivity) callback;
                // Storing clickedIndex before showing the picker tells onClickConfirm which row to
                // send; a picker that is already visible is not shown again.
                act.clickedIndex = tag;
                if (!act.picker.isShowing()) {
                    act.picker.show();
                }
            }
        };
        viewHolder.itemLayout.setOnClickListener(clickListener);
        String name = timezoneLisVal.showName();
        TextView textView = viewHolder.nameText;
        textView.setText(name);
        String area = timezoneLisVal.showArea();
        textView = viewHolder.areaText;
        textView.setText(area);

        // The selected icon's activated state follows isChosen.
        viewHolder.selectedIcon.setActivated(timezoneLisVal.isChosen());
    }

    @Override
    public int getItemCount() {
        // Example: with isLoading true and 400 items the list still has one row; once isLoading is
        // false it has 400.
        return isLoading ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return !isLoading ? 1 : 0;
    }
}
