/*
 * A battery doorbell opened from the home list: its live page with the bell's name, the failed
 * state (retry) of a bell that is offline instead of a wait for a channel that never opens, and
 * the settings button that leads to the bell's settings (and no Share, which this page doesn't
 * handle), and the bottom tabs that switch between the live page and the replay page, each reached
 * with a finger. The live page's panel under the player, scrolled up by a finger, offers Pair a
 * lock, which opens the list of the account's locks; the replay page of a bell with no cloud plan,
 * scrolled up, offers Buy now, which opens the plans. With the player forced to playing, Record
 * shows the running time and Stop saves the clip to the album, and Talk, with the microphone not yet
 * allowed, asks for it and does not talk yet. Deleting an alarm of an earlier day
 * on the Alerts tab leaves no spinner running.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrifen.home.ui.obvaria.LockScreens;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.device.CameraScreens;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatteryCameraSettingActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BindLockActivity;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMediaPlayer;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

import account.AccountManager;
import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatteryPlayActivityTest {
    @Rule
    public FreshProcess fresh = new FreshProcess();
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void offlineBellOpensFromTheHomeListWithRetryAndSettings() {
        CameraScreens.signInWithCamera(cloud.server, "B400", 16, "Garden bell", false, CameraScreens.DETAILS);
        View row = CameraScreens.row(Accounts.screen, "Garden bell");
        assertNotNull("the bell's row on the home list", row);
        Accounts.tap(row);
        Activity live = Accounts.run(5000, a -> a instanceof BatteryPlayActivity);
        assertEquals(BatteryPlayActivity.class, live.getClass());
        assertEquals("B400", live.getIntent().getStringExtra("deviceId"));
        assertFalse(live.getIntent().getBooleanExtra("isCall", true));
        // the bell is offline: the player gives up and offers retry
        Accounts.run(5000, a -> live.findViewById(Accounts.id("ll_replay")).isShown());
        List<String> texts = CameraScreens.texts(live.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Garden bell"));
        assertTrue("retry shown", live.findViewById(Accounts.id("ll_replay")).isShown());
        assertFalse("no wait for a channel", live.findViewById(Accounts.id("ll_progress")).isShown());
        assertFalse("no Share, which does nothing here", live.findViewById(Accounts.id("fl_share")).isShown());

        Accounts.tap(live.findViewById(Accounts.id("fl_setting")));
        Activity settings = Accounts.run(5000, a -> a instanceof BatteryCameraSettingActivity);
        assertEquals(BatteryCameraSettingActivity.class, settings.getClass());
        assertEquals("B400", settings.getIntent().getStringExtra("deviceId"));
        assertFalse(settings.isFinishing());
        settings.finish();
        Accounts.run(2000, a -> a == live);

        // The Replay tab shows the replay page with its Cloud / SD card header in the title row.
        Accounts.tap(CameraScreens.button(live, "Replay"));
        assertTrue("replay header", live.findViewById(Accounts.id("tl_tittle")).isShown());
        assertFalse("no live title", live.findViewById(Accounts.id("tv_tittle")).isShown());
        List<String> replayTexts = CameraScreens.texts(live.getWindow().getDecorView());
        assertTrue(replayTexts.toString(), replayTexts.contains("Cloud"));
        assertFalse("live page hidden", live.findViewById(Accounts.id("ll_replay")).isShown());

        // The Unlock tab brings the live page back.
        Accounts.tap(CameraScreens.button(live, "Unlock"));
        assertTrue("live title", live.findViewById(Accounts.id("tv_tittle")).isShown());
        assertFalse("no replay header", live.findViewById(Accounts.id("tl_tittle")).isShown());
        assertTrue("live page shown", live.findViewById(Accounts.id("ll_replay")).isShown());
    }

    @Test
    public void pairALockOpensTheListOfTheAccountsLocks() {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        cloud.server.devices.add(owner.uid, LockScreens.BLE_LOCK, LockScreens.DEVICE_ID, "Front door", "DDL603").mac = LockScreens.MAC;
        cloud.server.locks.addLock(LockScreens.DID, LockScreens.DEVICE_ID, LockScreens.MAC, LockScreens.BLE_LOCK, "DDL603", LockScreens.extend());
        CameraScreens.signInWithCamera(cloud.server, owner, "B401", 16, "Porch bell", false, CameraScreens.DETAILS);
        Accounts.run(30000, a -> LockScreens.listed() != null);
        Accounts.tap(CameraScreens.row(Accounts.screen, "Porch bell"));
        Activity live = Accounts.run(5000, a -> a instanceof BatteryPlayActivity
                && CameraScreens.button(a, "No smart lock is paired with this camera") != null);
        assertEquals(BatteryPlayActivity.class, live.getClass());
        assertNotNull("No smart lock is paired", CameraScreens.button(live, "No smart lock is paired with this camera"));
        View pair = CameraScreens.button(live, "Pair a lock");
        CameraScreens.scrollOnScreen(pair);
        Accounts.tap(pair);
        Activity bind = Accounts.run(5000, a -> a instanceof BindLockActivity
                && CameraScreens.row(a, "Front door") != null);
        assertEquals(BindLockActivity.class, bind.getClass());
        List<String> texts = CameraScreens.texts(bind.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Front door", "ID:LK0001", "Not supported")));
        // the row's icon, words and button each have a place of their own
        String[] parts = {"iv_lock", "tv_name", "tv_id", "tv_state", "btn_bind"};
        for (int i = 0; i < parts.length; i++) {
            for (int j = i + 1; j < parts.length; j++) {
                Rect a = CameraScreens.place(bind.findViewById(Accounts.id(parts[i])));
                Rect b = CameraScreens.place(bind.findViewById(Accounts.id(parts[j])));
                assertFalse(parts[i] + " " + a + " over " + parts[j] + " " + b, Rect.intersects(a, b));
            }
        }
    }

    @Test
    public void buyNowOnTheReplayOfABellWithNoPlanOpensThePlans() {
        CameraScreens.signInWithCamera(cloud.server, "B402", 16, "Side bell", false, CameraScreens.DETAILS);
        Accounts.tap(CameraScreens.row(Accounts.screen, "Side bell"));
        Activity live = Accounts.run(5000, a -> a instanceof BatteryPlayActivity && CameraScreens.button(a, "Replay") != null);
        Accounts.tap(CameraScreens.button(live, "Replay"));
        // the replay page words its no-plan panel once the account's plans have come back
        Accounts.run(5000, a -> CameraScreens.button(live, "Learn more") != null);

        assertTrue("Learn more has room", CameraScreens.button(live, "Learn more").getHeight() > 0);
        View buy = CameraScreens.button(live, "Buy now");
        CameraScreens.scrollOnScreen(buy);
        Accounts.tap(buy);
        Activity plans = Accounts.run(5000, a -> a instanceof CloudPlanBuyActivity);
        assertEquals(CloudPlanBuyActivity.class, plans.getClass());
    }

    @Test
    public void recordShowsItsTimeAndStopSavesTheClipToTheAlbum() throws Exception {
        Activity live = playingLive("B403", "Hall bell");

        View record = live.findViewById(Accounts.id("iv_middle_video"));
        View hint = live.findViewById(Accounts.id("rl_top_hint_record"));
        TextView time = live.findViewById(Accounts.id("tv_record_time"));
        Accounts.tap(record);
        assertTrue("record hint", hint.isShown());
        Accounts.run(5000, a -> "00:02".contentEquals(time.getText()));
        assertEquals("00:02", time.getText().toString());
        Accounts.tap(record);
        assertFalse("record hint gone", hint.isShown());
        File videos = new File(MainApplication.fileIO.getVideoFileDirectory(AccountManager.getInstance().getDecryptedUsername()));
        String[] clips = videos.list((dir, name) -> name.startsWith("vlc-record-") && name.endsWith(".mp4"));
        assertEquals(1, clips.length);
        Accounts.tap(live.findViewById(Accounts.id("fl_back")));
    }

    /** Signs in with bell serial, opens its live page from the device list and forces its player to playing. */
    private Activity playingLive(String serial, String name) throws Exception {
        CameraScreens.signInWithCamera(cloud.server, serial, 16, name, true, CameraScreens.DETAILS);
        Accounts.tap(CameraScreens.row(Accounts.screen, name));
        Activity live = Accounts.run(5000, a -> a instanceof BatteryPlayActivity);
        // no camera gives a picture here: the player is forced to playing as a stream sets it,
        // its video threads running (the camera took the start request) and a frame reported
        VideoView4to3 video = live.findViewById(Accounts.id("layout_video"));
        PrivateMedia media = (PrivateMedia) video.getCustomMedia();
        Field field = PrivateMedia.class.getDeclaredField("privateMediaPlayer");
        field.setAccessible(true);
        PrivateMediaPlayer player = (PrivateMediaPlayer) field.get(media);
        field = PrivateMediaPlayer.class.getDeclaredField("videoRet");
        field.setAccessible(true);
        field.setInt(player, 0);
        Method start = PrivateMediaPlayer.class.getDeclaredMethod("startPlayThread", boolean.class);
        start.setAccessible(true);
        start.invoke(player, false);
        Accounts.run(2000, a -> player.getState() == 3);
        media.updateFrameInfo(player, 1920, 1080);
        Accounts.run(2000, a -> video.isPlaying());
        return live;
    }

    // with the microphone not yet allowed, a finger on Talk asks for it and does not talk yet
    @Test
    public void talkWaitsForTheMicrophonePermission() throws Exception {
        Activity live = playingLive("B405", "Yard bell");

        Accounts.tap(live.findViewById(Accounts.id("iv_middle_speak")));
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(live).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse("no talk before the permission", live.findViewById(Accounts.id("rl_top_hint_speak")).isShown());
    }

    // on a phone's screen, on the Alerts tab the user picks yesterday and deletes its first alarm: the list doesn't spin on
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void deletingAnAlarmOfYesterdayLeavesNoSpinner() {
        String before = LocalDate.now(ZoneOffset.ofHours(1)).minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        cloud.server.cameraMore.addAlarm("B404", before + "181500", "alert", "1");
        CameraScreens.signInWithCamera(cloud.server, "B404", 16, "Back bell", false, CameraScreens.DETAILS);
        Accounts.tap(CameraScreens.row(Accounts.screen, "Back bell"));
        Activity live = Accounts.run(5000, a -> a instanceof BatteryPlayActivity && CameraScreens.button(a, "Alerts") != null);
        Accounts.tap(CameraScreens.button(live, "Alerts"));
        Accounts.tap(live.findViewById(Accounts.id("ll_date")));
        Accounts.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(Accounts.id("tv_date_6")));
        ViewGroup alarms = live.findViewById(Accounts.id("rv_alarm_list"));
        Accounts.run(5000, a -> alarms.getChildCount() == 1);
        Accounts.tap(alarms.getChildAt(0).findViewById(Accounts.id("iv_more")));
        assertTrue(Accounts.tapInDialog("tv_delete"));
        assertTrue(Accounts.tapInDialog("btn_confirm"));
        Accounts.run(5000, a -> alarms.getChildCount() == 0);
        assertTrue(cloud.server.cameraMore.alarms("B404").isEmpty());
        assertFalse("spinner stopped", ((SwipeRefreshLayout) live.findViewById(Accounts.id("layout_refresh"))).isRefreshing());
    }
}
