/*
 * Mine > settings > language: the chosen language is stored and applied, and the app start-up
 * config is fetched again (it names the FAQ and agreement pages, whose address carries the
 * language); settings shows the notification state and opens the system page for it.
 */
package net.jalvinex.wansviewplus.main.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.mine.FAQActivity;
import net.jalvinex.wansviewplus.support.utils.LanguageUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageSettingTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void chosenLanguageIsAppliedAndPagesFollowIt() {
        Accounts.signIn(cloud.server);
        ActivityController<SystemLanguageActivity> screen = Robolectric.buildActivity(SystemLanguageActivity.class).setup();
        SystemLanguageActivity activity = screen.get();
        RecyclerView list = activity.findViewById(R.id.rv_languages);
        layout(list);
        assertEquals(8, list.getAdapter().getItemCount());
        // auto is chosen until the user picks a language
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_selected).getVisibility());

        // English: the home side of the app keeps its language under the same key, and knows only
        // auto, en, zh_CN, zh_HK and id
        row(list, activity.getString(R.string.me_language_en)).performClick();
        layout(list);
        assertEquals(View.VISIBLE, row(list, activity.getString(R.string.me_language_en)).findViewById(R.id.iv_selected).getVisibility());
        assertEquals(View.GONE, row(list, activity.getString(R.string.me_language_auto)).findViewById(R.id.iv_selected).getVisibility());

        activity.onBackPressed();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("en", LanguageUtil.getLanguage());
        assertFalse(LanguageUtil.isAuto());
        assertEquals("en", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // the FAQ page named by the start-up config, in the chosen language
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        WebView web = faq.findViewById(R.id.webView);
        assertEquals(cloud.server.base() + "/pages/faq#/en", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void languageStaysAppliedWhenStartUpFails() {
        // the cloud does not answer: the call fails
        Accounts.startApp();
        cloud.server.stop();
        SystemLanguageActivity activity = Robolectric.buildActivity(SystemLanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_languages);
        layout(list);
        row(list, activity.getString(R.string.me_language_en)).performClick();
        activity.onBackPressed();
        // the failed call's answer comes from the network thread
        waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertFalse(activity.isFinishing());
        assertEquals("en", LanguageUtil.getLanguage());
        TextView snack = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertTrue(snack != null && snack.getText().length() > 0);
    }

    @Test
    public void settingsShowNotificationStateAndOpenItsPage() {
        ActivityController<GeneralSettingActivity> screen = Robolectric.buildActivity(GeneralSettingActivity.class).setup();
        GeneralSettingActivity activity = screen.get();
        TextView state = activity.findViewById(R.id.tv_notification);
        assertEquals(activity.getString(R.string.me_message_notification_enable), state.getText().toString());
        // only overseas builds offer the language row
        assertEquals(View.GONE, activity.findViewById(R.id.item_language).getVisibility());

        activity.findViewById(R.id.item_notification).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        assertEquals(activity.getPackageName(), next.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // turned off in the system page: the row says so on return
        shadowOf(activity.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        screen.pause().resume();
        assertEquals(activity.getString(R.string.me_message_notification_unable), state.getText().toString());
    }

    private static View row(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_language);
            if (label.contentEquals(text.getText()) && list.getChildAdapterPosition(list.getChildAt(i)) != RecyclerView.NO_POSITION) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
