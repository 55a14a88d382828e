/*
 * A K-series camera opened from the home list: the detail screen the row opens, with the state of
 * a camera that cannot be reached (the offline layout and the refresh prompt), a refresh that asks
 * the camera's gateway again and still finds it offline, and closing the prompt; and the row's
 * settings and replay buttons, which work once the camera's link has been tried, the replay's cloud
 * tab listing the clips the camera uploaded for an account with an active plan; the first
 * connection asking for the quality the live page holds; and a pushed motion alarm landing in the
 * alerts panel that the live page of a camera without PTZ opens on.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.business.emc.MyMessageService;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.CameraScreens;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingActivity;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;
import net.jalvinex.wansviewplus.support.service.MainService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {
    @Rule
    public FreshProcess fresh = new FreshProcess();
    @Rule
    public CloudRule cloud = new CloudRule();

    private static Dialog refreshPrompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CameraRefreshDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void offlineCameraOpensFromTheHomeListWithTheRefreshPrompt() {
        CameraScreens.signInWithCamera(cloud.server, "K100", 1, "Porch", false, CameraScreens.DETAILS);
        View row = CameraScreens.row(Accounts.screen, "Porch");
        assertNotNull("the camera's row on the home list", row);
        Accounts.tap(row);
        Activity detail = Accounts.run(5000, a -> a instanceof DeviceDetailActivity);
        assertEquals(DeviceDetailActivity.class, detail.getClass());
        Intent opened = detail.getIntent();
        assertEquals("K100", opened.getStringExtra("deviceId"));
        assertEquals(0, opened.getIntExtra("mode", -1));
        assertFalse(detail.isFinishing());
        assertTrue(detail.findViewById(Accounts.id("ll_offline")).isShown());

        Dialog prompt = refreshPrompt();
        assertNotNull("the refresh prompt", prompt);
        // refresh: the gateway still reports the camera offline, so the prompt comes back
        prompt.findViewById(Accounts.id("btn_refresh")).performClick();
        assertFalse(prompt.isShowing());
        Accounts.run(5000, a -> refreshPrompt() != null);
        assertNotNull("the refresh prompt again", refreshPrompt());
        assertFalse(detail.isFinishing());

        refreshPrompt().findViewById(Accounts.id("btn_close")).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void rowSettingsOpenAndReplayListsTheCloudClipsOnceTheLinkFailed() {
        CameraScreens.signInWithCamera(cloud.server, "K101", 1, "Garage", true,
                CameraScreens.DETAILS.replaceFirst("\\{", "{deviceMode:'K3C',"));
        // the account's camera plan is active and the camera uploaded two clips today
        long now = System.currentTimeMillis();
        cloud.server.cameraMore.addOrder(CameraScreens.account.uid, "plan-1-1", "monthly", "1", now, now + 30 * 24 * 3600 * 1000L);
        long today = ZonedDateTime.now(ZoneId.of("Europe/Berlin")).truncatedTo(ChronoUnit.DAYS).toInstant().toEpochMilli();
        String first = cloud.server.cameraDevices.addRecording("K101", today + 60000, today + 90000);
        String second = cloud.server.cameraDevices.addRecording("K101", today + 300000, today + 360000);
        Activity home = Accounts.screen;
        // the live view tries the camera's link, which the P2P library reports as not made
        CameraScreens.row(home, "Garage").performClick();
        Activity live = Accounts.run(5000, a -> a instanceof DeviceDetailActivity);
        // until the link's outcome is in the camera's state (the home row shows its play button then)
        Accounts.run(3000, a -> MainApplication.getApplication().getDeviceCache().get("K101").refreshStatus != 0);
        live.onBackPressed();
        assertEquals(home, Accounts.run(3000, a -> a == home));
        // the online camera's row, its link tried, shows its picture with the play button over it
        View row = CameraScreens.row(home, "Garage");
        assertTrue(row.findViewById(Accounts.id("iv_thumbnail")).isShown());
        assertTrue(row.findViewById(Accounts.id("iv_play")).isShown());

        CameraScreens.row(home, "Garage").findViewById(Accounts.id("iv_setting")).performClick();
        Activity settings = Accounts.run(3000, a -> a instanceof DeviceSettingActivity);
        assertEquals(DeviceSettingActivity.class, settings.getClass());
        settings.onBackPressed();
        Accounts.run(3000, a -> a == home);

        CameraScreens.row(home, "Garage").findViewById(Accounts.id("iv_replay")).performClick();
        Activity replay = Accounts.run(3000, a -> a instanceof DeviceDetailActivity && a != live);
        assertEquals(1, replay.getIntent().getIntExtra("mode", -1));
        assertTrue(CameraScreens.texts(replay.getWindow().getDecorView()).contains("Cloud"));
        // the cloud tab lists the camera's clips of today
        List<GroupListBean.GroupInfo> clips = DeviceDetailActivity.getRecords((DeviceDetailActivity) replay);
        Accounts.run(10000, a -> clips.size() == 2);
        assertEquals(Arrays.asList(first, second), clips.stream().map(clip -> clip.groupId).collect(Collectors.toList()));
        assertEquals(View.GONE, replay.findViewById(Accounts.id("ll_cloud_empty")).getVisibility());
    }

    @Test
    public void firstConnectionAsksForTheQualityTheLivePageHolds() {
        // the camera offers HD (1) and SD (2); nothing is saved, so both fall back to the largest
        CameraScreens.signInWithCamera(cloud.server, "K102", 1, "Hall", true,
                CameraScreens.DETAILS.replaceFirst("\\{", "{deviceMode:'K3C',"));
        Activity home = Accounts.screen;
        // the live view's first connection asks for a stream; the page sets up its player once the
        // link's outcome is in, so it is opened again then
        Activity first = CameraScreens.linkTried(home, "Hall", "K102");
        Accounts.tap(CameraScreens.row(home, "Hall"));
        DeviceDetailActivity live = (DeviceDetailActivity) Accounts.run(5000, a -> a instanceof DeviceDetailActivity && a != first);
        assertEquals(2, DeviceDetailActivity.getVirtualCamera(live).mQuality);
        assertEquals("live-sec-token quality 2", cloud.server.cameras.camera("K102").commands.get(0));
    }

    @Test
    public void pushedMotionAlarmShowsInTheAlertsPanelOfACameraWithoutPtz() {
        String day = LocalDate.now(ZoneOffset.ofHours(1)).format(DateTimeFormatter.BASIC_ISO_DATE);
        CameraScreens.signInWithCamera(cloud.server, "K103", 1, "Yard", true,
                CameraScreens.DETAILS.replace("ptz:1", "ptz:0").replaceFirst("\\{", "{deviceMode:'K3C',"));
        cloud.server.cameraMore.addAlarm("K103", day + "000100", "1", "motion");
        Activity home = Accounts.screen;
        Activity first = CameraScreens.linkTried(home, "Yard", "K103");
        Accounts.tap(CameraScreens.row(home, "Yard"));
        Activity live = Accounts.run(5000, a -> a instanceof DeviceDetailActivity && a != first);
        // without PTZ the live page opens on its alerts panel, listing the camera's alarm of the day
        RecyclerView alarms = live.findViewById(Accounts.id("rv_alarm_list"));
        Accounts.run(3000, a -> alarms.getAdapter().getItemCount() == 1);
        assertEquals(1, alarms.getAdapter().getItemCount());

        // the camera uploads a second alarm and its push reaches the main service the home page started
        cloud.server.cameraMore.addAlarm("K103", day + "000200", "1", "motion");
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (MainService.class.getName().equals(next.getComponent().getClassName()) && MainService.getMainService() == null) {
                Robolectric.buildService(MainService.class, next).create();
            }
        }
        Map<String, String> extras = Map.of("emType", "5010", "type", "5010", "did", "K103");
        Robolectric.buildService(MyMessageService.class).create().get().onNotification(app, "Motion", "Motion in the yard", extras);
        Accounts.run(5000, a -> alarms.getAdapter().getItemCount() == 2);
        assertEquals(2, alarms.getAdapter().getItemCount());
    }
}
