/*
 * Builds the screen where a user who arrived through a third-party ally completes sign-up.
 * onMyCreate reads the ally type, id, token and display text from the intent, and uses the ally
 * type for both the toolbar title and the account tip. It shows the selected country as read-only
 * text and builds an agreement sentence whose terms and privacy ranges open WebViewActivity. The
 * terms checkbox, the confirm button, the country field's focus and the activity result are
 * handled by separate dispatcher objects that are given this activity, which is why the fields
 * they may touch are public. Back and the toolbar home button both show a snackbar with an action
 * instead of closing the screen.
 */
package com.elrifen.home.ui.auth;

import app.prisavio.ClickDispatcher;
import app.account.auth.FocusDispatcher;
import app.init.ClickRouter;
import app.init.ClickRouterSecondary;
import app.state.AppState;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.y0_2;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.AllyType;
import com.elrifen.home.model.CountryData;
import com.elrifen.home.ui.WebViewActivity;
import com.elrifen.home.util.CountryUtils;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

public class AccountThirdPartySignUpActivity extends BaseTaskActivity {

    public static final int PLACEHOLDER_CODE = 0;

    /**
     * The ally fields come from intent extras. allyType is dereferenced without a check when the
     * title is set, so the InputAllyType extra is required.
     */
    public AllyType allyType;
    public String allyId;
    public String allyToken;

    /**
     * The country is taken from CountryUtils.getSelectedCountry once, at creation, and is shown in
     * countryInput.
     */
    public CountryData countryData;
    public TextInputEditText countryInput;

    public ImageView termsCheckbox;
    public Button confirmButton;

    /**
     * The launcher is registered inside onMyCreate because the AndroidX result API only accepts
     * registration before the activity reaches the started state.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        //获取输入
        allyType = (AllyType) getIntent().getSerializableExtra("InputAllyType");
        allyId = getIntent().getStringExtra("InputAllyID");
        allyToken = getIntent().getStringExtra("InputAllyToken");

        //初始化视图
        setContentView(R.layout.activity_third_party_account_sign_up);

        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //设置标题为用户类型
        TextView titleView = findViewById(R.id.toolbar_title);
        titleView.setText(allyType.toDescription());

        countryData = CountryUtils.getSelectedCountry();
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new y0_2(this, 7));
        countryInput = findViewById(R.id.input_country_region);
        // With the cursor hidden, selection off and no key listener, the field cannot be typed
        // into; it reacts only through its FocusDispatcher focus listener.
        countryInput.setCursorVisible(false);
        countryInput.setTextIsSelectable(false);
        countryInput.setKeyListener(null);
        countryInput.setOnFocusChangeListener(new FocusDispatcher(this, 1));
        // The text reads "region (code)". For example, if printFormatRegion gives R and
        // printFormatCode gives C, the field shows "R (C)".
        countryInput.setText(MiscUtils.formatWithLocale("%s (%s)",countryData.printFormatRegion(),countryData.printFormatCode()));
        //处理输入
        final String allyDisplay = getIntent().getStringExtra("InputAllyDisplay");
        TextView accountTipsView = findViewById(R.id.txt_input_account_tips);
        accountTipsView.setText(allyType.toDescription());
        // TextUtils.isEmpty treats both null and "" as empty, so a missing InputAllyDisplay extra
        // hides both the tip and the account line together.
        accountTipsView.setVisibility(!TextUtils.isEmpty(allyDisplay) ? View.VISIBLE : View.GONE);
        TextView accountView = findViewById(R.id.txt_input_account);
        accountView.setText(allyDisplay);
        accountView.setVisibility(!TextUtils.isEmpty(allyDisplay) ? View.VISIBLE : View.GONE);
        //条款勾选区
        termsCheckbox = findViewById(R.id.checkbox_terms);
        termsCheckbox.setOnClickListener(new ClickRouterSecondary(this, 13));
        // Each range runs from the length of a start string to the length of an end string. The
        // ranges therefore only line up if those resources match the prefixes of the full
        // agreement text. An end shorter than its start, or longer than the text, makes setSpan
        // throw.
        SpannableString content = new SpannableString(MiscUtils.getStringRes(R.string.auth_sign_agreement_tips));
        content.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance_Alfred_Thirdly_Bold),
                MiscUtils.getStringRes(R.string.auth_sign_agreement_span_terms_start).length(),
                MiscUtils.getStringRes(R.string.auth_sign_agreement_span_terms_end).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The clickable span covers exactly the same range as the bold appearance span, so the
        // bold words are the ones that react to taps.
        content.setSpan(new TermsSpan(),
                MiscUtils.getStringRes(R.string.auth_sign_agreement_span_terms_start).length(),
                MiscUtils.getStringRes(R.string.auth_sign_agreement_span_terms_end).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance_Alfred_Thirdly_Bold),
                MiscUtils.getStringRes(R.string.auth_sign_agreement_span_privacy_start).length(),
                MiscUtils.getStringRes(R.string.auth_sign_agreement_span_privacy_end).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new PrivacySpan(),
                MiscUtils.getStringRes(R.string.auth_sign_agreement_span_privacy_start).length(),
                MiscUtils.getStringRes(R.string.auth_sign_agreement_span_privacy_end).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView termsTipsView = findViewById(R.id.txt_terms_tips);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan
        // onClick handlers.
        termsTipsView.setMovementMethod(LinkMovementMethod.getInstance());
        termsTipsView.setText(content);

        //提交按钮
        confirmButton = findViewById(R.id.btn_confirm_next);
        confirmButton.setOnClickListener(new ClickRouter(this, 12));
        // The button starts disabled, and nothing in this method enables it.
        confirmButton.setEnabled(false);
    }

    /**
     * The span is an inner class so it can start WebViewActivity from the enclosing activity. It
     * passes a Title extra and AppState.agreementUrl as the URL extra.
     */
    public final class TermsSpan extends ClickableSpan {
        @Override
        public final void onClick(View widget) {
            Intent agreementIntent = new Intent(AccountThirdPartySignUpActivity.this, WebViewActivity.class);
            agreementIntent.putExtra("Title", MiscUtils.getStringRes(R.string.login_agreement_tap_string));
            agreementIntent.putExtra("URL", AppState.agreementUrl);
            AccountThirdPartySignUpActivity.this.startActivity(agreementIntent);
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            ds.setColor(MiscUtils.resolveColor(R.color.afColorPrimary));
            ds.setUnderlineText(false);
        }
    }
    
    /**
     * Same pattern as TermsSpan, but with the privacy title and AppState.privacyUrl.
     */
    public final class PrivacySpan extends ClickableSpan {
        @Override
        public final void onClick(View widget) {
            Intent agreementIntent = new Intent(AccountThirdPartySignUpActivity.this, WebViewActivity.class);
            agreementIntent.putExtra("Title", MiscUtils.getStringRes(R.string.login_privacy_tap_string));
            agreementIntent.putExtra("URL", AppState.privacyUrl);
            AccountThirdPartySignUpActivity.this.startActivity(agreementIntent);
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            ds.setColor(MiscUtils.resolveColor(R.color.afColorPrimary));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public final void onMyResume() {
        // Focus moves to the root view on every resume. This keeps the inputs, including the
        // country field with its focus listener, from holding focus when the screen returns.
        getRootView().requestFocus();
        getRootView().requestFocusFromTouch();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button is routed to onBackPressed so both ways out share the snackbar
        // prompt.
        if(item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so back alone does not close the screen; the
        // snackbar action is handled by ClickDispatcher.
        SnackbarUtils.showWithAction(getRootView(), R.string.login_third_party_abort, new ClickDispatcher(this, 12));
    }
}
