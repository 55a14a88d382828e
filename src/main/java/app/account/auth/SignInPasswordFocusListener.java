/*
 * Does for the sign-in password field what SignInFieldFocusListener does for the account field.
 * Gaining focus re-checks the confirm button with the current title and action texts and blanks
 * the password hint. Losing focus restores the password prompt only when getActionText is empty.
 */
package app.account.auth;

import android.text.TextUtils;
import android.view.View;

import com.elrifen.home.ui.auth.SignInActivity;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

/**
 * Listener for focus changes on sign in password fields.
 */
public final class SignInPasswordFocusListener implements View.OnFocusChangeListener {

    /**
     * The owner activity.
     */
    public final SignInActivity activity;

    /**
     * Constructor.
     *
     * @param activity the owner activity
     */
    public SignInPasswordFocusListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int stringId;
        if (hasFocus) {
            // Both texts are read fresh from the activity, the same pair the two watchers pass.
            activity.updateConfirmEnabled(activity.getTitleText(), activity.getActionText());
            stringId = R.string.common_blank;
            activity.passwordLayout.setHint(MiscUtils.getStringRes(stringId));
        } else {
            // Leaving an empty field shows login_password again; leaving any text, even a space,
            // keeps common_blank.
            if (TextUtils.isEmpty(activity.getActionText())) {
                stringId = R.string.login_password;
            } else {
                stringId = R.string.common_blank;
            }
            activity.passwordLayout.setHint(MiscUtils.getStringRes(stringId));
        }
    }
}
