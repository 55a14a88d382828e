/*
 * Asks for the alias of the member being invited, prefilled with the host's current account.
 * Confirm is enabled only while the trimmed text is non-empty, checked both when the field gains
 * focus and on every edit. Confirming stores the trimmed alias through the host and then calls
 * finishInput.
 */
package app.invite;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

public class InviteAliasFragment extends InviteMemberFragment {
    public TextInputEditText aliasInput;
    public Button confirmButton;

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_invite_input_alias, container, false);

        aliasInput = view.findViewById(R.id.input_invite_member_alias);
        aliasInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                // Re-checks on focus gain, so the button matches text that was already there when
                // focus arrived.
                if (hasFocus) {
                    String text = aliasInput.getEditableText().toString().trim();
                    confirmButton.setEnabled(!TextUtils.isEmpty(text));
                }
            }
        });

        aliasInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = charSequence.toString().trim();
                confirmButton.setEnabled(!TextUtils.isEmpty(text));
            }

            public void afterTextChanged(Editable editable) {
            }
        });

        confirmButton = view.findViewById(R.id.btn_invite_member_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                uiListener.setAlias(aliasInput.getEditableText().toString().trim());
                uiListener.finishInput();
            }
        });
        // Disabled first. The setText call below then fires the watcher, which enables the button
        // if the prefilled account is not blank, so confirmButton must be assigned before setText.
        confirmButton.setEnabled(false);
        aliasInput.setText(uiListener.getAccount());

        return view;
    }
}
