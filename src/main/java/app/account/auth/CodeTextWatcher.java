/*
 * Re-checks the verification code on every edit so the confirm button follows the text.
 */
package app.account.auth;

import android.text.Editable;
import android.text.TextWatcher;

public final class CodeTextWatcher implements TextWatcher {
    public final VerifyCodeFragment owner;

    public CodeTextWatcher(VerifyCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // This watcher does not trim, unlike the account watcher, so a stray space makes the
        // six-digit match fail and keeps confirm disabled.
        String code = s.toString();
        owner.updateConfirmState(code);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
