/*
 * Starts the app as the launcher does and follows the splash screen to each outcome. Agreeing to
 * the privacy notice runs fifteen numbered start-up steps and leads to sign-in. Refusing exits
 * with status 0. A base-node query that keeps failing is retried, then its error is shown. A
 * second launch while the app already runs only finishes itself. The tests run against the cloud
 * rule's server, whose routes a test can replace. Start-up work runs on worker threads, so
 * waitFor() and idle() alternate real sleeps with runs of the main looper.
 */
package com.elrifen.home.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.elrifen.home.ui.WebViewActivity;
import com.elrifen.home.ui.auth.SignInActivity;
import com.elrifen.home.util.SharedPrefs;
import com.philips.home.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.state.AppState;
import app.ui.view.AppHelper;
import appinfo.LocalInfoHolder;
import standin.CloudServer;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.ExitTrap;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start from the launcher: privacy notice, start-up steps, first screen. */
@RunWith(RobolectricTestRunner.class)
public class MySplashActivityTest {
    /**
     * Order 0 makes this the outermost rule: it starts first and finishes last.
     */
    @Rule(order = 0)
    public CloudRule cloud = new CloudRule();
    /** Inside the cloud rule: what a test leaves running ends while the cloud still answers. */
    @Rule(order = 1)
    public FreshProcess fresh = new FreshProcess();

    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchAgreeLeadsToSignIn() {
        MySplashActivity splash = launch();
        Dialog notice = waitFor(() -> showing(R.id.btn_privacy_notify_confirm), 5000);
        // the notice's two links: their words, and the page the first opens
        TextView content = notice.findViewById(R.id.txt_privacy_notify_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        List<String> words = new ArrayList<>();
        for (ClickableSpan link : links) {
            // Takes the text each link covers; the assertion fixes both words and order, so
            // links[0] is the Terms of Use link.
            words.add(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        }
        assertEquals(List.of("Terms of Use", "Privacy Policy"), words);
        links[0].onClick(content);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The first link opens the web page screen with the agreement address in the "URL" extra.
        assertEquals(AppState.agreementUrl, page.getStringExtra("URL"));

        notice.findViewById(R.id.btn_privacy_notify_confirm).performClick();

        // Up to 20 s, because the fifteen start-up steps run before the next screen starts.
        Intent next = waitFor(() -> shadowOf(app).getNextStartedActivity(), 20000);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(notice.isShowing());
        assertTrue(SharedPrefs.get("user-privacy-accepted", Boolean.FALSE));

        // every step ran, once, in the order the launcher lists them
        List<String> steps = new ArrayList<>();
        // Matches log lines such as "Step.3 initNotificationChannel" and captures the number and
        // name; one matcher is reset for each log message, and find() accepts the text anywhere in
        // it.
        Matcher m = Pattern.compile("Step\\.(\\d+) (\\w+)").matcher("");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (m.reset(item.msg).find()) {
                steps.add(m.group(1) + " " + m.group(2));
            }
        }
        // An exact list, so a step that is skipped, repeated or run out of order fails the test.
        assertEquals(List.of("1 initAppVersion", "2 initLocalInfo", "3 initNotificationChannel", "4 initBluetooth",
                "5 initDatabase", "6 initCountryCodes", "7 initLibraryBridge", "8 initNetwork", "9 initCloudModule",
                "10 initAccountServer", "11 initSSLConfig", "12 initAccountEnvironment", "13 initManager",
                "14 initCustomize", "15 initCompatibleUpdate"), steps);

        // what the steps left for the rest of the app
        assertEquals(cloud.server.base(), SharedPrefs.getFrom("alfred-account-node", "uac-url", ""));
        // Both account addresses point at the test's own server, as the base-node answer set them.
        assertEquals(cloud.server.base(), SharedPrefs.getFrom("alfred-account-node", "sdc-url", ""));
        assertNotNull(AppHelper.familyApi);
        assertNotNull(LocalInfoHolder.localInfo.deviceId);
        // The notification channel step leaves exactly three channels.
        assertEquals(3, app.getSystemService(NotificationManager.class).getNotificationChannels().size());
    }

    @Test
    public void privacyRefusalExitsTheApp() {
        MySplashActivity splash = launch();
        Dialog notice = waitFor(() -> showing(R.id.txt_privacy_notify_cancel), 5000);
        // ExitTrap.run returns the exit status the click requested; 0 is a normal exit.
        Integer status = ExitTrap.run(() -> notice.findViewById(R.id.txt_privacy_notify_cancel).performClick());
        assertEquals(Integer.valueOf(0), status);
        assertFalse(notice.isShowing());
        assertTrue(splash.isFinishing());
        assertFalse(SharedPrefs.get("user-privacy-accepted", Boolean.FALSE));
        // Waits 1.5 s, so a screen started late by leftover start-up work would still show up
        // below.
        idle(1500);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void refusedAccountServerQueryIsRetriedThenShown() {
        // a later launch: the notice was agreed to before
        SharedPrefs.put("user-privacy-accepted", Boolean.TRUE);
        // A one-element array, because the route's lambda can only change captured state through a
        // reference.
        int[] queries = {0};
        // Every base-node query is counted and answered with 503 and that message.
        cloud.server.route("/v1/base-node-query", call -> {
            queries[0]++;
            return CloudServer.fail(503, "Service unavailable");
        });
        launch();
        // Looks for the latest showing dialog whose views contain the server's message, allowing
        // 15 s for the retries.
        Dialog error = waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains("Service unavailable") ? d : null;
        }, 15000);
        assertNotNull(error);
        // Four queries before the error appears, and no screen is started afterwards.
        assertEquals(4, queries[0]);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void launcherWhileTheAppRunsOnlyClosesItself() {
        assertEquals(SignInActivity.class, Accounts.startApp().getClass());
        // Clears the dialogs from the first start, so the check below sees only what the second
        // launch shows.
        ShadowDialog.reset();
        MySplashActivity again = launch();
        idle(2500);
        assertTrue(again.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Opens the manifest's launcher activity, as Android does. */
    MySplashActivity launch() {
        // The intent is limited to this package, so it resolves only to this app's launcher
        // activity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(MySplashActivity.class.getName(), launcher.activityInfo.name);
        launch.setClassName(app.getPackageName(), launcher.activityInfo.name);
        // setup() runs create, start and resume, as a launch would.
        return Robolectric.buildActivity(MySplashActivity.class, launch).setup().get();
    }

    /** The showing dialog holding a view with this id, or null. */
    static Dialog showing(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is showing and contains the view; waitFor() keeps polling
        // on null.
        return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
    }

    /** Runs the main looper (and gives the start-up's worker threads time) until what is non-null. */
    static <T> T waitFor(Supplier<T> what, long ms) {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            T value = what.get();
            if (value != null) {
                return value;
            }
            idle(50);
        }
        // No value within the time; the message gives the limit.
        throw new AssertionError("Not reached in " + ms + " ms");
    }

    static void idle(long ms) {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            try {
                // The real sleep gives the worker threads time, and idleFor then runs the main
                // looper's clock forward by the same 25 ms.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            // String.valueOf turns a null text into "null" instead of failing.
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            // Walks depth-first, so texts come in view-tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

}
