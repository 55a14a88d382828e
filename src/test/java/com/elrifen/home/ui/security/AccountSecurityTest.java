package com.elrifen.home.ui.security;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.elrifen.home.ui.auth.AccountBoundActivity;
import com.elrifen.home.ui.auth.ChangePasswordActivity;
import com.elrifen.home.ui.auth.SignInActivity;
import com.elrifen.home.ui.auth.SignUpTest;
import com.elrifen.home.ui.auth.WelcomeSignInActivity;
import com.elrifen.home.util.CountryUtils;

import java.util.Arrays;

import account.AccountManager;
import app.account.auth.CombineNotifyDialogFragment;
import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Accounts.id;

/** Me -> Security: change the password, delete the account, bind an email to a phone account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    @Rule(order = 0)
    public CloudRule cloud = new CloudRule();
    /** Inside the cloud rule: what a test leaves running ends while the cloud still answers. */
    @Rule(order = 1)
    public FreshProcess fresh = new FreshProcess();

    /** Signs a new account in and opens Me -> Security. */
    private Activity openSecurity(AccountRoutes.Account account) {
        Activity main = Accounts.signIn(account.username, Accounts.PASSWORD);
        TabLayout tabs = main.findViewById(id("lyt_tabs_main"));
        tabs.getTabAt(2).select();
        Accounts.run(3000, a -> a.findViewById(id("view_me_security")) != null && a.findViewById(id("view_me_security")).isShown());
        main.findViewById(id("view_me_security")).performClick();
        return Accounts.run(5000, a -> a instanceof SecuritySettingsActivity);
    }

    @Test
    public void changePasswordSignsOutAndTheNewOneHolds() {
        AccountRoutes.Account account = Accounts.create(cloud.server);
        Activity security = openSecurity(account);
        assertTrue(Accounts.texts(security.findViewById(android.R.id.content)).containsAll(
                Arrays.asList("Change password", "Unlock the app with a pattern", "Change unlock pattern", "Delete account")));
        security.findViewById(id("label_sec_change_password")).performClick();
        Activity change = Accounts.run(5000, a -> a instanceof ChangePasswordActivity);

        ((TextView) change.findViewById(id("input_account_old_password"))).setText(Accounts.PASSWORD);
        ((TextView) change.findViewById(id("input_account_new_password"))).setText("abc");
        assertFalse("a short new password is not taken", change.findViewById(id("btn_change_password")).isEnabled());
        ((TextView) change.findViewById(id("input_account_new_password"))).setText("Changed#77");
        change.findViewById(id("btn_change_password")).performClick();
        Activity after = Accounts.run(10000, a -> a instanceof WelcomeSignInActivity || a instanceof SignInActivity);

        assertEquals("Changed#77", account.password);
        assertTrue(after.getClass().getName(), after instanceof WelcomeSignInActivity || after instanceof SignInActivity);
        assertFalse(AccountManager.isSignedIn());
    }

    @Test
    public void deleteAccountWithItsPassword() {
        AccountRoutes.Account account = Accounts.create(cloud.server);
        Activity security = openSecurity(account);
        security.findViewById(id("btn_sec_delete_account")).performClick();
        assertTrue("asks to confirm", Accounts.tapInDialog("btn_alert_dialog_confirm"));
        Activity delete = Accounts.run(5000, a -> a.findViewById(id("btn_delete_account_confirm")) != null);

        ((TextView) delete.findViewById(id("input_sign_in_password"))).setText("not-it");
        delete.findViewById(id("btn_delete_account_confirm")).performClick();
        Accounts.run(5000, a -> a.findViewById(id("snackbar_text")) != null);
        assertEquals("Incorrect password", ((TextView) delete.findViewById(id("snackbar_text"))).getText().toString());
        assertTrue(cloud.server.accounts.find(account.username) != null);

        ((TextView) delete.findViewById(id("input_sign_in_password"))).setText(Accounts.PASSWORD);
        delete.findViewById(id("btn_delete_account_confirm")).performClick();
        Activity after = Accounts.run(10000, a -> a instanceof SignInActivity);
        assertTrue(after.getClass().getName(), after instanceof SignInActivity);
        assertNull(cloud.server.accounts.find(account.username));
        assertNull(AccountManager.findRecentSignin());
    }

    /** The notice to combine a phone account with an email leads to binding one with its mailed code. */
    @Test
    public void phoneAccountBindsAnEmailWithTheMailedCode() {
        Accounts.startApp();
        AccountRoutes.Account account = cloud.server.accounts.create("+" + CountryUtils.getSelectedCountry().code + "7700900123", Accounts.PASSWORD);
        Accounts.signIn("7700900123", Accounts.PASSWORD);
        Accounts.run(5000, a -> ShadowDialog.getLatestDialog() instanceof CombineNotifyDialogFragment.CombineNotifyDialog);
        assertTrue(Accounts.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("This phone account has no email. Bind an email to it now?"));
        Accounts.tap(ShadowDialog.getLatestDialog().findViewById(id("btn_alert_dialog_confirm")));
        Activity bind = Accounts.run(10000, a -> a instanceof AccountBoundActivity && a.findViewById(id("checkbox_terms")) != null);

        ((TextView) bind.findViewById(id("input_account"))).setText("home@example.com");
        bind.findViewById(id("checkbox_terms")).performClick();
        bind.findViewById(id("btn_confirm_next")).performClick();
        Accounts.run(5000, a -> a.findViewById(id("txt_region_account")) != null);
        bind.findViewById(id("btn_confirm_next")).performClick();
        Accounts.run(5000, a -> a.findViewById(id("view_verif_codes_input")) != null);
        String code = cloud.server.accounts.code("home@example.com");
        SignUpTest.type(bind, "000000".equals(code) ? "111111" : "000000");
        Accounts.run(3000, a -> a.findViewById(id("txt_verif_codes_incorrect")).isShown());
        assertTrue("a wrong code is marked", bind.findViewById(id("txt_verif_codes_incorrect")).isShown());
        assertNull(account.email);

        SignUpTest.type(bind, code);
        Accounts.run(5000, a -> a.findViewById(id("btn_account_verify_success_confirm")) != null);
        assertEquals("home@example.com", account.email);
        bind.findViewById(id("btn_account_verify_success_confirm")).performClick();
        Activity security = Accounts.run(5000, a -> a instanceof SecuritySettingsActivity);
        assertTrue(Accounts.texts(security.findViewById(id("label_sec_account_mail"))).contains("home@example.com"));
    }
}
