/*
 * Builds the Wi-Fi hotspot form of a pairing step: a read-only SSID field for the chosen network
 * or, in manual mode, a typed SSID field, plus a password field and a confirm button.
 * isManualInput() picks the mode once in onMyCreateView by showing one SSID container and hiding
 * the other. After that, updateConfirmButton and the click handler tell the modes apart only by
 * ssidInputContainer's visibility. Every focus gain and text change on the two editable fields
 * re-runs updateConfirmButton. Confirm stores the SSID and password through pairingView.setApInfo
 * and then calls pairingView.postTask, and onMyResume refills the read-only field from
 * pairingView.getSsid().
 */
package app.prisavio;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.home.util.MiscUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.philips.home.R;

@Deprecated
public abstract class HotspotInputFragment extends PairingFragment {
    /**
     * Drawable resource shown in img_binding_step, read once while the view is created.
     */
    public abstract int getStepImageRes();
    /**
     * Read only in onMyCreateView, where it sets the visibility of both SSID containers and picks
     * the tip text.
     */
    public abstract boolean isManualInput();

    public TextInputEditText ssidSelectInput;
    public ConstraintLayout ssidInputContainer;
    public TextInputEditText ssidInput;
    public TextInputLayout passwordLayout;
    public TextInputEditText passwordInput;
    public Button confirmButton;

    // Confirm needs a password, and an SSID too when it is typed in by hand
    public static void updateConfirmButton(HotspotInputFragment host, String ssid, String password) {
        boolean manual = host.ssidInputContainer.getVisibility() == View.VISIBLE;
        // Example: in manual mode with SSID "" and password "abc", enabled starts false and stays
        // false; in select mode the SSID is ignored and the same password enables the button.
        boolean enabled = !manual || !TextUtils.isEmpty(ssid);
        if (!TextUtils.isEmpty(password)) {
            // The password error is cleared only when a password is present; an empty password
            // leaves any existing error text in place.
            host.passwordLayout.setError(null);
        } else {
            enabled = false;
        }
        host.confirmButton.setEnabled(enabled);
    }

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View contentView = inflater.inflate(R.layout.fragment_binding_device_hotspot_input, container, false);
        ((ImageView) contentView.findViewById(R.id.img_binding_step)).setImageResource(getStepImageRes());
        ((TextView) contentView.findViewById(R.id.txt_binding_tips_1)).setText(isManualInput() ? R.string.binding_gateway_input_manual_tips : R.string.add_power_gateway_step4_head2);

        ConstraintLayout selectContainerLayout = contentView.findViewById(R.id.lyt_select_wifi_ssid_content);
        selectContainerLayout.setVisibility(isManualInput() ? View.GONE : View.VISIBLE);
        this.ssidSelectInput = contentView.findViewById(R.id.select_wifi_ssid);
        // With no cursor, no selection and no key listener the field cannot be edited, so it acts
        // as a display whose focus triggers the listener below.
        this.ssidSelectInput.setCursorVisible(false);
        this.ssidSelectInput.setTextIsSelectable(false);
        this.ssidSelectInput.setKeyListener(null);
        this.ssidSelectInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focusing the read-only SSID calls pairingView.postPreviousStep instead of
                    // allowing edits.
                    pairingView.postPreviousStep();
                }
            }
        });

        this.ssidInputContainer = contentView.findViewById(R.id.lyt_input_wifi_ssid_content);
        this.ssidInputContainer.setVisibility(isManualInput() ? View.VISIBLE : View.GONE);
        TextInputLayout ssidInputLayout = contentView.findViewById(R.id.lyt_input_wifi_ssid);
        // The error text is set once at creation and nothing in this class clears it, so it stays
        // under the typed SSID field.
        ssidInputLayout.setError(MiscUtils.getStringRes(R.string.add_device_5G_not_support_tips1));
        this.ssidInput = contentView.findViewById(R.id.input_wifi_ssid);
        // Cleared before the text watcher is added: setText fires onTextChanged, and a watcher
        // attached earlier would call updateConfirmButton while passwordInput and confirmButton
        // are still null.
        this.ssidInput.setText(null);
        this.ssidInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateConfirmButton(HotspotInputFragment.this,
                        ssidInput.getEditableText().toString(),
                        passwordInput.getEditableText().toString());
                }
            }
        });
        this.ssidInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the new SSID text; the password is read from its own field.
                updateConfirmButton(HotspotInputFragment.this,
                        s.toString(),
                        passwordInput.getEditableText().toString());
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        this.passwordLayout = contentView.findViewById(R.id.lyt_wifi_password);
        this.passwordInput = contentView.findViewById(R.id.input_wifi_password);
        // Same ordering as the SSID field: cleared before any listener that reads the fields is
        // attached.
        this.passwordInput.setText(null);
        this.passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateConfirmButton(HotspotInputFragment.this,
                            ssidInput.getEditableText().toString(),
                            passwordInput.getEditableText().toString());
                }
            }
        });
        this.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton(HotspotInputFragment.this,
                        ssidInput.getEditableText().toString(),
                        s.toString());
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        this.confirmButton = contentView.findViewById(R.id.btn_next_confirm);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In manual mode this first stores the typed SSID with a null password, so the log
                // line and the second setApInfo below read that SSID back through getSsid() rather
                // than from the field.
                if (ssidInputContainer.getVisibility() == View.VISIBLE) {
                    pairingView.setApInfo(pairingView.getPairingType(), pairingView.getApId(),
                            ssidInput.getEditableText().toString(),
                            null);
                }
                showFormattedMessage("User choose No.%d Wi-Fi hotspot \"%s\" channel %d",
                        pairingView.getPairingType(), pairingView.getSsid(), pairingView.getApId());
                // The second call keeps the type, AP id and SSID and adds the typed password;
                // postTask runs only after it.
                pairingView.setApInfo(pairingView.getPairingType(), pairingView.getApId(),
                        pairingView.getSsid(), passwordInput.getEditableText().toString());
                pairingView.postTask();
            }
        });
        // Starts disabled; only updateConfirmButton, run from the focus and text listeners,
        // enables it.
        this.confirmButton.setEnabled(false);

        return contentView;
    }

    @Override
    public final void onMyResume() {
        // Focus is requested on the root view before the read-only SSID is refilled; if
        // ssidSelectInput took focus, its listener would call postPreviousStep.
        getView().requestFocus();
        getView().requestFocusFromTouch();
        // No listener runs here, since ssidSelectInput has only a focus listener, so the button
        // state is not recomputed.
        ssidSelectInput.setText(pairingView.getSsid());
    }
}
