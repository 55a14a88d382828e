/*
 * A doorbell or video lock rings: the push handler starts the call service
 * (MainApplication.startCallService), whose full-screen notification opens the call screen of the
 * device (the visitor call screen, or the video lock's screen in call mode); the user declines or
 * accepts, and from an answered video lock goes to its recordings or back, and from recordings with
 * no cloud plan to the plan page.
 */
package net.jalvinex.wansviewplus.main.device;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.videolock.VideoLockPlayActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.main.device.videolock.replay.VideoLockReplayActivity;
import net.jalvinex.wansviewplus.support.service.VisitorCallService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitorCallTest {
    @Rule
    public FreshProcess fresh = new FreshProcess();
    @Rule
    public CloudRule cloud = new CloudRule();

    @Before
    public void ringtone() {
        // the phone's ringtone, which Robolectric's media player only plays once it knows it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The doorbell rings; returns the call screen its notification opens. */
    private Activity ring(String deviceId) {
        MainApplication.getApplication().startCallService(deviceId);
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !started.getComponent().getClassName().equals(VisitorCallService.class.getName()));
        assertNotNull("the call service started", started);
        Service service = Robolectric.buildService(VisitorCallService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull("the call notification", notification);
        Intent[] opens = shadowOf(notification.fullScreenIntent).getSavedIntents();
        Intent call = opens[opens.length - 1];
        return Accounts.open(call);
    }

    @Test
    public void doorbellCallShowsTheBellAndIsDeclined() {
        CameraScreens.signInWithCamera(cloud.server, "B300", 16, "Front bell", true, CameraScreens.DETAILS);
        Activity call = ring("B300");
        assertEquals(VisitorCallActivity.class, call.getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> texts = CameraScreens.texts(call.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Front bell"));
        assertFalse(call.isFinishing());

        call.findViewById(Accounts.id("iv_decline")).performClick();
        assertTrue(call.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void acceptedCallOpensTheBellsLiveView() {
        CameraScreens.signInWithCamera(cloud.server, "B301", 16, "Back bell", true, CameraScreens.DETAILS);
        Activity call = ring("B301");
        assertEquals(VisitorCallActivity.class, call.getClass());
        call.findViewById(Accounts.id("iv_accept")).performClick();
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BatteryPlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("B301", live.getStringExtra("deviceId"));
        assertTrue(live.getBooleanExtra("isCall", false));
        assertTrue(call.isFinishing());
    }

    @Test
    public void videoLockCallShowsTheLockAndIsDeclined() {
        CameraScreens.signInWithCamera(cloud.server, "V302", 3, "Main door", false, CameraScreens.DETAILS);
        Activity call = ring("V302");
        assertEquals(VideoLockPlayActivity.class, call.getClass());
        assertTrue(call.getIntent().getBooleanExtra("isCall", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(call.findViewById(Accounts.id("image_accept")).isShown());
        List<String> texts = CameraScreens.texts(call.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Main door"));

        call.findViewById(Accounts.id("image_decline")).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void answeredVideoLockOpensItsReplayGoesBackAndOffersACloudPlan() {
        CameraScreens.signInWithCamera(cloud.server, "V303", 3, "Side door", false, CameraScreens.DETAILS);
        Activity call = ring("V303");
        Accounts.screen = call;
        assertFalse(call.findViewById(Accounts.id("iv_fullscreen_snapshot")).isShown());
        Accounts.tap(call.findViewById(Accounts.id("image_accept")));
        // the call's Accept, Decline and countdown give way to the live view's controls
        assertFalse(call.findViewById(Accounts.id("image_accept")).isShown());
        assertFalse(call.findViewById(Accounts.id("image_decline")).isShown());
        assertFalse(call.findViewById(Accounts.id("tv_call_time")).isShown());
        assertTrue(call.findViewById(Accounts.id("iv_fullscreen_snapshot")).isShown());
        // a finger on the replay control opens the lock's recordings
        Accounts.tap(call.findViewById(Accounts.id("iv_replay")));
        Activity replay = Accounts.run(3000, a -> a instanceof VideoLockReplayActivity);
        assertEquals(VideoLockReplayActivity.class, replay.getClass());
        assertEquals("V303", replay.getIntent().getStringExtra("deviceId"));
        // and a finger on its back closes them, back to the lock
        Accounts.screen = replay;
        Accounts.tap(replay.findViewById(Accounts.id("iv_back")));
        assertTrue(replay.isFinishing());
        assertEquals(call, Accounts.run(3000, a -> a == call));

        Accounts.screen = call;
        Accounts.tap(call.findViewById(Accounts.id("iv_back")));
        assertTrue(call.isFinishing());

        // the lock rings again; its recordings say in words that show that the account has no
        // cloud plan, and a finger on Buy opens the plan page
        Activity again = ring("V303");
        Accounts.screen = again;
        Accounts.tap(again.findViewById(Accounts.id("image_accept")));
        Accounts.tap(again.findViewById(Accounts.id("iv_replay")));
        Activity recordings = Accounts.run(3000, a -> a instanceof VideoLockReplayActivity && a != replay);
        View noPlan = recordings.findViewById(Accounts.id("ll_cloud_empty"));
        Accounts.run(5000, a -> noPlan.isShown() && noPlan.getHeight() > 0);
        Map.of("tv_cloud_note_title", R.string.alert_no_right_title, "tv_cloud_note_content", R.string.cloud_explain_intro,
                "btn_cloud_buy", R.string.cloud_storage_directly_buy, "tv_cloud_introduction", R.string.cloud_storage_learn_more)
                .forEach((name, word) -> {
                    TextView text = recordings.findViewById(Accounts.id(name));
                    assertTrue(name + " shows", text.isShown() && text.getWidth() > 0 && text.getHeight() > 0);
                    assertEquals(name, recordings.getString(word), text.getText().toString());
                });
        Accounts.tap(recordings.findViewById(Accounts.id("btn_cloud_buy")));
        Activity plans = Accounts.run(3000, a -> a instanceof CloudPlanBuyActivity);
        assertEquals(CloudPlanBuyActivity.class, plans.getClass());
    }

    @Test
    public void answeredVideoLocksControlsAnswerTapsAndItsRefreshAsksTheCloud() {
        // a finger taps Accept, and then each of the five controls it shows
        Activity call = answer("V304", "Back door");
        View screen = call.getWindow().getDecorView();
        // the lock is offline: each control says so and changes nothing (no mute, speak or record
        // tip, no voice panel, no snapshot)
        String offline = call.getString(net.jalvinex.wansviewplus.R.string.play_msg_offline);
        for (String control : List.of("iv_fullscreen_mute", "iv_fullscreen_speak", "iv_fullscreen_sound",
                "iv_fullscreen_record", "iv_fullscreen_snapshot")) {
            Accounts.run(5000, a -> !CameraScreens.texts(screen).contains(offline));
            if (control.equals("iv_fullscreen_speak")) {
                // speaking first asks for the microphone, which the user allows; then a tap speaks
                Accounts.tap(call.findViewById(Accounts.id(control)));
                Accounts.run(3000, a -> shadowOf(call).getLastRequestedPermission() != null);
                assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(call).getLastRequestedPermission().requestedPermissions[0]);
            }
            Accounts.tap(call.findViewById(Accounts.id(control)));
            Accounts.run(3000, a -> CameraScreens.texts(screen).contains(offline));
            assertTrue(control + " answers", CameraScreens.texts(screen).contains(offline));
        }
        for (String unchanged : List.of("rl_top_hint_speak", "rl_top_hint_record", "layout_sound")) {
            assertFalse(unchanged, call.findViewById(Accounts.id(unchanged)).isShown());
        }
        assertTrue(call.findViewById(Accounts.id("ll_offline")).isShown());

        // the offline panel's refresh spins while it asks the cloud for the lock's details, and
        // stops when the cloud answers; the lock is still offline, so the panel stays
        View refresh = call.findViewById(Accounts.id("fl_refresh"));
        refresh.performClick();
        assertNotNull("spins while asking", refresh.getAnimation());
        Accounts.run(5000, a -> refresh.getAnimation() == null);
        assertNull("the cloud answered", refresh.getAnimation());
        assertTrue(call.findViewById(Accounts.id("ll_offline")).isShown());
    }

    @Test
    public void offlineVideoLockThatCameOnlineStartsToPlayOnRefresh() {
        Activity call = answer("V305", "Cellar door");
        View offline = call.findViewById(Accounts.id("ll_offline"));
        assertTrue("the offline panel", offline.isShown());

        // the lock comes online in the cloud; the panel's refresh asks for its details, which the
        // device cache takes, so the screen plays: the progress shows while it waits for a link
        cloud.server.cameras.details("V305").getAsJsonObject("base").addProperty("onlineStatus", "2");
        View progress = call.findViewById(Accounts.id("ll_progress"));
        Accounts.tap(call.findViewById(Accounts.id("fl_refresh")));
        Accounts.run(5000, a -> !offline.isShown());
        assertFalse("the offline panel left", offline.isShown());
        assertTrue("the play started", progress.isShown());
        Camera lock = MainApplication.getApplication().getDeviceCache().get("V305");
        assertTrue("online in the device cache", lock.isOnline());
        // no link to the lock is made here, so the play keeps waiting for it
        Accounts.run(2000, a -> false);
        assertTrue(progress.isShown());
        assertFalse(offline.isShown());
    }

    /** Signs in with the offline video lock id and answers its call with a finger tap on Accept. */
    private Activity answer(String id, String name) {
        CameraScreens.signInWithCamera(cloud.server, id, 3, name, false, CameraScreens.DETAILS);
        Activity call = ring(id);
        // the call is the screen in front, whose permission requests the user answers
        Accounts.screen = call;
        Accounts.tap(call.findViewById(Accounts.id("image_accept")));
        return call;
    }
}
