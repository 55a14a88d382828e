/*
 * Lets the user enter a duress-alert contact person and address, shows a live preview of the alert
 * text, and then asks how the contact should be reached. Both fields call refreshContractTips on
 * focus and on every text change, which rewrites the preview and enables Save only when neither
 * value is empty. Save copies the trimmed person into uiCallback's alias and the trimmed address
 * into its phone number, then shows ContractChoiceDialog, which records the account type through
 * this fragment's uiCallback. The fields start from uiCallback's account name and email.
 */
package app.obvaria.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.util.MiscUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

public class DuressKeyContractFragment extends DuressKeyBaseFragment
        implements ContractChoiceDialog.ContractChoiceListener {

    public TextView contentText;
    public Button saveButton;
    public TextInputEditText personInput;
    public TextInputEditText addressInput;
    public ContractChoiceDialog choiceDialog;

    /**
     * The template gets the app name, then the address, then the person. For example, person "Ann"
     * and address "X" give the arguments (app name, "X", "Ann"). Save is disabled when either
     * value is null or empty.
     */
    public static void refreshContractTips(DuressKeyContractFragment fragment, String person, String address) {
        String content = MiscUtils.getFormattedString(R.string.duress_key_contact_content_tmpl, MiscUtils.getStringRes(R.string.app_name), address, person);
        fragment.contentText.setText(content);

        boolean error = false;
        if (TextUtils.isEmpty(person)) {
            error = true;
        }
        if (TextUtils.isEmpty(address)) {
            error = true;
        }
        fragment.saveButton.setEnabled(!error);
    }

    public final String getPerson() {
        return personInput.getEditableText().toString().trim();
    }

    public final String getAddress() {
        return addressInput.getEditableText().toString().trim();
    }

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kds_lock_duress_key_message, container, false);

        contentText = view.findViewById(R.id.txt_duress_key_contract_content);

        personInput = view.findViewById(R.id.input_duress_person);
        personInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String person = getPerson();
                String address = getAddress();
                refreshContractTips(this, person, address);
            }
        });
        personInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Takes the person from the changed text trimmed, like the address read from
                // the other field.
                String person = s.toString().trim();
                String address = getAddress();
                refreshContractTips(DuressKeyContractFragment.this, person, address);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        addressInput = view.findViewById(R.id.input_duress_address);
        addressInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String person = getPerson();
                String address = getAddress();
                refreshContractTips(this, person, address);
            }
        });
        addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String address = s.toString().trim();
                String person = getPerson();
                refreshContractTips(DuressKeyContractFragment.this, person, address);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The preview is set directly here because refreshContractTips can't run yet: saveButton
        // is still unassigned.
        String person = getPerson();
        String address = getAddress();
        contentText.setText(MiscUtils.getFormattedString(R.string.duress_key_contact_content_tmpl, MiscUtils.getStringRes(R.string.app_name), address, person));

        saveButton = view.findViewById(R.id.btn_duress_key_contact_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiCallback.setAlias(getPerson());
                uiCallback.setPhoneNumber(getAddress());
                choiceDialog.show();
            }
        });
        // Save starts disabled; the two setText calls below trigger the watchers, which enable it
        // when both prefilled values are non-empty.
        saveButton.setEnabled(false);

        personInput.setText(uiCallback.getAccountName());
        addressInput.setText(uiCallback.getEmail());

        // This fragment is passed as the listener, and ContractChoiceDialog casts it back to
        // DuressKeyContractFragment to reach uiCallback.
        choiceDialog = new ContractChoiceDialog(this.getActivity(), this);
        return view;
    }

}
