/*
 * Opens the country picker as soon as the owner fragment's country field gains focus, passing the
 * current country from the owner's verifyUi under the "InputCountry" extra.
 */
package app.account.auth;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.auth.AccountInputFragment;
import com.elrifen.home.ui.auth.CountryCodeActivity;

/**
 * Listener for country picker focus.
 */
public final class CountryPickerFocusListener implements View.OnFocusChangeListener {
    /**
     * The owner fragment.
     */
    public final AccountInputFragment owner;

    /**
     * Constructor.
     *
     * @param owner the owner fragment
     */
    public CountryPickerFocusListener(AccountInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Region picker support.
            Intent intent = new Intent(owner.getActivity(), CountryCodeActivity.class);
            intent.putExtra("InputCountry", owner.verifyUi.getCountryData());
            // The picker's result returns to the owner fragment's onActivityResult under request
            // code 10021; losing focus does nothing.
            owner.startActivityForResult(intent, 10021);
        }
    }
}
