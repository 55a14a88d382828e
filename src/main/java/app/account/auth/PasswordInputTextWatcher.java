/*
 * Feeds every edit of the password field to PasswordInputFragment.updateConfirmState, so the error
 * hint and the next button track the text as it is typed.
 */
package app.account.auth;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher to monitor whether the confirm button is available.
 */
public final class PasswordInputTextWatcher implements TextWatcher {
    /**
     * The owner fragment.
     */
    public final PasswordInputFragment owner;

    /**
     * Constructor.
     *
     * @param owner the owner fragment
     */
    public PasswordInputTextWatcher(PasswordInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text goes through untrimmed, matching what the click handler later sends.
        PasswordInputFragment.updateConfirmState(owner, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
