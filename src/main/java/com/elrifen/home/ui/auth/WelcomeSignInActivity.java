/*
 * Password-only sign-in for a returning account passed in the Account extra, greeting the user by
 * the stored alias or by the account itself. A phone account first restores the stored country
 * into CountryUtils. onMyCreate wires the password listeners, the sign-in button, a one-item
 * bottom menu for switching accounts and the ally sign-in fragment, and a non-empty Message extra
 * posts a task 500 ms later.
 */
package com.elrifen.home.ui.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.w_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.util.CountryUtils;
import com.elrifen.home.util.InputValidator;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.library.model.SigninAccountInfo;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.philips.home.R;

import account.AccountManager;
import app.prisavio.CommonUtils;
import app.alfred.ui.BottomMenuDialog;
import app.account.auth.AccountSignUpClickListener;
import app.account.auth.ChinaAllySignInFragment;
import app.account.auth.GoToSignInClickListener;
import app.account.auth.ShowLoadingClickListener;
import app.account.auth.WelcomeSignInFocusListener;
import app.account.auth.WelcomeSignInWatcher;

import java.util.ArrayList;

public class WelcomeSignInActivity
    extends LoginBaseActivity
{

    public static final int NO_VALUE;
    public BottomMenuDialog accountSwitchMenu;
    /**
     * Set from the Account extra in onMyCreate and never empty after it returns, since an empty
     * value throws.
     */
    public String account;
    public TextInputEditText passwordInput;
    public TextInputLayout passwordLayout;

    public WelcomeSignInActivity()
    {
    }

    @Override
    public final String getTitleText()
    {
        return account;
    }

    @Override
    public final String getActionText()
    {
        return passwordInput.getEditableText().toString();
    }

    @Override
    public final int getLayoutResId()
    {
        // The country code comes from the stored sign-in info, or is 0 when none is stored.
        AccountManager.getInstance();
        SigninAccountInfo info = AccountManager.findRecentSignin();
        return info == null ? 0 : info.getCountryCode();
    }

    @Override
    public final void onMyCreate(Bundle bundle)
    {
        account = getIntent().getStringExtra("Account");
        // A missing or empty Account extra fails before any layout is set.
        if(TextUtils.isEmpty(account))
            throw new IllegalArgumentException("Missing input argument username!!");
        // Only phone accounts need a country; an email account leaves the saved selection
        // untouched.
        if(InputValidator.isPhone(account))
        {
            AccountManager.getInstance();
            SigninAccountInfo info = AccountManager.findRecentSignin();
            // With no stored info, code 0 is looked up.
            CountryUtils.saveSelectedCountry(CountryUtils.findCountryByCode(info == null ? 0 : info.getCountryCode()));
        }
        // FLAG_SECURE keeps the password screen out of screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setTheme(R.style.Theme_Alfred_FillScreen);
        setContentView(R.layout.activity_welcome_sign_in);
        TextView nickname = (TextView)findViewById(R.id.txt_sign_in_nickname);
        AccountManager.getInstance();
        SigninAccountInfo accountInfo = AccountManager.findRecentSignin();
        // Greet with the alias if one is set, else with the account
        nickname.setText(MiscUtils.getFormattedString(R.string.auth_welcome_title_tmpl, accountInfo != null && !TextUtils.isEmpty(accountInfo.getAlias()) ? accountInfo.getAlias() : account));
        passwordLayout = (TextInputLayout)findViewById(R.id.lyt_sign_in_password);
        passwordInput = (TextInputEditText)findViewById(R.id.input_sign_in_password);
        passwordInput.setOnFocusChangeListener(new WelcomeSignInFocusListener(this));
        passwordInput.addTextChangedListener(new WelcomeSignInWatcher(this));
        actionButton = (Button)findViewById(R.id.btn_sign_in);
        actionButton.setEnabled(false);
        actionButton.setOnClickListener(new AccountSignUpClickListener(this));
        bindLinkListeners();
        ((TextView)findViewById(R.id.txt_sign_in_more)).setOnClickListener(new ShowLoadingClickListener(this));
        // The bottom menu holds a single switch-account entry whose click goes to
        // GoToSignInClickListener.
        ArrayList<BottomMenuDialog.MenuItem> menuItems = new ArrayList<>();
        String s = MiscUtils.getStringRes(R.string.login_switch_account);
        menuItems.add(new BottomMenuDialog.MenuItem(s, new GoToSignInClickListener(this)));
        accountSwitchMenu = new BottomMenuDialog(this, menuItems);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The ally sign-in fragment goes into the same container id as on the full sign-in screen.
        FragmentTransaction transaction = CommonUtils.newTransaction(fragmentManager, fragmentManager);
        transaction.add(R.id.view_ally_account_sign_in, new ChinaAllySignInFragment(), null);
        transaction.commit();
        String message = getIntent().getStringExtra("Message");
        // The Message extra posts the same delayed task as SignInActivity does.
        if(!TextUtils.isEmpty(message))
            BaseTaskActivity.postTask(500L, new w_2(4, this, message));
    }

    static 
    {
        NO_VALUE = 0;
    }
}
