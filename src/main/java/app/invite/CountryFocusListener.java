/*
 * Reacts to focus on two fields of the account form, with focusType fixed at construction. Type 0
 * opens the country code screen, and every other type re-validates the ally input. Losing focus
 * does nothing in either case.
 */
package app.invite;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.auth.CountryCodeActivity;

public final class CountryFocusListener implements View.OnFocusChangeListener {
    public final int focusType;
    public final InviteAccountFragment owner;

    public CountryFocusListener(InviteAccountFragment inviteAccountFragment, int i) {
        this.focusType = i;
        this.owner = inviteAccountFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        InviteAccountFragment inviteAccountFragment;
        switch (this.focusType) {
            case 0:
                inviteAccountFragment = this.owner;
                if (hasFocus) {
                    // Sends the fragment's current country under "InputCountry", and the result
                    // comes back through the fragment's activityLauncher.
                    inviteAccountFragment.activityLauncher.launch(new Intent(inviteAccountFragment.requireActivity(), CountryCodeActivity.class).putExtra("InputCountry", inviteAccountFragment.country));
                }
                return;
            default:
                inviteAccountFragment = this.owner;
                if (hasFocus) {
                    // This path uppercases and trims the text, unlike AllyInputWatcher, which
                    // passes the raw text.
                    inviteAccountFragment.validateInput(inviteAccountFragment.allyInput.getEditableText().toString().toUpperCase().trim());
                }
                return;
        }
    }
}
