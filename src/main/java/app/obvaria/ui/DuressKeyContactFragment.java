/*
 * Collects the duress alert contact's phone number. Country and phone are read from and written
 * back to the shared uiCallback. The country field cannot be typed in: focusing it opens a picker
 * activity, and the picker's result updates both the callback and the views. Phone text is checked
 * on every edit to enable Next. Next normalizes the digits, stores the number and submits.
 */
package app.obvaria.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.model.CountryData;
import com.elrifen.home.ui.auth.CountryCodeActivity;
import com.elrifen.home.util.InputValidator;
import com.elrifen.home.util.MiscUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

public class DuressKeyContactFragment extends DuressKeyBaseFragment {

    public TextInputEditText countryRegionInput;
    public TextView countryCodeView;
    public TextInputEditText phoneInput;
    public Button nextButton;

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_kds_lock_duress_key_contract_mobile, container, false);

        TextView appName = (TextView) root.findViewById(R.id.txt_duress_key_contract_tips);
        appName.setText(MiscUtils.getFormattedString(R.string.home_lock_setting_lock_duressalert_contact_head_tip, MiscUtils.getStringRes(R.string.app_name)));

        countryRegionInput = (TextInputEditText) root.findViewById(R.id.input_country_region);
        // No key listener, cursor or selection, so the field only shows the chosen region and acts
        // as a trigger for the picker.
        countryRegionInput.setCursorVisible(false);
        countryRegionInput.setTextIsSelectable(false);
        countryRegionInput.setKeyListener(null);
        countryRegionInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Intent intent = new Intent(getActivity(), CountryCodeActivity.class);
                    intent.putExtra("InputCountry", uiCallback.getCountryData());
                    // Request code 10021 must match the check in onActivityResult, or the chosen
                    // country is ignored.
                    startActivityForResult(intent, 10021);
                }
            }
        });
        countryRegionInput.setText(uiCallback.getCountryData().printFormatRegion());

        countryCodeView = (TextView) root.findViewById(R.id.txt_country_code);
        countryCodeView.setText(uiCallback.getCountryData().printFormatCode());

        phoneInput = (TextInputEditText) root.findViewById(R.id.input_phone_number);
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // On focus, the trimmed current text decides the button state, so leaving and
                    // returning to the field refreshes it.
                    String phoneNumber = phoneInput.getEditableText().toString().trim();
                    nextButton.setEnabled(InputValidator.isValid(phoneNumber));
                }
            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing here
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the raw text on each edit; nextButton is assigned below, before any text
                // is set, so it is never null here.
                String phoneNumber = s.toString();
                nextButton.setEnabled(InputValidator.isValid(phoneNumber));
            }

            @Override
            public final void afterTextChanged(Editable s) {
                // do nothing here
            }
        });

        nextButton = (Button) root.findViewById(R.id.btn_duress_key_contact_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String phoneNumber = phoneInput.getEditableText().toString().trim();
                // Digits are converted before storing, so the callback receives the converted form
                // of what was typed.
                phoneNumber = MiscUtils.convertArabicDigits(phoneNumber);
                uiCallback.setAccountName(phoneNumber);
                uiCallback.refresh();
            }
        });
        // Disabled first, and then setText with a valid stored number fires onTextChanged, which
        // enables it again. An invalid or empty stored number leaves the field empty and the
        // button off.
        nextButton.setEnabled(false);
        if (InputValidator.isValid(uiCallback.getPassword())) {
            phoneInput.setText(uiCallback.getPassword());
        }
        return root;
    }

    @Override
    public final void onMyResume() {
        // Moves focus to the root view on resume. The country field's focus listener opens the
        // picker whenever that field gains focus.
        View root = getView();
        root.requestFocus();
        root.requestFocusFromTouch();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 10021 that carries a non-null OutputCountry updates
        // the country. Every other case goes to the superclass.
        if (requestCode == 10021 && resultCode == Activity.RESULT_OK && data != null) {
            CountryData country = (CountryData) data.getSerializableExtra("OutputCountry");

            if (country != null) {
                uiCallback.setCountryData(country);
                countryRegionInput.setText(country.printFormatRegion());
                countryCodeView.setText(country.printFormatCode());

            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
