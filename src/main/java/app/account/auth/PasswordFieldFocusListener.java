/*
 * Runs the password fragment's validation when its password field gains focus, using the field's
 * current text.
 */
package app.account.auth;

import android.view.View;

/**
 * Field focus listener.
 */
public final class PasswordFieldFocusListener implements View.OnFocusChangeListener {
    /**
     * The owner fragment.
     */
    public final PasswordInputFragment owner;

    /**
     * Constructor.
     *
     * @param owner the owner fragment
     */
    public PasswordFieldFocusListener(PasswordInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Losing focus changes nothing, so the last error and button state stay shown.
            PasswordInputFragment.updateConfirmState(owner,
                    owner.passwordInput.getEditableText().toString());
        }
    }
}
