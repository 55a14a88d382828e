/*
 * A visitor rings a doorbell: the push the app receives (emType 6010, the doorbell's id) starts
 * the visitor-call service, which puts up the ongoing call notification whose tap opens the call
 * screen for that doorbell, and which goes away by itself when nobody answers within a minute.
 * A call from a device the app does not know shows nothing.
 */
package net.jalvinex.wansviewplus.support.service;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.elrifen.home.business.emc.MyMessageService;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.VisitorCallActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPendingIntent;

import java.time.Duration;
import java.util.Map;

import standin.AccountRoutes;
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
public class VisitorCallServiceTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    private static Intent nextService(Class<?> cls) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
        }
        return null;
    }

    /** Signs in the owner of the doorbell BELL0001 and waits until the app has it. */
    private void signedInWithBell() throws InterruptedException {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        cloud.server.cameras.addCamera(owner.uid, "BELL0001", Camera.TYPE_DOORBELL, "Front bell", "B2", true);
        Accounts.signIn(owner.username, Accounts.PASSWORD);
        for (long end = System.currentTimeMillis() + 15000;
             MainApplication.getApplication().getDeviceCache().get("BELL0001") == null; Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void doorbellPushRingsUntilNobodyAnswers() throws Exception {
        signedInWithBell();
        Application app = RuntimeEnvironment.getApplication();
        nextService(VisitorCallService.class);

        // an unknown device's call starts the service, which shows nothing
        MyMessageService push = Robolectric.buildService(MyMessageService.class).create().get();
        push.onNotification(app, "Visitor", "Someone is at the door", Map.of("emType", "6010", "did", "BELL9999"));
        Intent unknown = nextService(VisitorCallService.class);
        assertNotNull(unknown);
        ServiceController<VisitorCallService> ignored = Robolectric.buildService(VisitorCallService.class, unknown).create().startCommand(0, 1);
        assertNull(shadowOf(ignored.get()).getLastForegroundNotification());
        ignored.destroy();

        push.onNotification(app, "Visitor", "Someone is at the door", Map.of("emType", "6010", "did", "BELL0001"));
        Intent start = nextService(VisitorCallService.class);
        assertEquals("BELL0001", start.getStringExtra("did"));
        ServiceController<VisitorCallService> call = Robolectric.buildService(VisitorCallService.class, start).create().startCommand(0, 2);
        Notification shown = shadowOf(call.get()).getLastForegroundNotification();
        assertNotNull(shown);
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertNotNull(shown.fullScreenIntent);
        ShadowPendingIntent tap = shadowOf(shown.contentIntent);
        Intent opens = tap.getSavedIntents()[tap.getSavedIntents().length - 1];
        assertEquals(VisitorCallActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("BELL0001", opens.getStringExtra("deviceId"));

        // nobody answers: after 61 seconds the application stops the call service
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(VisitorCallService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(shadowOf(call.get()).isForegroundStopped());
        assertNull(nextService(VisitorCallService.class));
    }

    @Test
    public void secondRingWithinAMinuteKeepsRingingItsOwnMinute() throws Exception {
        signedInWithBell();
        Application app = RuntimeEnvironment.getApplication();
        nextService(VisitorCallService.class);

        // the visitor rings, and rings again 30 s later: the second call must still ring 40 s after it
        MyMessageService push = Robolectric.buildService(MyMessageService.class).create().get();
        push.onNotification(app, "Visitor", "Someone is at the door", Map.of("emType", "6010", "did", "BELL0001"));
        ServiceController<VisitorCallService> call = Robolectric.buildService(VisitorCallService.class, nextService(VisitorCallService.class)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        push.onNotification(app, "Visitor", "Someone is at the door", Map.of("emType", "6010", "did", "BELL0001"));
        call.withIntent(nextService(VisitorCallService.class)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertNull("call service stopped 61 s after the first ring", shadowOf(app).getNextStoppedService());
        assertFalse(shadowOf(call.get()).isForegroundStopped());
        assertNotNull(shadowOf(call.get()).getLastForegroundNotification());
    }
}
