package com.elrifen.home.ui.auth;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.elrifen.home.ui.homepage.MainActivity;

import account.AccountManager;
import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Accounts.id;

/** First launch ends on the sign-in screen; a wrong password is refused there, the right one opens the home page. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule(order = 0)
    public CloudRule cloud = new CloudRule();
    /** Inside the cloud rule: what a test leaves running ends while the cloud still answers. */
    @Rule(order = 1)
    public FreshProcess fresh = new FreshProcess();

    @Test
    public void signInWithEmailAndPassword() {
        AccountRoutes.Account account = Accounts.create(cloud.server);
        Activity signIn = Accounts.startApp();
        assertTrue(signIn instanceof SignInActivity);
        View button = signIn.findViewById(id("btn_sign_in"));

        ((TextView) signIn.findViewById(id("input_account"))).setText(account.username);
        ((TextView) signIn.findViewById(id("input_sign_in_password"))).setText("wrong-password");
        assertFalse("disabled until the terms are ticked", button.isEnabled());
        signIn.findViewById(id("checkbox_terms")).performClick();
        button.performClick();
        Accounts.run(5000, a -> a.findViewById(id("snackbar_text")) != null);
        TextView message = signIn.findViewById(id("snackbar_text"));
        assertNotNull("the refusal is shown", message);
        assertEquals("Incorrect account or password", message.getText().toString());
        assertTrue(Accounts.screen instanceof SignInActivity);
        assertFalse(AccountManager.isSignedIn());

        ((TextView) signIn.findViewById(id("input_sign_in_password"))).setText(Accounts.PASSWORD);
        button.performClick();
        assertTrue(Accounts.run(10000, a -> a instanceof MainActivity) instanceof MainActivity);
        assertTrue(AccountManager.isSignedIn());
        assertEquals(account.username, AccountManager.getInstance().getDecryptedUsername());
        assertEquals(account.uid, AccountManager.findRecentSignin().getUid());
    }

    @Test
    public void countryPickedFromThePickerShowsInItsField() {
        Activity signIn = Accounts.startApp();
        TextView field = signIn.findViewById(id("input_country_region"));
        assertNotEquals("Germany", field.getText().toString());
        field.requestFocus();
        Activity picker = Accounts.run(5000, a -> a instanceof CountryCodeActivity);
        RecyclerView list = picker.findViewById(id("view_country_codes_list"));
        Accounts.run(5000, a -> list.getChildCount() > 1);
        ((TextView) picker.findViewById(id("input_search"))).setText("Germ");
        // the filter refills the list off the main thread; its row is rebound once the redraw it posts has run
        Accounts.run(5000, a -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                && "Germany".equals(((TextView) list.getChildAt(0).findViewById(id("txt_country_name"))).getText().toString()));
        TextView name = list.getChildAt(0).findViewById(id("txt_country_name"));
        assertEquals("Germany", name.getText().toString());

        list.getChildAt(0).findViewById(id("lyt_set_country_code")).performClick();
        assertTrue(Accounts.run(5000, a -> a == signIn) == signIn);
        assertEquals("Germany", field.getText().toString());
    }

    // Searching the picker for a code longer than any number shows an empty list, and the picker stays open.
    @Test
    public void longDigitSearchInThePickerListsNoCountry() {
        Activity signIn = Accounts.startApp();
        signIn.findViewById(id("input_country_region")).requestFocus();
        Activity picker = Accounts.run(5000, a -> a instanceof CountryCodeActivity);
        RecyclerView list = picker.findViewById(id("view_country_codes_list"));
        Accounts.run(5000, a -> list.getChildCount() > 1);
        ((TextView) picker.findViewById(id("input_search"))).setText("123456789012");
        // the filter refills the list off the main thread; the rows go once the redraw it posts has run
        Accounts.run(5000, a -> list.getAdapter().getItemCount() == 0 && list.getChildCount() == 0);
        assertTrue(Accounts.screen == picker && !picker.isFinishing());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("no country row is left on screen", 0, list.getChildCount());
    }
}
