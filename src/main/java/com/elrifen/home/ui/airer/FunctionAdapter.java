/*
 * RecyclerView adapter that shows only the supported entries of a FunctionItems collection, with
 * one button, title and timer per row. getItemCount and onBindViewHolder both go through that
 * supported subset, so positions index the filtered list. Each bind attaches a fresh
 * FunctionItemClickListener, which routes taps back through this adapter's listener.
 */
package com.elrifen.home.ui.airer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.home.R;

public final class FunctionAdapter extends RecyclerView.Adapter {

    /////////////////////////////////////////////////////////////////////////

    public interface FunctionAdapterListener {
    }

    ///////////////////////////////////////////////////////////////////////////

    public final Context context;
    public final FunctionItems items;
    public final FunctionAdapterListener listener;

    public FunctionAdapter(Context context, FunctionItems items, FunctionAdapterListener listener) {

        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final int getItemCount() {
        // Counting supported items only keeps positions in line with getSupported in
        // onBindViewHolder.
        return items.supportNum();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateViewHolder only ever creates FunctionViewHolder
        // instances, whatever the view type.
        FunctionViewHolder holder = (FunctionViewHolder) viewHolder;

        FunctionItem item = items.getSupported(position);
        // A null entry returns early and leaves the recycled row showing whatever it was last
        // bound to.
        if (item == null)
            return;

        holder.button.setBackgroundResource(item.backgroundRes);
        holder.button.setEnabled(item.enabled);
        holder.button.setActivated(item.activated);

        // A new listener on every bind replaces the previous one, so a recycled button reports the
        // item it now shows rather than the old one.
        holder.button.setOnClickListener(new FunctionItemClickListener(this, item));

        holder.titleView.setText(item.titleRes);
        holder.titleView.setActivated(item.activated);

        holder.timerView.setText(item.value);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it to the parent a second time.
        View view = inflater.inflate(R.layout.item_aire_rack_function, parent, false);

        return new FunctionViewHolder(view);
    }

    public static final class FunctionViewHolder extends RecyclerView.ViewHolder {

        public final Button button;
        public final TextView titleView;
        public final TextView timerView;

        public FunctionViewHolder(View view) {

            super(view);

            // The three views are looked up once here and reused on every rebind.
            button = view.findViewById(R.id.btn_airer_rack_function);
            titleView = view.findViewById(R.id.txt_airer_rack_function);
            timerView = view.findViewById(R.id.txt_airer_rack_function_timer);
        }
    }
}
