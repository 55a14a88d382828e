/*
 * One step of the verification flow where the user picks a country and enters an email or phone
 * account. verifyUi holds the shared state: it supplies the mode, the country and any earlier
 * account, and receives the new country and, on confirm, the account type and account text. The
 * terms row shows only in sign-up mode, where updateConfirmButton also requires the terms checkbox
 * to be activated. Country picks return through onActivityResult with request code 10021.
 */
package com.elrifen.home.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.CountryData;
import com.elrifen.home.ui.WebViewActivity;
import com.elrifen.home.util.CountryUtils;
import com.elrifen.home.util.EmailInputFilter;
import com.elrifen.home.util.InputValidator;
import com.elrifen.home.util.MiscUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

import app.state.AppState;
import app.account.auth.AccountFieldFocusListener;
import app.account.auth.AccountVerifyFragment;
import app.account.auth.CountryPickerFocusListener;
import app.account.auth.TrimmedAccountWatcher;
import app.account.auth.VisibilityToggleListener;

public final class AccountInputFragment extends AccountVerifyFragment
{

    public TextInputEditText accountInput;
    public Button confirmButton;
    public TextInputEditText countryInput;
    public ImageView termsCheckbox;
    /**
     * Starts as verifyUi's current type and is overwritten on confirm only when the text matches
     * email or phone.
     */
    public AccountType accountType;

    public AccountInputFragment()
    {
    }

    /**
     * Static helper taking the fragment and the raw account text. The result equals the
     * email-or-phone check, except that sign-up mode with an unactivated checkbox forces false;
     * e.g. a valid phone in resetpassword mode enables, and the same phone in signup enables only
     * once checkbox_terms is activated.
     */
    public static void updateConfirmButton(AccountInputFragment accountinputfragment, String account)
    {
        boolean flag;
        if(InputValidator.isEmail(account) || InputValidator.isPhone(account))
            flag = true;
        else
            flag = false;
        // Sign-up also needs the terms checkbox ticked
        boolean enabled = accountinputfragment.verifyUi.getVerifyMode() != VerifyMode.signup || accountinputfragment.termsCheckbox.isActivated() ? flag : false;
        accountinputfragment.confirmButton.setEnabled(enabled);
    }

