/*
 * Drives the screen where a verification code is typed. The confirm button follows the validity of
 * the typed code, and the resend button stays disabled with a countdown until 60 seconds after the
 * last code request. The request time is read from shared preferences under the same key the
 * resend listener writes, so the countdown carries over when the screen is built again. The
 * confirm click sends the typed code to verifyUi.
 */
package app.account.auth;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

import java.util.regex.Pattern;

/**
 * A {@link Fragment} subclass.
 */
public final class VerifyCodeFragment extends AccountVerifyFragment {

    public static final int DEFAULT_FLAG = 0;

    public TextInputEditText codeInput;
    public Button resendButton;
    public Button confirmButton;

    /**
     * Empty or null text disables confirm without compiling the pattern. Otherwise the whole
     * string must match, so seven digits or a leading space fail.
     */
    public final void updateConfirmState(String code) {
        boolean isValid;
        if (TextUtils.isEmpty(code))
            isValid = false;
        else {
            // six digits; Arabic-Indic and Extended Arabic-Indic digits count as well
            Pattern pattern = Pattern.compile("[0-9٠-٩۰-۹]{6}");
            isValid = pattern.matcher(code).matches();
        }
        confirmButton.setEnabled(isValid);
    }

    public final void refreshResendState() {
        long now = SystemClock.elapsedRealtime();
        long reqTime = SharedPrefs.get("verify-code-req-time", 0L);
        // With no stored request time the default is 0, so interval is the time since boot and
        // usually allows a resend at once. A negative interval, where the stored time lies ahead
        // of the clock, also counts as expired.
        long interval = now - reqTime;
        // a new code may be requested 60 seconds after the last request
        if (interval < 0 || interval >= 60000L) {
            updateConfirmState(codeInput.getEditableText().toString());
            resendButton.setEnabled(true);
            resendButton.setText(R.string.login_mobile_sign_up_send_message);
        } else {
            // Rounds the remaining seconds up: with interval 15,500 ms, (60000 - 15500) / 1000.0 =
            // 44.5, which is shown as 45.
            int remain = (int) Math.ceil((60000L - interval) / 1000.0);
            resendButton.setText(MiscUtils.getFormattedString(R.string.login_mobile_sign_up_resend_message, remain));
            // Posts a task holding this fragment to run one second later; the countdown text
            // changes only when this method runs again.
            BaseTaskFragment.postTaskDelayed(1000L, new androidx.activity.j_2(this, 13));
        }
    }

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_mobile_verify, container, false);
        TextView txtAccountText = view.findViewById(R.id.txt_input_account);
        txtAccountText.setText(verifyUi.getFormattedAccount());

        codeInput = view.findViewById(R.id.input_verify_code);
        codeInput.setOnFocusChangeListener(new CodeFocusListener(this));
        codeInput.addTextChangedListener(new CodeTextWatcher(this));

        resendButton = view.findViewById(R.id.btn_verify_code);
        resendButton.setOnClickListener(new ResendClickListener(this));

        confirmButton = view.findViewById(R.id.btn_input_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is passed through MiscUtils.convertArabicDigits before
                // verifyEmailAccount, which gets null as its second argument.
                String code = MiscUtils.convertArabicDigits(codeInput.getEditableText().toString());
                verifyUi.verifyEmailAccount(code, null);
            }
        });

        // Both buttons start disabled. refreshResendState must run after codeInput and
        // resendButton are assigned, because it reads both, and it re-enables resend and re-checks
        // confirm only once the 60-second window has passed.
        confirmButton.setEnabled(false);
        resendButton.setEnabled(false);
        this.refreshResendState();
        return view;
    }
}
