/*
 * Collects the duress-alert contact name for the lock's duress key setup. The header tip is filled
 * with the app name, and the name field decides whether Next is enabled through
 * InputValidator.isValid. Next hands the trimmed name to the shared uiCallback with setName and
 * then asks it to refresh. The field is prefilled with uiCallback's alias when that alias passes
 * the same check.
 */
package app.obvaria.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.util.InputValidator;
import com.elrifen.home.util.MiscUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

public class DuressKeyContractMailFragment extends DuressKeyBaseFragment {

    /**
     * Assigned in onMyCreateView only after the name field's listeners are registered, and those
     * listeners read it, so they must not run before that assignment.
     */
    public Button nextButton;
    public TextInputEditText usernameInput;

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kds_lock_duress_key_contract_mail, container, false);

        TextView txtDuressKeyContractTips = view.findViewById(R.id.txt_duress_key_contract_tips);
        txtDuressKeyContractTips.setText(MiscUtils.getFormattedString(R.string.home_lock_setting_lock_duressalert_contact_head_tip, MiscUtils.getStringRes(R.string.app_name)));

        usernameInput = view.findViewById(R.id.input_sign_up_username);
        // On regaining focus the button state is recomputed from the trimmed text, so it matches
        // what the field holds whenever the user returns to it.
        usernameInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String username = usernameInput.getEditableText().toString().trim();
                nextButton.setEnabled(InputValidator.isValid(username));
            }
        });
        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the raw, untrimmed text, while the click handler below trims before
                // storing.
                String username = s.toString();
                nextButton.setEnabled(InputValidator.isValid(username));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        nextButton = view.findViewById(R.id.btn_duress_key_contact_next);
        nextButton.setOnClickListener((View v) -> {
            String username = usernameInput.getEditableText().toString().trim();
            uiCallback.setName(username);
            uiCallback.refresh();
        });
        // Starts disabled; the prefill below goes through the text watcher, which re-enables the
        // button when the alias is valid.
        nextButton.setEnabled(false);

        // setText notifies the text watcher, so this prefill must stay after nextButton is
        // assigned, or the watcher would hit a null field.
        if (InputValidator.isValid(uiCallback.getAlias())) {
            usernameInput.setText(uiCallback.getAlias());
        }
        return view;
    }
}
