/*
 * Saves the alias typed into the activity's input, trimmed at both ends. An input of only spaces
 * is passed as an empty string.
 */
package app.obvaria.ui;

import android.view.View;

import com.elrifen.home.ui.obvaria.ObvaRiaKeyChangeAliasActivity;

public final class KeyAliasClickListener implements View.OnClickListener {
    public final ObvaRiaKeyChangeAliasActivity activity;

    public KeyAliasClickListener(ObvaRiaKeyChangeAliasActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Update key alias
        activity.saveAlias(activity.aliasInput.getEditableText().toString().trim());
    }
}
