/*
 * A camera's alerts, opened from its row on the home list: the day's alarms newest first with the
 * newest selected for the player, another one picked, one deleted from its menu, and the rest
 * deleted on the edit screen; the cloud keeps what is left.
 */
package net.jalvinex.wansviewplus.main.alert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.alert.adapter.AlertListDetailCommonAdapter;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.CameraScreens;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import com.elrifen.home.business.housekeeper.DeviceManager;
import com.elrifen.home.business.housekeeper.DeviceListListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Collections;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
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
        details("CAM7");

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
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(day + "093000", adapter.getCurrentSelected().ctime);

        // the oldest deleted from its menu, after confirming
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_more).performClick();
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
        edit.findViewById(R.id.tv_selectAll).performClick();
        edit.findViewById(R.id.iv_delete).performClick();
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

    /**
     * The camera's details from its gateway, as the app's DeviceListListener takes them (nothing in
     * the app asks for them after the home list yet: see requests/account-home.md).
     */
    static void details(String deviceId) {
        Accounts.run(20000, a -> MainApplication.getApplication().getDeviceCache().get(deviceId) != null
                && MainApplication.getApplication().getDeviceCache().get(deviceId).getGatewayUrl() != null);
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera.timeConfig == null) {
            new DeviceApiUnit(Accounts.screen).getDeviceInfo(camera.getGatewayUrl(), Collections.singletonList(deviceId),
                    new DeviceListListener(DeviceManager.instance));
        }
        Accounts.run(10000, a -> camera.timeConfig != null);
    }
}
