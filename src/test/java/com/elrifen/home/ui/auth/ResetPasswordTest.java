/*
 * Drives the forgot-password flow through the app's screens, from the sign-in screen's link to the
 * success page. Each tap is followed by an Accounts.run wait for the next step's view before
 * anything is typed. An unknown address is tried first and must not reach the password step. The
 * registered account then sets a new password, and the cloud's record of it must keep the old one
 * until the mailed code, read back from the cloud's accounts, is typed.
 */
package com.elrifen.home.ui.auth;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Accounts.id;

/** Forgot password: the account gets a mailed code, and the new password takes effect once the code is typed. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    /**
     * Order 0 makes this the outer rule, so the cloud answers both before and after FreshProcess
     * runs.
     */
    @Rule(order = 0)
    public CloudRule cloud = new CloudRule();
    /** Inside the cloud rule: what a test leaves running ends while the cloud still answers. */
    @Rule(order = 1)
    public FreshProcess fresh = new FreshProcess();

    @Test
    public void resetByMailedCode() {
        AccountRoutes.Account account = Accounts.create(cloud.server);
        Activity signIn = Accounts.startApp();
        signIn.findViewById(id("txt_forget_password")).performClick();
        Activity reset = Accounts.run(5000, a -> a instanceof AccountResetActivity && a.findViewById(id("input_account")) != null);

        ((TextView) reset.findViewById(id("input_account"))).setText("nobody@example.com");
        reset.findViewById(id("btn_confirm_next")).performClick();
        // This wait is expected to run out, giving a wrong step time to appear, so the null
        // checked next means refusal rather than slowness.
        Accounts.run(3000, a -> a.findViewById(id("input_password")) != null);
        assertTrue("an unregistered account goes no further", reset.findViewById(id("input_password")) == null);

        ((TextView) reset.findViewById(id("input_account"))).setText(account.username);
        reset.findViewById(id("btn_confirm_next")).performClick();
        Accounts.run(5000, a -> a.findViewById(id("input_password")) != null);
        ((TextView) reset.findViewById(id("input_password"))).setText("NewPass99");
        reset.findViewById(id("btn_confirm_next")).performClick();
        Accounts.run(5000, a -> a.findViewById(id("view_verif_codes_input")) != null);
        // account is the cloud's own record, so its password field shows what the server holds at
        // this moment.
        assertEquals("the old password holds until the code is typed", Accounts.PASSWORD, account.password);

        // The code comes from the cloud's record for this username, the one the server mailed.
        SignUpTest.type(reset, cloud.server.accounts.code(account.username));
        Accounts.run(5000, a -> a.findViewById(id("btn_account_verify_success_confirm")) != null);
        assertEquals("NewPass99", account.password);
    }
}
