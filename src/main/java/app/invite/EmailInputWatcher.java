/*
 * Re-validates the email input on every edit by passing the whole current text to the fragment's
 * validateInput. The before and after hooks do nothing.
 */
package app.invite;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmailInputWatcher implements TextWatcher {
    public final InviteAccountFragment owner;

    public EmailInputWatcher(InviteAccountFragment inviteAccountFragment) {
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
        // This runs on each keystroke, including deletions, so an emptied field sends an empty
        // string.
        this.owner.validateInput(charSequence.toString());
    }
}
