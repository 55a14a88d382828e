/*
 * Re-checks the sign-in confirm button on each edit of the account field, paired with the current
 * password text from getActionText.
 */
package app.account.auth;

import android.text.Editable;
import android.text.TextWatcher;

import com.elrifen.home.ui.auth.SignInActivity;

/**
 * Text watcher to monitor whether the confirm button is available.
 */
public final class SignInAccountWatcher implements TextWatcher {
    /**
     * The owner activity.
     */
    public final SignInActivity activity;

    /**
     * Constructor.
     *
     * @param activity the owner activity
     */
    public SignInAccountWatcher(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the account text is trimmed for the check; the password is passed as read, and the
        // field itself keeps its spaces.
        String result = s.toString().trim();
        activity.updateConfirmEnabled(result, activity.getActionText());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
