/*
 * Re-evaluates the bind screen's confirm button on every edit of the account field.
 */
package app.account.auth;

import android.text.Editable;
import android.text.TextWatcher;

public final class AccountTextWatcher implements TextWatcher {
    public final BindAccountFragment owner;

    public AccountTextWatcher(BindAccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Leading and trailing whitespace is trimmed before the email check, the same way the
        // terms checkbox listener reads this field.
        String input = s.toString().trim();
        owner.updateConfirmState(input);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
