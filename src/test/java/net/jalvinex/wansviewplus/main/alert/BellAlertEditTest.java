/*
 * A doorbell's alert edit screen, opened as its replay screen opens it: the day's alarms newest
 * first, one selected and deleted; the cloud drops it.
 */
package net.jalvinex.wansviewplus.main.alert;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.alert.adapter.AlertEditBellAdapter;
import net.jalvinex.wansviewplus.main.device.CameraScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on Robolectric's simulated Android, with both rules set up around the test. cloud.server
 * holds the alarm store that the screens read from and write to, and the test checks that store
 * directly once the screen has deleted an alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class BellAlertEditTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void dayAlarmsListedAndOneDeleted() {
        // The date is taken at +01:00, the camera's offset. BASIC_ISO_DATE gives eight digits
        // (year, month, day), so appending six digits of hour, minute and second makes the
        // 14-digit ctime that the list and the store compare.
        String day = LocalDate.now(ZoneOffset.ofHours(1)).format(DateTimeFormatter.BASIC_ISO_DATE);
        cloud.server.cameraMore.addAlarm("BELL1", day + "081500", "alert", "1");
        cloud.server.cameraMore.addAlarm("BELL1", day + "093000", "alert", "2");
        CameraScreens.signInWithCamera(cloud.server, "BELL1", 16, "Door", true, CameraScreens.DETAILS);

        // Passes the home screen, the device, the day to list and the selected time, which here is
        // the newer alarm, 093000. The launch is recorded for a result, and Accounts.open then
        // builds the screen from that recorded intent.
        AlertEditBellActivity.start(Accounts.screen, "BELL1", day, day + "093000");
        Intent intent = shadowOf(Accounts.screen).getNextStartedActivityForResult().intent;
        AlertEditBellActivity edit = (AlertEditBellActivity) Accounts.open(intent);
        RecyclerView list = edit.findViewById(R.id.rv_alarm_list);
        // The alarms load after the screen opens, so this waits up to 5000 ms for both of them.
        Accounts.run(5000, a -> list.getAdapter().getItemCount() == 2);
        AlertEditBellAdapter adapter = (AlertEditBellAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());

        // the second (older) one selected, deleted, confirmed; the selected time was the newest
        list.scrollToPosition(1);
        // Idling lays out the scrolled list; without it, the view holder for position 1 can be
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        Accounts.tap(list.findViewHolderForAdapterPosition(1).itemView);
        // The list is newest first, so position 1 is 081500.
        assertEquals(day + "081500", adapter.getAllSelectedItems().get(0).createLocalTime);
        assertFalse(adapter.getAllSelectedItems().get(0).isPlaying());
        // Moves the main looper's clock on a second so the delete tap is not ignored as too close
        // to the selection tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Accounts.tap(edit.findViewById(R.id.iv_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Accounts.run(5000, a -> edit.isFinishing());
        // The extra defaults to false, so a result without "refresh" fails here.
        assertTrue(shadowOf(edit).getResultIntent().getBooleanExtra("refresh", false));
        // Only the selected 081500 alarm is removed; 093000, passed in as the selected time,
        // stays.
        assertEquals(1, cloud.server.cameraMore.alarms("BELL1").size());
        assertEquals(day + "093000", cloud.server.cameraMore.alarms("BELL1").get(0).get("ctime").getAsString());
    }
}
