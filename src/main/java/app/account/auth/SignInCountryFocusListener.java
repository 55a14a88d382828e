/*
 * Starts the country picker from the sign-in activity whenever the country field gains focus,
 * seeded with the country that CountryUtils reports as selected.
 */
package app.account.auth;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.auth.CountryCodeActivity;
import com.elrifen.home.ui.auth.SignInActivity;
import com.elrifen.home.util.CountryUtils;

/**
 * Listener for focus changes on sign in country.
 */
public final class SignInCountryFocusListener implements View.OnFocusChangeListener {

    /**
     * The owner activity.
     */
    public final SignInActivity activity;

    /**
     * Constructor.
     *
     * @param activity the owner activity
     */
    public SignInCountryFocusListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            Intent intent = new Intent(activity, CountryCodeActivity.class);
            intent.putExtra("InputCountry",
                    CountryUtils.getSelectedCountry());
            // Uses the same request code 10021 as the account input fragment's picker, so the
            // activity's onActivityResult receives the choice under that code; losing focus does
            // nothing.
            activity.startActivityForResult(intent, 10021);
        }
    }
}
