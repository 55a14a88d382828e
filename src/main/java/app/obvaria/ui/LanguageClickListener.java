/*
 * Passes a tapped language row's position, stored as the view tag by LockLanguageAdapter, to the
 * adapter's listener; with no listener the tap is ignored.
 */
package app.obvaria.ui;

import android.view.View;

public final class LanguageClickListener implements View.OnClickListener {

    public final LockLanguageAdapter adapter;

    public LanguageClickListener(LockLanguageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        if (adapter.listener != null)
            adapter.listener.onClickLanguage((int) view.getTag());
    }
}
