/*
 * Enables the welcome sign-in action button whenever the password field holds any text, and
 * disables it when the field becomes empty.
 */
package app.account.auth;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.elrifen.home.ui.auth.WelcomeSignInActivity;

/**
 * Text watcher to monitor whether the confirm button is available.
 */
public final class WelcomeSignInWatcher implements TextWatcher {
    /**
     * The owner activity.
     */
    public final WelcomeSignInActivity activity;

    /**
     * Constructor.
     *
     * @param activity the owner activity
     */
    public WelcomeSignInWatcher(WelcomeSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No trimming is done, so a single space enables the button; this matches the focus
        // listener's non-empty test.
        activity.actionButton.setEnabled(!TextUtils.isEmpty(s.toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
