/*
 * Shows the region and account being bound. When showPassword is true it also shows a password
 * field that must pass validation before confirm is enabled. Validation runs on every edit through
 * PasswordTextWatcher and on focus through FocusDispatcher; both call validatePassword, which sets
 * the field error and the confirm button together. When no password is shown, confirm is enabled
 * from the start.
 */
package app.account.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.model.CountryData;
import com.elrifen.home.util.InputValidator;
import com.elrifen.home.util.MiscUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.philips.home.R;

import app.init.ClickRouterSecondary;

/**
 * A {@link Fragment} subclass.
 */
public final class AccountPasswordFragment extends AccountVerifyFragment {

    public static final int DEFAULT_STATE = 0;

    /**
     * Fixed at construction, this flag decides both whether the password views are visible and
     * whether confirm starts enabled.
     */
    public final boolean showPassword;

    public TextInputLayout passwordLayout;
    public TextInputEditText passwordInput;
    public Button confirmButton;

    public AccountPasswordFragment(boolean showPassword) {
        this.showPassword = showPassword;
    }

    /**
     * Failing input shows the password rule text as the layout error and disables confirm; passing
     * input clears the error and enables confirm.
     */
    public final void validatePassword(String input) {
        boolean isValid = InputValidator.isValidPassword(input);
        if (isValid) {
            passwordLayout.setError(null);
        } else {
            String errMsg = MiscUtils.getStringRes(R.string.login_regist_password_description);
            passwordLayout.setError(errMsg);
        }
        confirmButton.setEnabled(isValid);
    }

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_bind_account_password, container, false);

        TextView regionName = view.findViewById(R.id.txt_region_account);
        CountryData countryData = verifyUi.getCountryData();
        // Shows the region text followed by the code in parentheses, using the locale-aware
        // formatter.
        String country = MiscUtils.formatWithLocale("%s (%s)", countryData.printFormatRegion(), countryData.printFormatCode());
        regionName.setText(country);

        TextView accountName = view.findViewById(R.id.txt_input_account);
        accountName.setText(verifyUi.getFormattedAccount());

        TextView descPassword = view.findViewById(R.id.txt_input_password);
        descPassword.setVisibility(showPassword ? View.VISIBLE : View.GONE);

        passwordLayout = view.findViewById(R.id.lyt_input_password);
        passwordLayout.setVisibility(showPassword ? View.VISIBLE : View.GONE);

        passwordInput = view.findViewById(R.id.input_password);
        passwordInput.setOnFocusChangeListener(new FocusDispatcher(this, 0));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

        confirmButton = view.findViewById(R.id.btn_confirm_next);
        confirmButton.setOnClickListener(new ClickRouterSecondary(this, 11));

        // With no password to type there is nothing to validate, so confirm is enabled at once;
        // with one, it waits for validatePassword.
        confirmButton.setEnabled(!showPassword);
        return view;
    }
}
