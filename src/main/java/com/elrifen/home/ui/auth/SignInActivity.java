/*
 * Full sign-in screen where the user picks a country or region, types an email or phone account
 * and a password, and must accept the terms before the sign-in button enables. The selected
 * country lives in CountryUtils, so the picker result, the launching intent's Country extra and
 * onMyResume all read and write the same value. The Account and Message extras from start prefill
 * the account field once and trigger a delayed task. Listener objects attached in onMyCreate take
 * the field, checkbox and button events, and the ally sign-in fragment is added beside the form.
 */
package com.elrifen.home.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.w_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.CountryData;
import com.elrifen.home.ui.WebViewActivity;
import com.elrifen.home.util.CountryUtils;
import com.elrifen.home.util.EmailInputFilter;
import com.elrifen.home.util.InputValidator;
import com.elrifen.home.util.MiscUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.philips.home.R;

import app.state.AppState;
import app.account.auth.AccountSignUpClickListener;
import app.account.auth.ChinaAllySignInFragment;
import app.account.auth.SignInAccountWatcher;
import app.account.auth.SignInCountryFocusListener;
import app.account.auth.SignInFieldFocusListener;
import app.account.auth.SignInPasswordFocusListener;
import app.account.auth.SignInPasswordWatcher;
import app.init.ClickRouter;

import java.io.Serializable;

