/*
 * Builds the screen where an account email is entered for binding, together with a
 * terms-and-privacy line whose two linked parts open web pages. The confirm button is enabled only
 * while the trimmed input passes the email check and the terms checkbox is activated. The account
 * watcher and the checkbox listener both call updateConfirmState, so a change to either one
 * re-evaluates it. The confirm click is routed through ClickRouter.
 */
package app.account.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrifen.home.ui.WebViewActivity;
import com.elrifen.home.ui.add.bridge.FieldFocusListener;
import com.elrifen.home.util.EmailInputFilter;
import com.elrifen.home.util.InputValidator;
import com.elrifen.home.util.MiscUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

import app.init.ClickRouter;
import app.state.AppState;

/**
 * A {@link Fragment} subclass.
 */
public final class BindAccountFragment extends AccountVerifyFragment {

    public static final int DEFAULT_STATE = 0;

    public TextInputEditText accountInput;
    public ImageView termsCheckbox;
    public Button confirmButton;

    /**
     * Both conditions are needed: a valid email with the checkbox off, or the checkbox on with an
     * invalid email, leaves confirm disabled. The checkbox is an ImageView, so its activated flag
     * is what records agreement.
     */
    public final void updateConfirmState(String input) {
        boolean enabled = InputValidator.isValidEmail(input) && termsCheckbox.isActivated();
        confirmButton.setEnabled(enabled);
    }

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_bind_account, container, false);

        accountInput = view.findViewById(R.id.input_account);
        // Android applies the filter to each edit before the text watcher sees the result.
        accountInput.setFilters(new InputFilter[]{new EmailInputFilter()});
        accountInput.setOnFocusChangeListener(new FieldFocusListener(this, 1));
        accountInput.addTextChangedListener(new AccountTextWatcher(this));

        termsCheckbox = view.findViewById(R.id.checkbox_terms);
        termsCheckbox.setOnClickListener(new TermsCheckboxListener(this));

        // the span bounds are the lengths of the text before and up to each link
        SpannableString ss = new SpannableString(MiscUtils.getStringRes(R.string.auth_sign_agreement_tips));
        // Each linked range gets two spans over the same bounds, a bold text style and a clickable
        // span. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span. For
        // example, a start string 12 characters long and an end string 30 characters long cover
        // characters 12 through 29.
        TextAppearanceSpan highlightSpan = new TextAppearanceSpan(getActivity(), R.style.TextAppearance_Alfred_Thirdly_Bold);
        ss.setSpan(highlightSpan,
                MiscUtils.getStringRes(R.string.auth_sign_agreement_span_terms_start).length(),
                MiscUtils.getStringRes(R.string.auth_sign_agreement_span_terms_end).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TermsSpan(),
                MiscUtils.getStringRes(R.string.auth_sign_agreement_span_terms_start).length(),
                MiscUtils.getStringRes(R.string.auth_sign_agreement_span_terms_end).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextAppearance_Alfred_Thirdly_Bold),
                MiscUtils.getStringRes(R.string.auth_sign_agreement_span_privacy_start).length(),
                MiscUtils.getStringRes(R.string.auth_sign_agreement_span_privacy_end).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new PrivacySpan(),
                MiscUtils.getStringRes(R.string.auth_sign_agreement_span_privacy_start).length(),
                MiscUtils.getStringRes(R.string.auth_sign_agreement_span_privacy_end).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView txtTermsTips = view.findViewById(R.id.txt_terms_tips);
        // LinkMovementMethod routes taps on the text to the ClickableSpan onClick methods; without
        // it the links are drawn but do nothing.
        txtTermsTips.setMovementMethod(LinkMovementMethod.getInstance());
        txtTermsTips.setText(ss);

        confirmButton = view.findViewById(R.id.btn_confirm_next);
        confirmButton.setOnClickListener(new ClickRouter(this, 9));

        // Confirm starts disabled until the first edit or checkbox tap runs updateConfirmState.
        confirmButton.setEnabled(false);
        return view;
    }

    /**
     * A {@link ClickableSpan} subclass.
     */
    public final class TermsSpan extends ClickableSpan {
        /**
         * The span is an inner class, so it uses the enclosing fragment's getActivity and
         * startActivity. It opens WebViewActivity with the Title extra set to the agreement text
         * and the URL extra set to AppState.agreementUrl.
         */
        @Override
        public final void onClick(View widget) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("Title", MiscUtils.getStringRes(R.string.login_agreement_tap_string));
            intent.putExtra("URL", AppState.agreementUrl);
            startActivity(intent);
        }

        /**
         * Draws the link in the primary color and turns off ClickableSpan's default underline.
         */
        @Override
        public final void updateDrawState(TextPaint ds) {
            ds.setColor(MiscUtils.resolveColor(R.color.afColorPrimary));
            ds.setUnderlineText(false);
        }
    }

    /**
     * A {@link ClickableSpan} subclass.
     */
    public final class PrivacySpan extends ClickableSpan {
        /**
         * Works the same way as TermsSpan, but with the privacy title and AppState.privacyUrl.
         */
        @Override
        public final void onClick(View widget) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("Title", MiscUtils.getStringRes(R.string.login_privacy_tap_string));
            intent.putExtra("URL", AppState.privacyUrl);
            startActivity(intent);
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            ds.setColor(MiscUtils.resolveColor(R.color.afColorPrimary));
            ds.setUnderlineText(false);
        }
    }
}
