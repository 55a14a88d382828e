/*
 * A camera's alerts, opened from its row on the home list: the day's alarms newest first with the
 * newest selected for the player, another one picked, one deleted from its menu, and the rest
 * deleted on the edit screen; the cloud keeps what is left. A doorbell's alarms, listed for an
 * account with a battery cloud plan.
 */
package net.jalvinex.wansviewplus.main.alert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.alert.adapter.AlertListDetailCommonAdapter;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryReplayActivity;
import net.jalvinex.wansviewplus.main.device.CameraScreens;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AlertsTest.ShownSurfaceView.class)
public class AlertsTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void dayAlarmsListedPickedAndDeleted() {
        // today where the camera is (its time zone is +01:00)
        LocalDate today = LocalDate.now(ZoneOffset.ofHours(1));
        String day = today.format(DateTimeFormatter.BASIC_ISO_DATE);
        String yesterday = today.minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        cloud.server.cameraMore.addAlarm("CAM7", day + "081500", "alert", "1");
        cloud.server.cameraMore.addAlarm("CAM7", day + "101010", "alert", "1", "humanoid");
        cloud.server.cameraMore.addAlarm("CAM7", day + "093000", "alert", "2");
        cloud.server.cameraMore.addAlarm("CAM7", yesterday + "230000", "alert", "1");
        CameraScreens.signInWithCamera(cloud.server, "CAM7", 1, "Porch", true, CameraScreens.DETAILS);

        CameraScreens.row(Accounts.screen, "Porch").findViewById(Accounts.id("iv_alert")).performClick();
        Activity alerts = Accounts.run(10000, a -> a instanceof AlertDetailCommonActivity
                && ((RecyclerView) a.findViewById(R.id.rv_alarm_list)).getAdapter().getItemCount() > 0);
        RecyclerView list = alerts.findViewById(R.id.rv_alarm_list);
        AlertListDetailCommonAdapter adapter = (AlertListDetailCommonAdapter) list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        assertEquals(day + "101010", adapter.getItem(0).ctime);
        assertEquals(day + "081500", adapter.getItem(2).ctime);
        assertEquals(1, adapter.getItem(0).human);
        // the newest is selected for the player
        assertEquals(day + "101010", adapter.getCurrentSelected().ctime);

        // another one picked
        Accounts.tap(row(list, 1));
        assertEquals(day + "093000", adapter.getCurrentSelected().ctime);

        // the oldest deleted from its menu, after confirming
        Accounts.tap(row(list, 2).findViewById(R.id.iv_more));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Accounts.run(5000, a -> adapter.getItemCount() == 2);
        assertEquals(2, adapter.getItemCount());
        assertEquals(3, cloud.server.cameraMore.alarms("CAM7").size());

        // the edit screen: select all, delete, confirm; the list starts again from the cloud
        alerts.findViewById(R.id.fl_right).performClick();
        Intent editIntent = shadowOf(alerts).getNextStartedActivityForResult().intent;
        AlertEditCommonActivity edit = (AlertEditCommonActivity) Accounts.open(editIntent);
        Accounts.run(5000, a -> ((RecyclerView) edit.findViewById(R.id.rv_alarm_list)).getAdapter().getItemCount() == 2);
        assertEquals(day + "093000", editIntent.getStringExtra("selectedTime"));
        assertTrue(Accounts.texts(edit.findViewById(R.id.cv_edit)).containsAll(java.util.Arrays.asList("Select all", "Download", "Delete")));
        Accounts.tap(edit.findViewById(R.id.tv_selectAll));
        // the next tap a second later (the screen ignores taps closer than that)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Accounts.tap(edit.findViewById(R.id.iv_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Accounts.run(5000, a -> edit.isFinishing());
        assertTrue(edit.isFinishing());
        assertEquals(1, cloud.server.cameraMore.alarms("CAM7").size());
        assertEquals(yesterday + "230000", cloud.server.cameraMore.alarms("CAM7").get(0).get("ctime").getAsString());

