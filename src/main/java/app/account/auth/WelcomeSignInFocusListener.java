/*
 * Ties the welcome sign-in password field's hint and action button to focus. Gaining focus enables
 * the action button exactly when getActionText is non-empty, and blanks the hint. Losing focus
 * leaves the button alone and restores the password prompt only when the field is empty.
 */
package app.account.auth;

import android.text.TextUtils;
import android.view.View;

import com.elrifen.home.ui.auth.WelcomeSignInActivity;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

/**
 * Listener for focus changes on welcome sign in fields.
 */
public final class WelcomeSignInFocusListener implements View.OnFocusChangeListener {

    /**
     * The owner activity.
     */
    public final WelcomeSignInActivity activity;

    /**
     * Constructor.
     *
     * @param activity the owner activity
     */
    public WelcomeSignInFocusListener(WelcomeSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int stringId;
        if (hasFocus) {
            // No account text is involved here, unlike the sign-in screen; the password alone
            // decides the button.
            activity.actionButton.setEnabled(!TextUtils.isEmpty(activity.getActionText()));
            stringId = R.string.common_blank;
            activity.passwordLayout
                    .setHint(MiscUtils.getStringRes(stringId));
        } else {
            // Leaving an empty field shows login_password again; any text keeps common_blank.
            if (TextUtils.isEmpty(activity.getActionText())) {
                stringId = R.string.login_password;
            } else {
                stringId = R.string.common_blank;
            }
            activity.passwordLayout
                    .setHint(MiscUtils.getStringRes(stringId));
        }
    }
}