public class SignInActivity
    extends LoginBaseActivity
{

    public static final int NO_VALUE;
    public TextInputEditText accountInput;
    public TextInputLayout accountLayout;
    public TextInputEditText countryInput;
    public TextInputEditText passwordInput;
    public TextInputLayout passwordLayout;
    public ImageView termsCheckbox;
    /**
     * Starts false in onMyCreate and gates the sign-in button together with a valid account and a
     * non-empty password.
     */
    public boolean termsAccepted;

    public SignInActivity()
    {
    }

    /**
     * Opens the screen with an account to prefill and a message to pass on; either may be empty.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
     */
    public static void start(Context context, String account, String message)
    {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Account", account);
        intent.putExtra("Message", message);
        context.startActivity(intent);
    }

    @Override
    public final String getTitleText()
    {
        // The account comes back trimmed, while getActionText returns the password as typed,
        // spaces included.
        return accountInput.getEditableText().toString().trim();
    }

    @Override
    public final String getActionText()
    {
        return passwordInput.getEditableText().toString();
    }

    @Override
    public final int getLayoutResId()
    {
        // Returns the selected country's numeric code, so it follows whatever the picker or the
        // Country extra last saved.
        return CountryUtils.getSelectedCountry().code;
    }

    /**
     * Enables only when the account is an email or phone number, the password is non-empty and
     * termsAccepted is true; e.g. a valid email with password "x" stays disabled until the terms
     * are accepted.
     */
    public final void updateConfirmEnabled(String account, String password)
    {
        boolean flag;
        if(InputValidator.isEmail(account) || InputValidator.isPhone(account))
            flag = true;
        else
            flag = false;
        flag = flag && !TextUtils.isEmpty(password);
        actionButton.setEnabled(flag && termsAccepted);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Only request code 10021 with RESULT_OK (-1) and a non-null CountryData is consumed;
        // anything else, including an OK result without OutputCountry, goes to super.
        if(requestCode == 10021 && resultCode == -1 && intent != null)
        {
            CountryData countrydata = (CountryData)intent.getSerializableExtra("OutputCountry");
            if(countrydata != null)
            {
                // Saving first keeps CountryUtils in step, so the next onMyResume redraws this
                // country instead of the previous one.
                CountryUtils.saveSelectedCountry(countrydata);
                countryInput.setText(countrydata.printFormatRegion());
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onMyCreate(Bundle bundle)
    {
        // FLAG_SECURE keeps the password screen out of screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setTheme(R.style.Theme_Alfred_FillScreen);
        setContentView(R.layout.activity_main_sign_in);
        // A Country extra overrides and persists the selection; without one the last saved country
        // is shown.
        Serializable serializable = getIntent().getSerializableExtra("Country");
        CountryData countrydata;
        if(serializable instanceof CountryData)
        {
            countrydata = (CountryData)serializable;
            CountryUtils.saveSelectedCountry(countrydata);
        } else
        {
            countrydata = CountryUtils.getSelectedCountry();
        }
        countryInput = (TextInputEditText)findViewById(R.id.input_country_region);
        // With the cursor hidden, selection off and no key listener, the field cannot be typed
        // into and reacts only through SignInCountryFocusListener.
        countryInput.setCursorVisible(false);
        countryInput.setTextIsSelectable(false);
        countryInput.setKeyListener(null);
        countryInput.setOnFocusChangeListener(new SignInCountryFocusListener(this));
        countryInput.setText(countrydata.printFormatRegion());
        accountLayout = (TextInputLayout)findViewById(R.id.lyt_input_account);
        accountInput = (TextInputEditText)findViewById(R.id.input_account);
        // setFilters replaces any filters from the layout, so EmailInputFilter is the only one on
        // this field.
        accountInput.setFilters(new InputFilter[] {
            new EmailInputFilter()
        });
        accountInput.setOnFocusChangeListener(new SignInFieldFocusListener(this));
        accountInput.addTextChangedListener(new SignInAccountWatcher(this));
        passwordLayout = (TextInputLayout)findViewById(R.id.lyt_sign_in_password);
        passwordInput = (TextInputEditText)findViewById(R.id.input_sign_in_password);
        passwordInput.setOnFocusChangeListener(new SignInPasswordFocusListener(this));
        passwordInput.addTextChangedListener(new SignInPasswordWatcher(this));
        ((ConstraintLayout)findViewById(R.id.lyt_terms_of_use)).setVisibility(View.VISIBLE);
        termsCheckbox = (ImageView)findViewById(R.id.checkbox_terms);
        termsCheckbox.setOnClickListener(new ClickRouter(this, 13));
        termsAccepted = false;
        SpannableString agreement = new SpannableString(MiscUtils.getStringRes(R.string.auth_sign_agreement_tips));
        // Span offsets are the lengths of the start and end resource strings, not positions
        // searched for in the tips text; e.g. lengths 12 and 30 cover characters 12 to 29. An end
        // length below its start or past the tips length makes setSpan throw. Flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        agreement.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance_Alfred_Thirdly_Bold), MiscUtils.getStringRes(R.string.auth_sign_agreement_span_terms_start).length(), MiscUtils.getStringRes(R.string.auth_sign_agreement_span_terms_end).length(), 33);
        agreement.setSpan(new TermsSpan(), MiscUtils.getStringRes(R.string.auth_sign_agreement_span_terms_start).length(), MiscUtils.getStringRes(R.string.auth_sign_agreement_span_terms_end).length(), 33);
        agreement.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance_Alfred_Thirdly_Bold), MiscUtils.getStringRes(R.string.auth_sign_agreement_span_privacy_start).length(), MiscUtils.getStringRes(R.string.auth_sign_agreement_span_privacy_end).length(), 33);
        agreement.setSpan(new PrivacySpan(), MiscUtils.getStringRes(R.string.auth_sign_agreement_span_privacy_start).length(), MiscUtils.getStringRes(R.string.auth_sign_agreement_span_privacy_end).length(), 33);
        TextView termsTips = (TextView)findViewById(R.id.txt_terms_tips);
        // LinkMovementMethod routes taps to TermsSpan and PrivacySpan; without it the spans would
        // only be styled.
        termsTips.setMovementMethod(LinkMovementMethod.getInstance());
        termsTips.setText(agreement);
        actionButton = (Button)findViewById(R.id.btn_sign_in);
        actionButton.setEnabled(false);
        actionButton.setOnClickListener(new AccountSignUpClickListener(this));
        bindLinkListeners();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commit is asynchronous, so the fragment is attached after this method returns.
        transaction.add(R.id.view_ally_account_sign_in, new ChinaAllySignInFragment(), null);
        transaction.commit();
        String message = getIntent().getStringExtra("Message");
        // Only a non-empty Message extra posts the task, 500 ms later.
        if(!TextUtils.isEmpty(message))
            BaseTaskActivity.postTask(500L, new w_2(4, this, message));
    }

    @Override
    public final void onMyResume()
    {
        // Redraws the country on every resume because the selection is shared through CountryUtils
        // and can change while this screen is paused.
        countryInput.setText(CountryUtils.getSelectedCountry().printFormatRegion());
        String s = getIntent().getStringExtra("Account");
        if(TextUtils.isEmpty(s))
        {
            return;
        } else
        {
            accountLayout.setHint(MiscUtils.getStringRes(R.string.common_blank));
            accountInput.setText(s);
            // Clearing the extra makes the prefill happen once, so a later resume does not
            // overwrite what the user typed.
            getIntent().putExtra("Account", "");
            return;
        }
    }

    static 
    {
        NO_VALUE = 0;
    }

    /**
     * Opens the terms of use in WebViewActivity with the agreement title and
     * AppState.agreementUrl.
     */
    public final class TermsSpan extends ClickableSpan
    {

        @Override
        public final void onClick(View view)
        {
            Context context = SignInActivity.this;
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("Title", MiscUtils.getStringRes(R.string.login_agreement_tap_string));
            intent.putExtra("URL", AppState.agreementUrl);
            context.startActivity(intent);
        }

        @Override
        public final void updateDrawState(TextPaint textpaint)
        {
            // White text without underline replaces the ClickableSpan default link color and
            // underline.
            textpaint.setColor(MiscUtils.resolveColor(R.color.afTextWhite));
            textpaint.setUnderlineText(false);
        }

    }


    /**
     * Same as TermsSpan, but for the privacy policy and AppState.privacyUrl.
     */
    public final class PrivacySpan extends ClickableSpan
    {

        @Override
        public final void onClick(View view)
        {
            Context context = SignInActivity.this;
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("Title", MiscUtils.getStringRes(R.string.login_privacy_tap_string));
            intent.putExtra("URL", AppState.privacyUrl);
            context.startActivity(intent);
        }

        @Override
        public final void updateDrawState(TextPaint textpaint)
        {
            textpaint.setColor(MiscUtils.resolveColor(R.color.afTextWhite));
            textpaint.setUnderlineText(false);
        }

    }

}
