/*
 * Signs up new accounts through the app's screens, by email and by phone, and checks the cloud's
 * account records between steps. Each tap on a confirm button is followed by an Accounts.run wait
 * for the next step's view before typing into it. The email path types a wrong code first and
 * requires the account to stay inactive, then types the right one and signs in on the sign-in
 * screen the success button opens. type fills the code boxes here and in the reset test.
 */
package com.elrifen.home.ui.auth;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.elrifen.home.ui.homepage.MainActivity;
import com.elrifen.home.widget.vcodeview.VerificationCodeInputView;

import account.AccountManager;
import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Accounts.id;

/** Sign-up by email from the sign-in screen: account, password, mailed code, then sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Rule(order = 0)
    public CloudRule cloud = new CloudRule();
    /** Inside the cloud rule: what a test leaves running ends while the cloud still answers. */
    @Rule(order = 1)
    public FreshProcess fresh = new FreshProcess();

    @Test
    public void signUpByEmailThenSignIn() {
        String email = "new.user@example.com";
        Activity signIn = Accounts.startApp();
        signIn.findViewById(id("txt_sign_up")).performClick();
        Activity signUp = Accounts.run(5000, a -> a.findViewById(id("input_account")) != null && a instanceof AccountSignUpActivity);

        ((TextView) signUp.findViewById(id("input_account"))).setText(email);
        signUp.findViewById(id("checkbox_terms")).performClick();
        signUp.findViewById(id("btn_confirm_next")).performClick();
        Accounts.run(5000, a -> a.findViewById(id("input_password")) != null);

        ((TextView) signUp.findViewById(id("input_password"))).setText("Abc12345");
        signUp.findViewById(id("btn_confirm_next")).performClick();
        Accounts.run(5000, a -> a.findViewById(id("view_verif_codes_input")) != null);
        // The account already exists in the cloud once the code page shows; only its active flag
        // waits for the code.
        AccountRoutes.Account pending = cloud.server.accounts.find(email);
        assertFalse("not active before the mailed code", pending.active);

        // Picks a code sure to be wrong: if the server's code is "000000" it types "111111",
        // otherwise "000000".
        type(signUp, "000000".equals(cloud.server.accounts.code(email)) ? "111111" : "000000");
        Accounts.run(3000, a -> a.findViewById(id("txt_verif_codes_incorrect")).isShown());
        assertTrue("a wrong code is marked", signUp.findViewById(id("txt_verif_codes_incorrect")).isShown());
        assertEquals("The code is not correct", ((TextView) signUp.findViewById(id("txt_verif_codes_incorrect"))).getText().toString());
        assertFalse(cloud.server.accounts.find(email).active);

        // type clears the wrong digits first, so only the real code is in the boxes.
        type(signUp, cloud.server.accounts.code(email));
        Accounts.run(5000, a -> a.findViewById(id("btn_account_verify_success_confirm")) != null);
        assertTrue(cloud.server.accounts.find(email).active);

        signUp.findViewById(id("btn_account_verify_success_confirm")).performClick();
        // The first sign-in screen may still be open, so requiring a different instance proves the
        // success button opened a new one, filled with the email.
        Activity again = Accounts.run(5000, a -> a instanceof SignInActivity && a != signIn);
        assertEquals(email, ((TextView) again.findViewById(id("input_account"))).getText().toString());
        ((TextView) again.findViewById(id("input_sign_in_password"))).setText("Abc12345");
        again.findViewById(id("checkbox_terms")).performClick();
        again.findViewById(id("btn_sign_in")).performClick();
        assertTrue(Accounts.run(10000, a -> a instanceof MainActivity) instanceof MainActivity);
        assertEquals(email, AccountManager.getInstance().getDecryptedUsername());
    }

    /** Sign-up by phone: number, password, then the SMS code makes the account. */
    @Test
    public void signUpByPhoneWithSmsCode() {
        Activity signIn = Accounts.startApp();
        signIn.findViewById(id("txt_sign_up")).performClick();
        // Cast so the country the sign-up screen picked can be read.
        AccountSignUpActivity signUp = (AccountSignUpActivity) Accounts.run(5000, a -> a.findViewById(id("input_account")) != null && a instanceof AccountSignUpActivity);
        // The full number is the key the cloud files the SMS code and account under; with country
        // code 44 it is "+447700900123".
        String number = "+" + signUp.countryData.code + "7700900123";

        ((TextView) signUp.findViewById(id("input_account"))).setText("7700900123");
        signUp.findViewById(id("checkbox_terms")).performClick();
        signUp.findViewById(id("btn_confirm_next")).performClick();
        Accounts.run(5000, a -> a.findViewById(id("input_password")) != null);
        ((TextView) signUp.findViewById(id("input_password"))).setText("Abc12345");
        signUp.findViewById(id("btn_confirm_next")).performClick();
        Accounts.run(5000, a -> a.findViewById(id("input_verify_code")) != null);
        // A non-null code for the number shows the cloud issued one.
        assertTrue("an SMS code was sent", cloud.server.accounts.code(number) != null);

        ((TextView) signUp.findViewById(id("input_verify_code"))).setText(cloud.server.accounts.code(number));
        // The phone path confirms its code with a single field and button, not the code boxes.
        signUp.findViewById(id("btn_input_confirm")).performClick();
        Accounts.run(5000, a -> a.findViewById(id("btn_account_verify_success_confirm")) != null);
        AccountRoutes.Account account = cloud.server.accounts.find(number);
        assertTrue(account != null && account.active);
        // The cloud's record holds the password as typed on the password step.
        assertEquals("Abc12345", account.password);
    }

    /** Clears the code boxes with the delete key and types the code, one digit a key. */
    public static void type(Activity activity, String code) {
        // The text goes into the view's inner editText, and codeList is the view's record of the
        // digits entered.
        VerificationCodeInputView view = activity.findViewById(id("view_verif_codes_input"));
        EditText field = view.editText;
        // Sends delete keys until codeList is empty, so digits left by an earlier attempt don't
        // mix with the new code.
        while (!view.codeList.isEmpty()) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        // Appending one character at a time lets the view see each digit as its own change rather
        // than the whole code at once.
        for (char c : code.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }
}
