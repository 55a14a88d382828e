/*
 * Re-checks the sign-in confirm button on each edit of the password field, pairing the new text
 * with the current account text from getTitleText.
 */
package app.account.auth;

import android.text.Editable;
import android.text.TextWatcher;

import com.elrifen.home.ui.auth.SignInActivity;

/**
 * Text watcher to monitor whether the confirm button is available.
 */
public final class SignInPasswordWatcher implements TextWatcher {
    /**
     * The owner activity.
     */
    public final SignInActivity activity;

    /**
     * Constructor.
     *
     * @param activity the owner activity
     */
    public SignInPasswordWatcher(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Unlike the account watcher, the password text is passed untrimmed, so spaces count as
        // characters.
        activity.updateConfirmEnabled(activity.getTitleText(), s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
