/*
 * Lets the user type a device serial number and continue only when it is exactly 16 characters
 * long. Both the text watcher and the focus listener recompute whether the Next button is enabled.
 * A click stores the text as the serial number, sets a fixed model and moves the host to the next
 * step.
 */
package apconfig;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

/**
 * 设备条码输入页面
 */
public class ManualSnInputFragment extends BaseAddGatewayFragment {

    public TextInputEditText snInput;
    public Button nextButton;

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_binding_gateway_manual_input, container, false);
        nextButton = rootView.findViewById(R.id.btn_next_confirm);
        // The handler reads snInput, which is assigned below. This works because clicks can only
        // happen after this method has returned.
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                host.setProductId(snInput.getEditableText().toString());
                // The model is always the fixed string "GW1", whatever was typed.
                host.setDeviceName("GW1");
                host.postTask();
            }
        });
        // Starts disabled because the field starts empty.
        nextButton.setEnabled(false);
        snInput = rootView.findViewById(R.id.input_sn);
        snInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String input = snInput.getEditableText().toString();
                    // Applies the 16-character rule again when the field gains focus. Only the
                    // length is checked and not the characters, so for example 16 spaces would
                    // enable Next.
                    nextButton.setEnabled(input.length() == 16);
                }
            }
        });
        snInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                // Runs on every edit: exactly 16 characters enable the button, while 15 or 17
                // disable it.
                nextButton.setEnabled(input.length() == 16);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return rootView;
    }

}
