/*
 * Re-checks the owner fragment's confirm button whenever the account field gains focus, using the
 * fragment's current account text.
 */
package app.account.auth;

import android.view.View;

import com.elrifen.home.ui.auth.AccountInputFragment;

/**
 * Listener for focus changes on account fields.
 */
public final class AccountFieldFocusListener implements View.OnFocusChangeListener {

    /**
     * The owner fragment.
     */
    public final AccountInputFragment owner;

    /**
     * Constructor.
     *
     * @param owner the owner fragment
     */
    public AccountFieldFocusListener(AccountInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Losing focus does nothing, so the button keeps the state the last check left.
            AccountInputFragment.updateConfirmButton(owner, AccountInputFragment.getAccountText(owner));
        }
    }
}
