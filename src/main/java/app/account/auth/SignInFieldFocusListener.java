/*
 * Keeps the sign-in account field's floating hint and the confirm button in step with focus. When
 * the field gains focus, the button is re-checked with the current title and action texts and the
 * hint is set to the blank string. When the field loses focus, the mobile-or-email prompt returns
 * only if the field is empty.
 */
package app.account.auth;

import android.text.TextUtils;
import android.view.View;

import com.elrifen.home.ui.auth.SignInActivity;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

/**
 * Listener for focus changes on sign in fields.
 */
public final class SignInFieldFocusListener implements View.OnFocusChangeListener {

    /**
     * The owner activity.
     */
    public final SignInActivity activity;

    /**
     * Constructor.
     *
     * @param activity the owner activity
     */
    public SignInFieldFocusListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int stringId;
        if (hasFocus) {
            activity.updateConfirmEnabled(activity.getTitleText(), activity.getActionText());
            stringId = R.string.common_blank;
            activity.accountLayout.setHint(MiscUtils.getStringRes(stringId));
        } else {
            // Leaving the field empty restores login_mobile_email; leaving "abc" in it keeps
            // common_blank.
            if (TextUtils.isEmpty(activity.getTitleText())) {
                stringId = R.string.login_mobile_email;
            } else {
                stringId = R.string.common_blank;
            }
            activity.accountLayout.setHint(MiscUtils.getStringRes(stringId));
        }
    }
}