    public static String getAccountText(AccountInputFragment accountinputfragment)
    {
        // Trimmed text; the confirm click uses it for both checks and for the value sent to
        // verifyUi.
        return accountinputfragment.accountInput.getEditableText().toString().trim();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Only request 10021 with RESULT_OK and a CountryData is handled here; other results go to
        // super.
        if(requestCode == 10021 && resultCode == -1 && intent != null)
        {
            CountryData selected = (CountryData)intent.getSerializableExtra("OutputCountry");
            if(selected != null)
            {
                CountryUtils.saveSelectedCountry(selected);
                // The saved country is read back from CountryUtils and pushed to verifyUi, so the
                // shared state matches what is shown.
                verifyUi.setCountryData(CountryUtils.getSelectedCountry());
                TextView textview = countryInput;
                CountryData countrydata = CountryUtils.getSelectedCountry();
                // Region followed by the code in parentheses, the same format used when the view
                // is created.
                String s = MiscUtils.formatWithLocale("%s (%s)", new Object[] {
                    countrydata.printFormatRegion(), countrydata.printFormatCode()
                });
                textview.setText(s);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final View onMyCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View root = layoutinflater.inflate(R.layout.fragment_input_account, viewgroup, false);
        countryInput = (TextInputEditText)root.findViewById(R.id.input_country_region);
        countryInput.setCursorVisible(false);
        countryInput.setTextIsSelectable(false);
        // Not typeable; the field reacts only through CountryPickerFocusListener.
        countryInput.setKeyListener(null);
        countryInput.setOnFocusChangeListener(new CountryPickerFocusListener(this));
        TextView textview = countryInput;
        // verifyUi must already hold a country, because a null CountryData would throw on the next
        // line.
        CountryData countrydata = verifyUi.getCountryData();
        String region = MiscUtils.formatWithLocale("%s (%s)", new Object[] {
            countrydata.printFormatRegion(), countrydata.printFormatCode()
        });
        textview.setText(region);
        accountInput = (TextInputEditText)root.findViewById(R.id.input_account);
        accountInput.setFilters(new InputFilter[] {
            new EmailInputFilter()
        });
        accountInput.setOnFocusChangeListener(new AccountFieldFocusListener(this));
        accountInput.addTextChangedListener(new TrimmedAccountWatcher(this));
        ConstraintLayout termsLayout = (ConstraintLayout)root.findViewById(R.id.lyt_terms_of_use);
        // 0 is VISIBLE and 8 is GONE, so outside sign-up the terms row takes no space.
        if(verifyUi.getVerifyMode() == VerifyMode.signup)
            termsLayout.setVisibility(View.VISIBLE);
        else
            termsLayout.setVisibility(View.GONE);
        termsCheckbox = (ImageView)root.findViewById(R.id.checkbox_terms);
        // updateConfirmButton reads this checkbox's activated state.
        termsCheckbox.setOnClickListener(new VisibilityToggleListener(this));
        SpannableString agreement = new SpannableString(MiscUtils.getStringRes(R.string.auth_sign_agreement_tips));
        // As on the sign-in screen, span offsets are the lengths of the start and end resource
        // strings, and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        agreement.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextAppearance_Alfred_Thirdly_Bold), MiscUtils.getStringRes(R.string.auth_sign_agreement_span_terms_start).length(), MiscUtils.getStringRes(R.string.auth_sign_agreement_span_terms_end).length(), 33);
        agreement.setSpan(new TermsSpan(), MiscUtils.getStringRes(R.string.auth_sign_agreement_span_terms_start).length(), MiscUtils.getStringRes(R.string.auth_sign_agreement_span_terms_end).length(), 33);
        agreement.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextAppearance_Alfred_Thirdly_Bold), MiscUtils.getStringRes(R.string.auth_sign_agreement_span_privacy_start).length(), MiscUtils.getStringRes(R.string.auth_sign_agreement_span_privacy_end).length(), 33);
        agreement.setSpan(new PrivacySpan(), MiscUtils.getStringRes(R.string.auth_sign_agreement_span_privacy_start).length(), MiscUtils.getStringRes(R.string.auth_sign_agreement_span_privacy_end).length(), 33);
        TextView termsTips = (TextView)root.findViewById(R.id.txt_terms_tips);
        // Needed for the ClickableSpans to receive taps.
        termsTips.setMovementMethod(LinkMovementMethod.getInstance());
        termsTips.setText(agreement);
        confirmButton = (Button)root.findViewById(R.id.btn_confirm_next);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                // Phone is checked after email, so text matching both ends up as phone; text
                // matching neither keeps the earlier accountType.
                if(InputValidator.isEmail(getAccountText(AccountInputFragment.this)))
                    accountType = AccountType.email;
                if(InputValidator.isPhone(getAccountText(AccountInputFragment.this)))
                    accountType = AccountType.phone;
                // The account passes through MiscUtils.convertArabicDigits before it reaches
                // verifyUi.
                verifyUi.setAccountInfo(accountType, MiscUtils.convertArabicDigits(getAccountText(AccountInputFragment.this)));
            }

        });
        confirmButton.setEnabled(false);
        accountType = verifyUi.getAccountType();
        // Set after the watcher is attached, so setText triggers TrimmedAccountWatcher with the
        // earlier account.
        accountInput.setText(verifyUi.getAccount());
        return root;
    }

    @Override
    public final void onMyResume()
    {
        // requestFocusFromTouch also works in touch mode, where plain requestFocus fails for views
        // not focusable in touch mode.
        getView().requestFocus();
        getView().requestFocusFromTouch();
    }

    /**
     * Opens the terms of use in WebViewActivity, started from the fragment with the host activity
     * as context.
     */
    public final class TermsSpan extends ClickableSpan
    {

        @Override
        public final void onClick(View view)
        {
            Fragment fragment = AccountInputFragment.this;
            Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("Title", MiscUtils.getStringRes(R.string.login_agreement_tap_string));
            intent.putExtra("URL", AppState.agreementUrl);
            fragment.startActivity(intent);
        }

        @Override
        public final void updateDrawState(TextPaint textpaint)
        {
            // The primary color without underline replaces the default link look.
            textpaint.setColor(MiscUtils.resolveColor(R.color.afColorPrimary));
            textpaint.setUnderlineText(false);
        }

    }


    /**
     * Privacy counterpart of TermsSpan, opening AppState.privacyUrl.
     */
    public final class PrivacySpan extends ClickableSpan
    {

        @Override
        public final void onClick(View view)
        {
            Fragment fragment = AccountInputFragment.this;
            Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("Title", MiscUtils.getStringRes(R.string.login_privacy_tap_string));
            intent.putExtra("URL", AppState.privacyUrl);
            fragment.startActivity(intent);
        }

        @Override
        public final void updateDrawState(TextPaint textpaint)
        {
            textpaint.setColor(MiscUtils.resolveColor(R.color.afColorPrimary));
            textpaint.setUnderlineText(false);
        }

    }

}
