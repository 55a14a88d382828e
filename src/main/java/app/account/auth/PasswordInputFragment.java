/*
 * Shows the password step of the account verify flow. The page shows the account type description
 * and the formatted account from the inherited verifyUi, and a password field whose text gates the
 * next button. Both a PasswordFieldFocusListener and a PasswordInputTextWatcher call
 * updateConfirmState, so the error hint and the button follow the text on every edit and on focus
 * gain. A click passes the entered text to verifyUi.requestPhoneCode and moves to the next step
 * only when that request succeeds.
 */
package app.account.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.util.InputValidator;
import com.elrifen.home.util.MiscUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.philips.home.R;

import app.http.response.ApiError;

/**
 * Fragment for the password input UI.
 */
public final class PasswordInputFragment extends AccountVerifyFragment {
    /**
     * Button to confirm and go next page.
     */
    public Button             nextButton;
    /**
     * Layout for password.
     */
    public TextInputLayout    passwordLayout;
    /**
     * Field input for password.
     */
    public TextInputEditText  passwordInput;

    /**
     * Updates the error hint and the next button from the password text.
     *
     * @param fragment the password fragment
     * @param editable current password text
     */
    public static void updateConfirmState(PasswordInputFragment fragment, String editable) {
        boolean enabled;
        // Unlike the delete page, the error hint appears for any text that
        // InputValidator.isValidPassword rejects, whether or not the field has focus.
        if (!InputValidator.isValidPassword(editable)) {
            fragment.passwordLayout.setError(
                    MiscUtils.getStringRes(R.string.login_regist_password_description));
            enabled = false;
        } else {
            fragment.passwordLayout.setError(null);
            enabled = true;
        }
        // A single assignment keeps the button and the hint in step: the button is enabled exactly
        // when no error is set.
        fragment.nextButton.setEnabled(enabled);
    }

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_input_password, container, false);
        ((TextView) root.findViewById(R.id.txt_account_tips))
                .setText(verifyUi.getAccountType().toDescription());
        ((TextView) root.findViewById(R.id.txt_input_account))
                .setText(verifyUi.getFormattedAccount());
        passwordLayout = root.findViewById(R.id.lyt_input_password);
        passwordInput  = root.findViewById(R.id.input_password);
        passwordInput.setOnFocusChangeListener(new PasswordFieldFocusListener(this));
        passwordInput.addTextChangedListener(new PasswordInputTextWatcher(this));
        nextButton = root.findViewById(R.id.btn_confirm_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is sent without trimming, so leading or trailing spaces are part of
                // the value.
                verifyUi.requestPhoneCode(passwordInput.getEditableText().toString(),
                        new Callback2<Void, ApiError>() {
                            @Override
                            public void onSucc(Void result) {
                                // Advancing happens only in the success callback, so the page
                                // stays where it is while the request runs.
                                verifyUi.nextStep();
                            }

                            @Override
                            public void onFail(ApiError error) {
                            }
                        });
            }
        });
        // Starts disabled; the first edit or focus gain runs the validation.
        nextButton.setEnabled(false);
        return root;
    }
}
