package com.elrifen.home.ui.security;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.elrifen.home.ui.auth.ChangePasswordActivity;
import com.elrifen.home.ui.auth.SignInActivity;
import com.elrifen.home.ui.auth.WelcomeSignInActivity;

import account.AccountManager;
import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Accounts.id;

/** Me -> Security: change the password, delete the account. */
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
}
