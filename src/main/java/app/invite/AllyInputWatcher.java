/*
 * Validates the ally code on every edit using the raw text. The uppercased and trimmed form is
 * used only when CountryFocusListener fires on focus gain.
 */
package app.invite;

import android.text.Editable;
import android.text.TextWatcher;

public final class AllyInputWatcher implements TextWatcher {
    public final InviteAccountFragment owner;

    public AllyInputWatcher(InviteAccountFragment inviteAccountFragment) {
        this.owner = inviteAccountFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // start, before and count are ignored, and the whole field is checked again each time.
        this.owner.validateInput(charSequence.toString());
    }
}
