/*
 * Toggles the terms checkbox of the bind screen and re-checks its confirm button.
 */
package app.account.auth;

import android.view.View;

public final class TermsCheckboxListener implements View.OnClickListener {
    public final BindAccountFragment owner;

    public TermsCheckboxListener(BindAccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The toggle must come first, because updateConfirmState reads the activated state.
        owner.termsCheckbox.setActivated(!owner.termsCheckbox.isActivated());
        String account = owner.accountInput.getEditableText().toString().trim();
        owner.updateConfirmState(account);
    }
}
