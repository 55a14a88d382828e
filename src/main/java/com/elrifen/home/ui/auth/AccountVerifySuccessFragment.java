/*
 * Shows the last page of the verification flow. The tip text is filled with the verify mode's
 * printed name, and the confirm button hands control back to the host through
 * verifyUi.loginAfterVerify. The host ignores back presses once this page is shown, so the confirm
 * button is the intended way forward.
 */
package com.elrifen.home.ui.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.account.auth.AccountVerifyFragment;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class AccountVerifySuccessFragment extends AccountVerifyFragment {
    @Override
    public final View onMyCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_account_verify_success, container, false);

        final TextView tips1 = view.findViewById(R.id.txt_account_verify_success_tips_1);
        tips1.setText(MiscUtils.getFormattedString(R.string.auth_account_verify_success_tips_1,
                verifyUi.getVerifyMode().print()));

        final Button confirmBtn = view.findViewById(R.id.btn_account_verify_success_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                verifyUi.loginAfterVerify();
            }
        });

        return view;
    }
}
