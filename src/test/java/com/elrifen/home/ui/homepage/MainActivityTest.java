/*
 * Robolectric tests of the home page's start, its pattern lock and its restart after a language
 * change. Each test is signed in first: the cloud rule's server holds a new account, and the
 * sign-in waits until the home page's step counter goes negative. Most tests then call relaunch,
 * which resets the process through FreshProcess, clears leftover started activities and dialogs,
 * and starts the launcher activity. It then waits past the splash screen and checks which screen
 * the app stops on. Waits use Accounts.run with a timeout in milliseconds and a condition on the
 * current screen.
 */
package com.elrifen.home.ui.homepage;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.app.MySplashActivity;
import com.elrifen.home.model.LanguageSupport;
import com.elrifen.home.ui.auth.WelcomeSignInActivity;
import com.elrifen.home.ui.me.LanguageActivity;
import com.elrifen.home.ui.patternlock.PatternLockActivity;
import com.elrifen.home.util.LanguageUtils;
import com.elrifen.home.util.SharedPrefs;
import com.elrifen.library.model.SigninAccountInfo;
import com.google.android.material.tabs.TabLayout;
import com.philips.home.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import account.AccountManager;
import settings.AppSettings;
import standin.AccountRoutes;
import standin.CloudServer;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.ExitTrap;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts with a stored sign-in: the home page and its tabs, pattern lock, restart, language. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule(order = 0)
    public CloudRule cloud = new CloudRule();
    /** Inside the cloud rule: what a test leaves running ends while the cloud still answers. */
    @Rule(order = 1)
    public FreshProcess fresh = new FreshProcess();

    /**
     * Robolectric's application. Tests use it to grant permissions, read shared preferences, check
     * the locale and read the started-activity queue.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by signIn. Tests compare its username with what the app sends or passes on.
     */
    AccountRoutes.Account account;

    @Before
    public void signIn() {
        // granted when the home page first asked for it
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        account = Accounts.create(cloud.server);
        MainActivity main = (MainActivity) Accounts.signIn(account.username, Accounts.PASSWORD);
        // its start-up steps (token refresh, device list, ...) end before the test goes on
        Accounts.run(10000, a -> main.step < 0);
    }

    @Test
    public void storedSignInStartsOnHomePageWithTabs() {
        // Read before the relaunch so that the check below can tell that start-up replaced the
        // token.
        String token = AccountManager.getDecryptedAccessToken();
        MainActivity main = (MainActivity) relaunch(MainActivity.class);
        Dialog shown = ShadowDialog.getLatestDialog();
        // Passes when no dialog is shown, or when the latest dialog lacks the privacy notice's
        // confirm button.
        assertTrue("no privacy notice on a later start", shown == null || shown.findViewById(R.id.btn_privacy_notify_confirm) == null);
        // the home page's start-up ran to its end, refreshing the account's token on the cloud
        Accounts.run(3000, a -> main.step < 0);
        assertTrue(main.step < 0);
        assertNotEquals(token, AccountManager.getDecryptedAccessToken());
        assertTrue(AccountManager.isSignedIn());

        TabLayout tabs = main.findViewById(R.id.lyt_tabs_main);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab's label is read from its custom view, not from the tab's own text.
            names.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.txt_tab_item)).getText().toString());
        }
        assertEquals(3, names.size());
        // the Me tab: its title in the toolbar, its page and menu item
        tabs.getTabAt(2).select();
        idle();
        // The toolbar title must match the string resource of the pager's third item, the tab just
        // selected.
        assertEquals(main.getString(main.pagerAdapter.items.get(2).getTitle()), main.toolbarTitle.getText().toString());
        assertEquals(2, main.viewPager.getCurrentItem());
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar_main)).getMenu();
        assertTrue(menu.findItem(R.id.menu_account_message).isVisible());
        assertFalse(menu.findItem(R.id.menu_add_device).isVisible());

        // back: the first press only warns, a second one within two seconds exits
        assertNull(ExitTrap.run(main::onBackPressed));
        // Confirms that the first press did not finish the activity; it only warned.
        assertFalse(main.isFinishing());
        assertEquals(Integer.valueOf(0), ExitTrap.run(main::onBackPressed));
    }

    @Test
    public void storedSignInThatCannotBeUsedLeadsToSignIn() {
        // refresh time over
        SigninAccountInfo info = AccountManager.findRecentSignin();
        // Refresh expiry is held in epoch seconds, so now/1000 - 1 places it one second in the
        // past.
        info.setRefreshExpiresIn(System.currentTimeMillis() / 1000 - 1);
        // Written back through the DAO so the relaunched process reads the expired value.
        AccountManager.getSigninAccountInfoDao().update(info);
        Activity welcome = relaunch(WelcomeSignInActivity.class);
        assertEquals(account.username, welcome.getIntent().getStringExtra("Account"));

        // pattern-lock tries used up
        info = AccountManager.findRecentSignin();
        // One hour ahead, so this second case is stopped only by the pattern-lock state.
        info.setRefreshExpiresIn(System.currentTimeMillis() / 1000 + 3600);
        AccountManager.getSigninAccountInfoDao().update(info);
        AppSettings.ProfileRecord record = AppSettings.getInstance().getProfile();
        record.status = 0;
        // Saved so the relaunch reads the changed profile; only the landing screen's class is
        // checked.
        AppSettings.getInstance().saveProfile(record);
        relaunch(WelcomeSignInActivity.class);
    }

    @Test
    public void signedInStartWithoutSavedServerAsksForTheAccountsNode() {
        // the saved account node is gone (as after AccountManager.clearAccount)
        app.getSharedPreferences("alfred-account-node", 0).edit().clear().commit();
        // Loopback host with the cloud server's port. The route returns this URL as both node
        // URLs, so both preferences below must hold it.
        String node = "http://127.0.0.1:" + android.net.Uri.parse(cloud.server.base()).getPort();
        List<String> asked = new ArrayList<>();
        cloud.server.route("/v1/account-node-query", call -> {
            // Records the username of each query, so the test can check that exactly one query was
            // made, for this account.
            asked.add(AccountRoutes.data(call, "username"));
            return CloudServer.ok("{\"crCode\":\"US\",\"ctCode\":\"NA\",\"sdcUrl\":\"" + node + "\",\"uacNodeUrl\":\"" + node + "\"}");
        });
        relaunch(MainActivity.class);
        assertEquals(List.of(account.username), asked);
        assertEquals(node, SharedPrefs.getFrom("alfred-account-node", "sdc-url", ""));
        assertEquals(node, SharedPrefs.getFrom("alfred-account-node", "uac-url", ""));
        // Lets the start-up finish under the new node before the test ends.
        Accounts.run(10000, a -> ((MainActivity) a).step < 0);
    }

    @Test
    public void patternLockAsksForThePatternFirst() {
        AppSettings.getInstance().savePattern("123");
        AppSettings.getInstance().setPatternLockEnabled(true);
        PatternLockActivity lock = (PatternLockActivity) relaunch(PatternLockActivity.class);
        // The extra marks the lock screen as opened at app start.
        assertTrue(lock.getIntent().getBooleanExtra("Startup", false));

        draw(lock, 1, 2, 4);
        // Saved pattern is dots 1,2,3; drawing 1,2,4 is wrong and leaves 4 tries, shown in the tip
        // and stored.
        assertEquals(lock.getString(R.string.pattern_lock_wrong, 4), lock.tipText.getText().toString());
        assertEquals(4, AppSettings.getInstance().getPatternLockTtl());
        // A wrong pattern must not open any screen; relaunch emptied the queue, so any entry would
        // come from the lock.
        assertNull(shadowOf(app).getNextStartedActivity());

        draw(lock, 1, 2, 3);
        assertTrue(lock.isFinishing());
        // The right pattern resets the try count to its maximum and opens the home page.
        assertEquals(AppSettings.MAX_TRIES, AppSettings.getInstance().getPatternLockTtl());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backKeepsThePatternLockShownOverTheHomePage() {
        AppSettings.getInstance().savePattern("123");
        AppSettings.getInstance().setPatternLockEnabled(true);
        // The app stays in the background for 11 s, then the test waits up to 5 s for the lock to
        // appear on return.
        Accounts.away(Duration.ofSeconds(11));
        PatternLockActivity lock = (PatternLockActivity) Accounts.run(5000, a -> a instanceof PatternLockActivity);
        // Down then up, so the window sees a full back press.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            lock.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        // Back sends the task to the background instead of closing the lock.
        assertTrue("the app goes to the background", shadowOf(lock).isTaskMovedToBack());
        assertFalse("the lock stays", lock.isFinishing());

        for (int dot = 0; dot < 3; dot++) {
            // Taps children 0 to 2, the saved pattern 1,2,3, through Accounts.tap rather than
            // performClick.
            Accounts.tap(lock.dotsGrid.getChildAt(dot));
        }
        Accounts.tap(lock.findViewById(R.id.btn_pattern_lock_confirm));
        assertTrue("the pattern opens it", Accounts.run(5000, a -> a instanceof MainActivity) instanceof MainActivity);
    }

    @Test
    public void languageChangeRestartsTheApp() {
        MainActivity main = (MainActivity) Accounts.screen;
        // Me -> general settings -> language, as GeneralSettingsActivity opens it
        LanguageActivity languages = (LanguageActivity) Accounts.open(new Intent(main, LanguageActivity.class));
        RecyclerView list = languages.findViewById(R.id.view_languages_list);
        idle();
        // Picks the row at the enum's ordinal, so it relies on the list keeping LanguageSupport's
        // order.
        list.findViewHolderForAdapterPosition(LanguageSupport.id.ordinal()).itemView.findViewById(R.id.view_language_tbl).performClick();
        languages.onBackPressed();

        assertEquals(LanguageSupport.id, LanguageUtils.getAppLanguage());
        // The application's configuration, not only the app setting, must now use the chosen
        // language's locale.
        assertEquals(LanguageUtils.getLocale(LanguageSupport.id), app.getResources().getConfiguration().getLocales().get(0));
        // the home page is asked to restart; it reruns the start-up from the launcher screen
        Activity screen = Accounts.run(20000, a -> a instanceof MainActivity && !a.isFinishing());
        // A new MainActivity instance must be live, not the old one.
        assertTrue(screen instanceof MainActivity && screen != main && !screen.isFinishing());
        assertTrue(main.isFinishing());
        assertTrue(languages.isFinishing());
        // its start-up ends within the test
        Accounts.run(10000, a -> ((MainActivity) screen).step < 0);
    }

    void draw(PatternLockActivity lock, int... dots) {
        for (int dot : dots) {
            // Dots are numbered from 1; for example, draw(lock, 1, 2, 4) clicks grid children 0, 1
            // and 3, then confirm.
            lock.dotsGrid.getChildAt(dot - 1).performClick();
        }
        lock.findViewById(R.id.btn_pattern_lock_confirm).performClick();
        // Runs the confirm's posted work before the caller checks the tip, settings or started
        // activities.
        idle();
    }

    /** The app's process ends and the user opens it again from the launcher; returns the screen it stops on. */
    Activity relaunch(Class<? extends Activity> expected) {
        FreshProcess.reset();
        // Drains the started-activity queue so later checks see only activities started after this
        // launch.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // Clears the latest dialog so dialog checks refer to this launch only.
        ShadowDialog.reset();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolves the launcher activity from the package manager, so the test starts whatever the
        // manifest marks as the launcher.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app.getPackageName(), launcher.activityInfo.name);
        Accounts.screen = Accounts.open(launch);
        // Waits up to 20 s until the current screen is no longer the splash screen.
        Activity screen = Accounts.run(20000, a -> !(a instanceof MySplashActivity));
        assertEquals(expected, screen.getClass());
        return screen;
    }

    static void idle() {
        // Advances the main looper by 100 ms of fake time, running tasks posted within that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
