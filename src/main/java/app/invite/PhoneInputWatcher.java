/*
 * Phone-field counterpart of the email watcher: each change passes the untrimmed full text to
 * validateInput, so validity follows the field as it is typed.
 */
package app.invite;

import android.text.Editable;
import android.text.TextWatcher;

public final class PhoneInputWatcher implements TextWatcher {
    public final InviteAccountFragment owner;

    public PhoneInputWatcher(InviteAccountFragment inviteAccountFragment) {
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
        // onTextChanged is called after the characters are replaced, so charSequence already holds
        // the new text.
        this.owner.validateInput(charSequence.toString());
    }
}
