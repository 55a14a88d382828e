/*
 * A RecyclerView adapter that shows one row per LanguageSupport value, in enum order, marking the
 * row that equals selectedLanguage. Each row gets its position as a tag, and its clicks go to a
 * ClickRouter built with this adapter and code 17.
 */
package app.ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.init.ClickRouter;

import com.elrifen.home.model.LanguageSupport;
import com.elrifen.home.widget.TallLabelView;
import com.philips.home.R;

public final class AppLanguageAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Public and mutable, but a new value shows only in rows that are bound again afterwards.
     */
    public LanguageSupport selectedLanguage;

    public static final class LanguageViewHolder
            extends RecyclerView.ViewHolder {
        public final TallLabelView labelView;

        public LanguageViewHolder(final View view) {
            super(view);
            labelView = view.findViewById(R.id.view_language_tbl);
        }
    }

    public AppLanguageAdapter(final Context context, final LanguageSupport selectedLanguage) {
        this.context = context;
        this.selectedLanguage = selectedLanguage;
    }

    @Override
    public int getItemCount() {
        // Rows map one-to-one onto values(), so a position indexes that array directly.
        return LanguageSupport.values().length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_language_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
        holder.labelView.setTitle(LanguageSupport.values()[position].print());
        // When selectedLanguage is null, no row is activated.
        holder.labelView.getTail().setActivated(LanguageSupport.values()[position] == selectedLanguage);
        // The position tag travels with the clicked view into the ClickRouter's onClick.
        holder.labelView.setTag(position);
        holder.labelView.setOnClickListener(new ClickRouter(this, 17));
    }
}
