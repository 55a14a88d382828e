/*
 * Feeds a RecyclerView of country codes that starts as a single loading row. While choosable is
 * true, the adapter reports one item of view type 0, which gets the loading layout and binds
 * nothing. When choosable is false, it reports one row of type 1 per entry in countries. Tapping a
 * row returns that country to the hosting activity as its result and closes the activity.
 */
package com.elrifen.home.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.CountryData;
import com.philips.home.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class CountryCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context        context;
    public final CountryChoiceListener listener;

    /**
     * Starts true, so the loading row shows until it is set to false; the RecyclerView only
     * redraws after a notify call.
     */
    public boolean            choosable;
    public final List<CountryData> countries;

    public CountryCodeAdapter(Context context, CountryChoiceListener listener, ArrayList<CountryData> countries) {
        this.context = context;
        this.listener = listener;
        this.countries = countries;
        this.choosable = true;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 区号条目或加载中的 ViewHolder
        RecyclerView.ViewHolder vh;

        // Type 1 is returned only when choosable is false, so country rows never get the loading
        // holder.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_country_code, parent, false);
            vh = new CountryViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty_loading, parent, false);
            vh = new LoadingViewHolder(view);
        }
        return vh;
    }

    @Override // 加载中时 0，列表时 1
    public final int getItemViewType(int position) {
        return choosable ? 0 : 1;
    }

    @Override
    public final int getItemCount() {
        // With choosable false and an empty countries list, no rows are shown.
        return choosable ? 1 : countries.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (choosable) {
            return;
        }

        CountryData data = this.countries.get(position);
        CountryViewHolder vh = (CountryViewHolder) holder;
        // The position is kept in the tag so that the click listener reads the row index at click
        // time.
        vh.layout.setTag(position);
        vh.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag();
                // The listener must be a CountryCodeActivity or this cast throws. The country
                // comes from that activity's countries at the tapped index and is returned under
                // OutputCountry with RESULT_OK.
                CountryCodeActivity activity = (CountryCodeActivity) listener;
                Intent intent = new Intent();
                intent.putExtra("OutputCountry", (Serializable) activity.countries.get(index));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });

        final String name = data.printFormatRegion();
        vh.nameText.setText(name);
        vh.codeText.setText(data.printFormatCode());
        // The icon's activated state marks the row whose isChosen returns true.
        vh.choiceIcon.setActivated(data.isChosen());
    }

    // 加载中 ViewHolder
    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        protected LoadingViewHolder(View view) {
            super(view);
        }
    }

    // 表示有区号条目的 ViewHolder
    public static final class CountryViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout layout;
        public final TextView         nameText;
        public final TextView         codeText;
        public final ImageView        choiceIcon;


        public CountryViewHolder(View view) {
            super(view);

            layout = view.findViewById(R.id.lyt_set_country_code);
            nameText = view.findViewById(R.id.txt_country_name);
            codeText = view.findViewById(R.id.txt_country_code);
            choiceIcon = view.findViewById(R.id.choice_country_code);
        }
    }

    /**
     * Declares no methods; the adapter reaches the activity only by casting this listener.
     */
    public interface CountryChoiceListener {
    }
}