        shadowOf(alerts).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Accounts.run(5000, a -> alerts.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, adapter.getItemCount());
        assertEquals(View.VISIBLE, alerts.findViewById(R.id.ll_empty).getVisibility());
    }

    // the bottom row picked, the two above it deleted from their menus: the edit button still opens the edit screen
    @Test
    public void editOpensAfterDeletingRowsAboveThePickedOne() {
        String day = LocalDate.now(ZoneOffset.ofHours(1)).format(DateTimeFormatter.BASIC_ISO_DATE);
        cloud.server.cameraMore.addAlarm("CAM7", day + "081500", "alert", "1");
        cloud.server.cameraMore.addAlarm("CAM7", day + "093000", "alert", "1");
        cloud.server.cameraMore.addAlarm("CAM7", day + "101010", "alert", "1");
        CameraScreens.signInWithCamera(cloud.server, "CAM7", 1, "Porch", true, CameraScreens.DETAILS);

        CameraScreens.row(Accounts.screen, "Porch").findViewById(Accounts.id("iv_alert")).performClick();
        Activity alerts = Accounts.run(10000, a -> a instanceof AlertDetailCommonActivity
                && ((RecyclerView) a.findViewById(R.id.rv_alarm_list)).getAdapter().getItemCount() == 3);
        RecyclerView list = alerts.findViewById(R.id.rv_alarm_list);
        AlertListDetailCommonAdapter adapter = (AlertListDetailCommonAdapter) list.getAdapter();
        Accounts.tap(row(list, 2));
        assertEquals(day + "081500", adapter.getCurrentSelected().ctime);

        // rows 1 and 0 deleted, each from its menu after confirming
        for (int position = 1; position >= 0; position--) {
            int left = position + 1;
            Accounts.tap(row(list, position).findViewById(R.id.iv_more));
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            Accounts.run(5000, a -> adapter.getItemCount() == left);
            // the "Success" snackbar over the list's bottom gone before the next tap
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertEquals(1, adapter.getItemCount());
        assertEquals(day + "081500", adapter.getItem(0).ctime);

        alerts.findViewById(R.id.fl_right).performClick();
        Intent editIntent = shadowOf(alerts).getNextStartedActivityForResult().intent;
        AlertEditCommonActivity edit = (AlertEditCommonActivity) Accounts.open(editIntent);
        Accounts.run(5000, a -> ((RecyclerView) edit.findViewById(R.id.rv_alarm_list)).getAdapter().getItemCount() == 1);
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.rv_alarm_list)).getAdapter().getItemCount());
    }

    @Test
    public void doorbellAlarmsListedWithABatteryPlan() {
        String day = LocalDate.now(ZoneOffset.ofHours(1)).format(DateTimeFormatter.BASIC_ISO_DATE);
        cloud.server.cameraMore.addAlarm("BELL7", day + "081500", "alert", "1");
        cloud.server.cameraMore.addAlarm("BELL7", day + "093000", "alert", "1");
        CameraScreens.signInWithCamera(cloud.server, "BELL7", 16, "Front bell", true,
                CameraScreens.DETAILS.replace("cloudStorConfig:{enable:'0'}", "cloudStorConfig:{enable:'1'}"));
        long now = System.currentTimeMillis();
        cloud.server.cameraMore.addOrder(CameraScreens.account.uid, "plan-16-1", "monthly", "1", now, now + 30 * 24 * 3600 * 1000L);

        CameraScreens.row(Accounts.screen, "Front bell").findViewById(Accounts.id("iv_alert")).performClick();
        Activity replay = Accounts.run(10000, a -> a instanceof BatteryReplayActivity
                && ((RecyclerView) a.findViewById(R.id.rv_alarm_list)).getAdapter().getItemCount() > 0);
        assertEquals(2, ((RecyclerView) replay.findViewById(R.id.rv_alarm_list)).getAdapter().getItemCount());
        assertEquals(View.GONE, replay.findViewById(R.id.ll_cloud_empty).getVisibility());
        // the arrow beside the date opens the calendar
        Accounts.tap(replay.findViewById(R.id.iv_arrow));
        assertEquals(CalendarActivity.class, Accounts.run(3000, a -> a instanceof CalendarActivity).getClass());
    }

    // the user picks yesterday in the doorbell's calendar: the list shows its alarms and the date above it reads yesterday
    @Test
    public void pickedDayStaysInTheDateLabelOnceItsAlarmsLoad() throws InterruptedException {
        // the doorbell is in Lagos (+01:00 all year); clear of midnight there, so yesterday stays yesterday
        ZoneOffset there = ZoneOffset.ofHours(1);
        Thread.sleep(Math.max(0, 90_000 - Duration.between(LocalDateTime.now(there), LocalDate.now(there).plusDays(1).atStartOfDay()).toMillis()));
        LocalDate today = LocalDate.now(there);
        LocalDate yesterday = today.minusDays(1);
        String day = today.format(DateTimeFormatter.BASIC_ISO_DATE);
        String before = yesterday.format(DateTimeFormatter.BASIC_ISO_DATE);
        cloud.server.cameraMore.addAlarm("BELL7", day + "081500", "alert", "1");
        cloud.server.cameraMore.addAlarm("BELL7", before + "181500", "alert", "1");
        cloud.server.cameraMore.addAlarm("BELL7", before + "193000", "alert", "1");
        CameraScreens.signInWithCamera(cloud.server, "BELL7", 16, "Front bell", true,
                CameraScreens.DETAILS.replace("cloudStorConfig:{enable:'0'}", "cloudStorConfig:{enable:'1'}")
                        .replace("Europe/Berlin", "Africa/Lagos"));
        long now = System.currentTimeMillis();
        cloud.server.cameraMore.addOrder(CameraScreens.account.uid, "plan-16-1", "monthly", "1", now, now + 30 * 24 * 3600 * 1000L);

        CameraScreens.row(Accounts.screen, "Front bell").findViewById(Accounts.id("iv_alert")).performClick();
        BatteryReplayActivity replay = (BatteryReplayActivity) Accounts.run(10000, a -> a instanceof BatteryReplayActivity
                && ((RecyclerView) a.findViewById(R.id.rv_alarm_list)).getAdapter().getItemCount() > 0);
        RecyclerView alarms = replay.findViewById(R.id.rv_alarm_list);
        assertEquals(1, alarms.getAdapter().getItemCount());
        Accounts.tap(replay.findViewById(R.id.iv_arrow));
        RecyclerView days = Accounts.run(3000, a -> a instanceof CalendarActivity).findViewById(R.id.rv_calendar);
        Accounts.tap(row(days, calendarCell(days.getAdapter().getItemCount(), yesterday, today)).findViewById(R.id.calendar));
        Accounts.run(10000, a -> a == replay && alarms.getAdapter().getItemCount() == 2);
        assertEquals(2, alarms.getAdapter().getItemCount());
        assertEquals(yesterday.toString(), replay.getToolbar().getTextDate().getText().toString());
    }

    /**
     * The position of day's cell in a calendar of count cells whose last month is today's: each
     * month is its title row (blanks before the 1st, the title, six blanks), its days and the
     * blanks ending its last row, Sunday first.
     */
    private static int calendarCell(int count, LocalDate day, LocalDate today) {
        int after = 0;
        for (LocalDate d = day; !d.isAfter(today.withDayOfMonth(today.lengthOfMonth())); d = d.plusDays(1)) {
            if (d.isAfter(day)) {
                after += d.getDayOfMonth() == 1 ? d.getDayOfWeek().getValue() % 7 + 8 : 1;
            }
            if (d.getDayOfMonth() == d.lengthOfMonth()) {
                after += 6 - d.getDayOfWeek().getValue() % 7;
            }
        }
        return count - 1 - after;
    }

    /** The list's row at that position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A player's SurfaceView with a surface, as a shown one has on a phone (Robolectric's has none). */
    @Implements(SurfaceView.class)
    public static class ShownSurfaceView extends ShadowSurfaceView {
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            private Surface surface;

            @Override
            public Surface getSurface() {
                if (surface == null) {
                    surface = new Surface(new SurfaceTexture(0));
                }
                return surface;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }
}
