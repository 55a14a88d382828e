/*
 * Passes a tapped language row's position, stored as the view tag by LanguageAdapter2, to the
 * adapter's listener; with no listener the tap is ignored.
 */
package app.obvaria.ui;

import android.view.View;

public final class LanguageClickListener implements View.OnClickListener {

    public final LanguageAdapter2 adapter;

    public LanguageClickListener(LanguageAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        if (adapter.listener != null)
            adapter.listener.onClickLanguage((int) view.getTag());
    }
}
