/*
 * RecyclerView adapter listing the languages a lock can use. Each row shows a locale's name in
 * that locale's own language and activates its tail view when the locale matches the lock's
 * current language. Each row also stores its position as a tag, so LanguageClickListener can
 * report taps to the LanguageSelectListener.
 */
package app.obvaria.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.widget.TallLabelView;
import com.philips.home.R;

import java.util.List;
import java.util.Locale;

public final class LockLanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * May be null, in which case LanguageClickListener ignores clicks.
     */
    public final LanguageSelectListener listener;
    public final ObvaRia lock;
    public final List<Locale> locales;

    public LockLanguageAdapter(
            final FragmentActivity context,
            final ObvaRia l,
            final List<Locale> locales,
            final LanguageSelectListener listener
    ) {
        this.context = context;
        this.lock = l;
        this.locales = locales;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.view_lock_languages, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Locale locale = locales.get(position);
        LanguageViewHolder h = (LanguageViewHolder) holder;
        // The name is given in the locale itself, so Locale "de" is titled "Deutsch" whatever the
        // device language.
        h.labelView.setTitle(locale.getDisplayLanguage(locale));
        View tail = h.labelView.getTail();
        // Only language codes are compared, so regional variants of one language all match;
        // TextUtils.equals also treats two nulls as equal.
        tail.setActivated(TextUtils.equals(locale.getLanguage(), lock.getExt().getLanguage()));
        // Reset on every bind, so a recycled row carries its current position, not the one it was
        // created for.
        h.labelView.setTag(position);
        h.labelView.setOnClickListener(new LanguageClickListener(this));
    }

    @Override
    public int getItemCount() {
        return locales.size();
    }

    /**
     * Told which row was tapped; the position indexes into locales.
     */
    public interface LanguageSelectListener {

        void onClickLanguage(int position);
    }

    public final static class LanguageViewHolder extends RecyclerView.ViewHolder {

        public final TallLabelView labelView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.view_lock_language_item);
        }
    }
}
