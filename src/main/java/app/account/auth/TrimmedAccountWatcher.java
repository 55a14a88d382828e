/*
 * Re-evaluates the owner fragment's confirm button on every edit of the account field, using the
 * trimmed text.
 */
package app.account.auth;

import android.text.Editable;
import android.text.TextWatcher;

import com.elrifen.home.ui.auth.AccountInputFragment;

/**
 * Text watcher to trim inputs after taking off the front and back white spaces.
 */
public final class TrimmedAccountWatcher implements TextWatcher {
    /**
     * The owner fragment.
     */
    public final AccountInputFragment owner;

    /**
     * Constructor.
     *
     * @param owner the owner fragment
     */
    public TrimmedAccountWatcher(AccountInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace is trimmed only for the check; the field text itself is not changed. So "
        // a@b " is checked as "a@b", and a field of only spaces passes an empty string.
        String result = s.toString().trim();
        AccountInputFragment.updateConfirmButton(owner, result);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
