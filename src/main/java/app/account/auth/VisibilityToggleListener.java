/*
 * Flips the activated state of the owner's termsCheckbox on each click, then re-runs the confirm
 * button check with the current account text.
 */
package app.account.auth;

import android.view.View;

import com.elrifen.home.ui.auth.AccountInputFragment;

/**
 * Click listener that toggles the activated state of the owner's view and re-checks
 * the confirm button.
 */
public final class VisibilityToggleListener implements View.OnClickListener {
    /**
     * The owner fragment.
     */
    public final AccountInputFragment owner;

    /**
     * Constructor.
     *
     * @param owner the owner fragment
     */
    public VisibilityToggleListener(AccountInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The state is flipped before the check, so anything the check reads from the checkbox
        // sees the new value.
        owner.termsCheckbox.setActivated(!owner.termsCheckbox.isActivated());
        AccountInputFragment.updateConfirmButton(owner, AccountInputFragment.getAccountText(owner));
    }
}
