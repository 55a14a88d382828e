/*
 * Re-validates the password on every edit, so the error text and the confirm button follow the
 * field as the user types.
 */
package app.account.auth;

import android.text.Editable;
import android.text.TextWatcher;

public final class PasswordTextWatcher implements TextWatcher {
    public final AccountPasswordFragment owner;

    public PasswordTextWatcher(AccountPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is not trimmed, so leading or trailing spaces reach isValidPassword.
        String input = s.toString();
        owner.validatePassword(input);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
