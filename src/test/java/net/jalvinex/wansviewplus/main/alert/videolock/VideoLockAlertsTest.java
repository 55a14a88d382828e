/*
 * A video lock's alerts, opened as the inbox's video-lock card opens them: the day's alarms listed
 * newest first, the picture of one opens its clip on the play screen, and there it is deleted.
 */
package net.jalvinex.wansviewplus.main.alert.videolock;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.library.model.AlarmBean;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.CameraScreens;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import standin.AccountRoutes;
import standin.CloudServer;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoLockAlertsTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void alarmPictureOpensItsClipWhichIsDeleted() {
        // today where the lock is (its time zone is +01:00)
        String day = LocalDate.now(ZoneOffset.ofHours(1)).format(DateTimeFormatter.BASIC_ISO_DATE);
        // the cloud keeps a video lock's alarms under its lock serial (lsn)
        cloud.server.cameraMore.addAlarm("L8VL0009", day + "071500", "alert", "1");
        cloud.server.cameraMore.addAlarm("L8VL0009", day + "090000", "alert", "1");
        Activity alerts = alertsOfTheLock();
        RecyclerView list = alerts.findViewById(R.id.rv_message_list);
        View picture = null;
        for (int i = 0; i < list.getChildCount() && picture == null; i++) {
            picture = list.getChildAt(i).findViewById(R.id.img_message_icon);
        }
        // a finger on the newest alarm's picture, as it lies on screen below the date and filter rows
        Accounts.tap(picture);

        Activity play = Accounts.run(5000, a -> a instanceof VLAlertPlayActivity);
        assertTrue(play instanceof VLAlertPlayActivity);
        AlarmBean alarm = (AlarmBean) play.getIntent().getSerializableExtra("alarm");
        assertEquals(day + "090000", alarm.ctime);
        // the play screen finds the lock by the alarm's device (its lock serial) and stays open
        assertFalse(play.isFinishing());

        play.findViewById(R.id.iv_delete).performClick();
        assertTrue(Accounts.tapInDialog("btn_confirm"));
        Accounts.run(5000, a -> play.isFinishing());
        assertTrue(play.isFinishing());
        assertEquals(1, cloud.server.cameraMore.alarms("L8VL0009").size());
        assertEquals(day + "071500", cloud.server.cameraMore.alarms("L8VL0009").get(0).get("ctime").getAsString());
    }

    // a lock whose details carry no time zone: the user picks today in its calendar
    @Test
    public void dayPickedForALockWithoutTimeZone() {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        cloud.server.cameras.addCamera(owner.uid, "VL9", 3, "Front door", "K3", true).remove("timeConfig");
        Accounts.signIn(owner.username, Accounts.PASSWORD);
        Accounts.run(20000, a -> CameraScreens.row(a, "Front door") != null);
        VLAlertDetailActivity.start(Accounts.screen, "VL9");
        Activity alerts = Accounts.run(5000, a -> a instanceof VLAlertDetailActivity);
        pickFromDateMenu(alerts, 0);
        RecyclerView days = Accounts.run(3000, a -> a instanceof CalendarActivity).findViewById(R.id.rv_calendar);
        View today = null;
        for (int i = days.getChildCount() - 1; today == null; i--) {
            View cell = days.getChildAt(i).findViewById(R.id.calendar);
            today = cell != null && cell.hasOnClickListeners() ? cell : null;
        }
        Accounts.tap(today);
        Accounts.run(5000, a -> a == alerts);
        assertEquals(LocalDate.now().toString(), ((TextView) alerts.findViewById(R.id.tv_date)).getText().toString());
    }

    // eleven alarms today: the newest is deleted on the play screen, then the list is scrolled to its end
    @Test
    public void alarmDeletedOnThePlayScreenStaysGoneOnTheNextPage() {
        String day = LocalDate.now(ZoneOffset.ofHours(1)).format(DateTimeFormatter.BASIC_ISO_DATE);
        for (int h = 10; h <= 20; h++) {
            cloud.server.cameraMore.addAlarm("L8VL0009", day + h + "0000", "alert", "1");
        }
        Activity alerts = alertsOfTheLock();
        RecyclerView list = alerts.findViewById(R.id.rv_message_list);
        VLAlertAdapter adapter = (VLAlertAdapter) list.getAdapter();
        Accounts.tap(list.getChildAt(1).findViewById(R.id.img_message_icon));
        Activity play = Accounts.run(5000, a -> a instanceof VLAlertPlayActivity);
        play.findViewById(R.id.iv_delete).performClick();
        assertTrue(Accounts.tapInDialog("btn_confirm"));
        Accounts.run(5000, a -> a == alerts);
        for (int i = 0; i < 10 && adapter.getLoadingState() == 0; i++) {
            CameraScreens.scrollOnScreen(list.getChildAt(list.getChildCount() - 1));
        }
        Accounts.run(5000, a -> adapter.getLoadingState() == 2);
        // the day's header, the ten alarms left and the footer
        assertEquals(12, adapter.getItemCount());
    }

    // the last three days hold today's alarm and one from two days ago; the account has no cloud plan
    @Test
    public void alarmFromTwoDaysAgoInTheThreeDaysSavesOnlyItsPicture() {
        LocalDate today = LocalDate.now(ZoneOffset.ofHours(1));
        cloud.server.cameraMore.addAlarm("L8VL0009", today.format(DateTimeFormatter.BASIC_ISO_DATE) + "090000", "alert", "1");
        cloud.server.cameraMore.addAlarm("L8VL0009", today.minusDays(2).format(DateTimeFormatter.BASIC_ISO_DATE) + "090000", "alert", "1");
        Activity alerts = alertsOfTheLock();
        // the stand-in answers the day asked for; the cloud answers the three days with both alarms
        cloud.server.route("/v1/3/alarms-list", call -> CloudServer.ok("{\"alarms\":" + cloud.server.cameraMore.alarms("L8VL0009") + "}"));
        pickFromDateMenu(alerts, 1);
        RecyclerView list = alerts.findViewById(R.id.rv_message_list);
        // two day headers, the two alarms and the footer
        Accounts.run(5000, a -> list.getAdapter().getItemCount() == 5);
        while (list.findViewHolderForAdapterPosition(3) == null) {
            CameraScreens.scrollOnScreen(list.getChildAt(list.getChildCount() - 1));
        }
        View more = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.img_more);
        CameraScreens.scrollOnScreen(more);
        Accounts.tap(more);
        assertTrue(Accounts.tapInDialog("tv_download"));
        assertEquals(alerts.getString(R.string.play_down_photo_tip), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the date menu and picks its item: 0 the calendar, 1 the last three days, 2 a month, 3 all dates. */
    private static void pickFromDateMenu(Activity alerts, int item) {
        Accounts.tap(alerts.findViewById(R.id.ll_date));
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(Accounts.id("view_bottom_menu_list")))
                .getChildAt(item).findViewById(Accounts.id("view_bottom_menu_label")).performClick();
    }

    /** Signs in with video lock VL9 (lock serial L8VL0009) and opens its alerts as the inbox's video-lock card does, once the list shows them. */
    private Activity alertsOfTheLock() {
        CameraScreens.signInWithCamera(cloud.server, "VL9", 3, "Front door", true,
                CameraScreens.DETAILS.replaceFirst("\\{", "{lsn:'L8VL0009',"));
        VLAlertDetailActivity.start(Accounts.screen, "VL9");
        return Accounts.run(10000, a -> a instanceof VLAlertDetailActivity
                && ((RecyclerView) a.findViewById(R.id.rv_message_list)).getAdapter().getItemCount() > 2);
    }
}
