/*
 * Routes focus changes for two unrelated screens by the id given at construction. Id 0 validates
 * the password of an AccountPasswordFragment, and any other id opens the country-code picker of an
 * AccountThirdPartySignUpActivity. Only gaining focus acts; losing focus leaves both screens as
 * they are. The target must match the type its id expects, or the cast throws.
 */
package app.account.auth;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.model.CountryData;
import com.elrifen.home.ui.auth.AccountThirdPartySignUpActivity;
import com.elrifen.home.ui.auth.CountryCodeActivity;

public final class FocusDispatcher implements View.OnFocusChangeListener {
    public final int id;
    public final Object target;

    public FocusDispatcher(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (id) {
            case 0:
                AccountPasswordFragment accountPasswordFragment = (AccountPasswordFragment) target;
                String password = null;
                if (hasFocus) {
                    // the typed password only counts while the password field is shown
                    if (accountPasswordFragment.showPassword) {
                        password = accountPasswordFragment.passwordInput.getEditableText().toString();
                    }
                    // When the password field is hidden, validatePassword receives null, and its
                    // result still sets the error text and the confirm button.
                    accountPasswordFragment.validatePassword(password);
                    break;
                }
                break;
            default:
                AccountThirdPartySignUpActivity thirdPartySignUpActivity = (AccountThirdPartySignUpActivity) target;
                if (hasFocus) {
                    // The current country is sent in the InputCountry extra, and the picker is
                    // started through resultLauncher so that its result returns to this activity.
                    CountryData data = thirdPartySignUpActivity.countryData;
                    int requestCode = CountryCodeActivity.PLACEHOLDER_CODE;
                    Intent intent = new Intent(thirdPartySignUpActivity, CountryCodeActivity.class);
                    intent.putExtra("InputCountry", data);
                    thirdPartySignUpActivity.resultLauncher.launch(intent);
                    break;
                }
                int code = AccountThirdPartySignUpActivity.PLACEHOLDER_CODE;
                break;
        }
    }
}
