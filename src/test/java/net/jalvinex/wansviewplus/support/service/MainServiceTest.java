/*
 * The camera module's background service: the main page starts it, and a motion alarm pushed for
 * a doorbell marks alarms unread and, as the doorbell shows offline, re-reads its details from its
 * gateway; tapping the alarm's notification opens the doorbell's alarm replay.
 */
package net.jalvinex.wansviewplus.support.service;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elrifen.home.business.emc.MyMessageService;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryReplayActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.event.AlarmUnreadEvent;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    /** What the app posts on its event bus. */
    public static final class Seen {
        final List<Object> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(AlarmUnreadEvent e) {
            events.add(e);
        }

        @Subscribe
        public void on(DeviceRefreshEvent e) {
            events.add(e);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void motionAlarmOfAnOfflineDoorbell() throws Exception {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        cloud.server.cameras.addCamera(owner.uid, "BELL0002", Camera.TYPE_DOORBELL, "Side bell", "B2", false);
        Accounts.signIn(owner.username, Accounts.PASSWORD);
        await(() -> MainApplication.getApplication().getDeviceCache().get("BELL0002") != null
                && MainApplication.getApplication().getDeviceCache().get("BELL0002").getGatewayUrl() != null);

        Application app = RuntimeEnvironment.getApplication();
        Intent started = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (MainService.class.getName().equals(next.getComponent().getClassName())) started = next;
        }
        assertNotNull("the main page starts the main service", started);
        MainService service = Robolectric.buildService(MainService.class, started).create().get();
        assertSame(service, MainService.getMainService());

        Seen seen = new Seen();
        EventBus.getDefault().register(seen);
        try {
            Map<String, String> extras = Map.of("emType", "5010", "type", "5010", "did", "BELL0002");
            MyMessageService push = Robolectric.buildService(MyMessageService.class).create().get();
            push.onNotification(app, "Motion", "Motion at the side door", extras);
            await(() -> seen.events.stream().anyMatch(e -> e instanceof DeviceRefreshEvent));
            AlarmUnreadEvent unread = (AlarmUnreadEvent) seen.events.stream().filter(e -> e instanceof AlarmUnreadEvent).findFirst().get();
            assertTrue(unread.unread);
            DeviceRefreshEvent refresh = (DeviceRefreshEvent) seen.events.stream().filter(e -> e instanceof DeviceRefreshEvent).findFirst().get();
            assertEquals("BELL0002", refresh.deviceId);

            // the user taps the alarm's notification
            shadowOf(app).clearNextStartedActivities();
            push.onNotificationOpened(app, "Motion", "Motion at the side door", new com.google.gson.Gson().toJson(extras));
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(BatteryReplayActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("BELL0002", opened.getStringExtra("deviceId"));
        } finally {
            EventBus.getDefault().unregister(seen);
        }
    }
}
