/*
 * Drives the Me tab through the real activities, signed in against the server that CloudRule runs.
 * Each test signs in, selects tab index 2, waits for one of the Me page's views to be shown, then
 * taps through to another screen and checks both the views and the server's record. Accounts.run
 * serves as the wait in every step: it returns the activity that first satisfies its condition
 * within the given milliseconds. The cloud rule is outermost, so the server is up before the
 * process is reset and still answers while it is torn down.
 */
package app.ui.settings;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import com.elrifen.home.ui.auth.RenameAccountActivity;
import com.elrifen.home.ui.auth.SignInActivity;
import com.elrifen.home.ui.auth.WelcomeSignInActivity;
import com.elrifen.home.ui.homepage.MainActivity;
import com.elrifen.home.ui.me.AboutActivity;
import com.elrifen.home.ui.me.GeneralSettingsActivity;

import account.AccountManager;
import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Accounts.id;

/**
 * The Me page: it shows the account, renames it, signs out, and checks for a newer app; the
 * toolbar's arrow of a page it opens goes back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    @Rule(order = 0)
    public CloudRule cloud = new CloudRule();
    /** Inside the cloud rule: what a test leaves running ends while the cloud still answers. */
    @Rule(order = 1)
    public FreshProcess fresh = new FreshProcess();

    @Test
    public void renameThenSignOut() {
        // A new account, so the nickname shows the username until it is renamed.
        AccountRoutes.Account account = Accounts.create(cloud.server);
        Activity main = Accounts.signIn(account.username, Accounts.PASSWORD);
        TabLayout tabs = main.findViewById(id("lyt_tabs_main"));
        tabs.getTabAt(2).select();
        // Waits until the nickname view exists and is shown, not merely inflated.
        Accounts.run(3000, a -> a.findViewById(id("txt_me_nickname")) != null && a.findViewById(id("txt_me_nickname")).isShown());
        assertEquals(account.username, ((TextView) main.findViewById(id("txt_me_nickname"))).getText().toString());

        main.findViewById(id("img_me_nickname_editor")).performClick();
        Activity rename = Accounts.run(5000, a -> a instanceof RenameAccountActivity);
        ((TextView) rename.findViewById(id("edit_name_input"))).setText("Grandma's phone");
        rename.findViewById(id("btn_edit_name_confirm")).performClick();
        Accounts.run(5000, a -> a instanceof MainActivity);
        // account.alias is the server's record, so this proves the rename reached the cloud; the
        // next line checks that the page refreshed.
        assertEquals("Grandma's phone", account.alias);
        assertEquals("Grandma's phone", ((TextView) main.findViewById(id("txt_me_nickname"))).getText().toString());

        main.findViewById(id("view_me_sign_out")).performClick();
        // Signing out asks for confirmation through a snackbar action, which is tapped on the main
        // activity.
        Accounts.run(1000, a -> a.findViewById(id("snackbar_action")) != null);
        main.findViewById(id("snackbar_action")).performClick();
        // Waiting for either sign-in screen means a wrong one fails below with its class name
        // instead of timing out.
        Activity after = Accounts.run(10000, a -> a instanceof WelcomeSignInActivity || a instanceof SignInActivity);
        assertTrue(after.getClass().getName(), after instanceof WelcomeSignInActivity);
        assertFalse(AccountManager.isSignedIn());
        // hasSession is read on the server's side of the account.
        assertFalse("the cloud ended the session too", account.hasSession());
    }

    @Test
    public void aboutOffersOnlyANewerVersion() {
        Activity main = Accounts.signIn(cloud.server);
        ((TabLayout) main.findViewById(id("lyt_tabs_main"))).getTabAt(2).select();
        Accounts.run(3000, a -> a.findViewById(id("view_me_about")) != null && a.findViewById(id("view_me_about")).isShown());
        main.findViewById(id("view_me_about")).performClick();
        Activity about = Accounts.run(5000, a -> a instanceof AboutActivity);

        // Checked first with the server's default latest version: the latest-version message shows
        // and the new-version badge stays gone.
        about.findViewById(id("txt_about_app_version")).performClick();
        Accounts.run(5000, a -> a.findViewById(id("snackbar_text")) != null);
        assertEquals("This is the latest version", ((TextView) about.findViewById(id("snackbar_text"))).getText().toString());
        assertEquals(View.GONE, about.findViewById(id("img_about_app_version_new")).getVisibility());

        // The test expects this version to count as newer, so the badge appears and an update
        // dialog is offered.
        cloud.server.latestAppVersion = "1.0.1";
        about.findViewById(id("txt_about_app_version")).performClick();
        Accounts.run(5000, a -> a.findViewById(id("img_about_app_version_new")).isShown());
        assertEquals(View.VISIBLE, about.findViewById(id("img_about_app_version_new")).getVisibility());
        // True only if the dialog's confirm button was found and tapped.
        assertTrue("the update is offered", Accounts.tapInDialog("btn_update_confirm"));
    }

    @Test
    public void toolbarArrowClosesGeneralSettings() {
        Activity main = Accounts.signIn(cloud.server);
        ((TabLayout) main.findViewById(id("lyt_tabs_main"))).getTabAt(2).select();
        Accounts.run(3000, a -> a.findViewById(id("view_me_general_settings")) != null && a.findViewById(id("view_me_general_settings")).isShown());
        Accounts.tap(main.findViewById(id("view_me_general_settings")));
        Activity settings = Accounts.run(5000, a -> a instanceof GeneralSettingsActivity);

        ArrayList<View> arrow = new ArrayList<>();
        // The up arrow is found by appcompat's content description, since the test does not look
        // it up by id.
        settings.getWindow().getDecorView().findViewsWithText(arrow, settings.getString(androidx.appcompat.R.string.abc_action_bar_up_description),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Accounts.tap(arrow.get(0));
        // run returns main once it is the current activity again.
        assertTrue("back on the Me page", Accounts.run(3000, a -> a == main) == main);
        assertTrue(settings.isFinishing());
    }
}
