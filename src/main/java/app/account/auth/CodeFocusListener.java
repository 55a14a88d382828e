/*
 * Re-checks the typed verification code whenever the code field gains focus, so the confirm button
 * matches the text; losing focus changes nothing.
 */
package app.account.auth;

import android.view.View;

public final class CodeFocusListener implements View.OnFocusChangeListener {
    public final VerifyCodeFragment owner;

    public CodeFocusListener(VerifyCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            String code = owner.codeInput.getEditableText().toString();
            owner.updateConfirmState(code);
        }
    }
}
