/*
 * Builds the account-deletion page, which shows the signed-in account and asks for its password
 * before the confirm button is enabled. onMyCreateView inflates the layout and fills the account
 * label from AccountManager according to the account type. It wires the password field to
 * updateConfirmState through a text watcher and to a FieldFocusListener. The confirm button starts
 * disabled and hands clicks to a ClickDispatcher. DeleteAccountCallback then either reports
 * completion through the inherited doneListener, or dismisses the inherited waiting dialog and
 * shows the server's error message in a snackbar.
 */
package app.account.auth;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import account.AccountManager;
import app.prisavio.ClickDispatcher;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.ui.add.bridge.FieldFocusListener;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.elrifen.library.model.SigninAccountInfo;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.philips.home.R;

/**
 * Page for account deletion, to provide password information.
 */
public class DeleteAccountFragment extends AccountDeleteFragment {

    public static final int INITIAL_POSITION = 0;
    /**
     * Input for password.
     */
    public TextInputEditText passwordInput;
    /**
     * Confirm button.
     */
    public Button confirmButton;
    /**
     * Layout for password.
     */
    public TextInputLayout passwordLayout;
    /**
     * Text for account.
     */
    public String accountText;

    /**
     * Updates the error hint and the confirm button from the password text.
     *
     * @param editable current password text
     */
    public final void updateConfirmState(String editable) {
        // An empty or null password always disables confirm, but the error text is shown only
        // while the field has focus, so an untouched field shows no error. Any non-empty text
        // clears the error and enables confirm; no other password rule is applied here.
        if (TextUtils.isEmpty(editable)) {
            if (passwordInput.isFocused()) {
                passwordLayout.setError(MiscUtils.getStringRes(R.string.set_password_cannot_empty));
            }
            confirmButton.setEnabled(false);
        } else {
            passwordLayout.setError(null);
            confirmButton.setEnabled(true);
        }
    }

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_delete_account, container, false);
        String textValue;
        // accountText keeps the decrypted account itself, while textValue is only what the label
        // shows; for email accounts both hold the same decrypted mail.
        switch (AccountManager.getInstance().getAccountType()) {
            case email:
                textValue = AccountManager.getInstance().getDecryptedMail();
                accountText = textValue;
                break;
            case phone:
                accountText = AccountManager.getInstance().getDecryptedPhone();
                // For phone accounts the label is rebuilt from the most recent sign-in record:
                // country code 44 and a normalized number 7000 give "+447000". With no record the
                // label text is set to null, while accountText still holds the decrypted phone.
                SigninAccountInfo accountInfo = AccountManager.findRecentSignin();
                if (accountInfo == null) {
                    textValue = null;
                } else {
                    textValue = MiscUtils.formatWithLocale("+%d%s",
                            accountInfo.getCountryCode(),
                            AccountManager.normalizePhone(
                                    AccountManager.getInstance().decryptText(accountInfo.getPhone())));
                }
                break;
            default:
                // Any account type other than email or phone aborts view creation.
                throw new IllegalArgumentException("Unsupported account type!");
        }
        ((TextView) root.findViewById(R.id.txt_input_account)).setText(textValue);
        passwordLayout = root.findViewById(R.id.lyt_sign_in_password);
        passwordInput = root.findViewById(R.id.input_sign_in_password);
        passwordInput.setOnFocusChangeListener(new FieldFocusListener(this, 2));
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-runs updateConfirmState with the full untrimmed text, so a lone
                // space counts as non-empty and enables confirm.
                updateConfirmState(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        confirmButton = root.findViewById(R.id.btn_delete_account_confirm);
        confirmButton.setOnClickListener(new ClickDispatcher(this, 11));
        // Stays disabled until the watcher sees a non-empty password.
        confirmButton.setEnabled(false);
        return root;
    }

    /**
     * Callback for the account deletion request.
     */
    public static final class DeleteAccountCallback extends ResponseCallback<JsonObject> {

        /**
         * The owner fragment.
         */
        public final DeleteAccountFragment owner;

        /**
         * Constructor.
         *
         * @param owner the owner fragment
         */
        public DeleteAccountCallback(DeleteAccountFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onSucc(JsonObject json) {
            JsonObject result = (JsonObject) json;
            // Success hands control to the owner's deleteUi; nothing else on the page is
            // changed here.
            owner.deleteUi.done();
        }

        @Override
        public void onFail(ApiError o) {
            ApiError error = (ApiError) o;
            // On failure the loading dialog is closed and the API error's message is shown briefly
            // on the fragment's view, leaving the page open for another attempt.
            owner.wait.dismissDialog();
            SnackbarUtils.showSnackbar(owner.getView(), error.message,
                    Snackbar.LENGTH_SHORT);
        }
    }

}
