package app.invite;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.elrifen.home.business.emc.MyMessageService;
import com.elrifen.home.ui.homepage.MainActivity;
import com.elrifen.home.ui.share.InvitationsActivity;
import net.jalvinex.wansviewplus.support.service.VisitorCallService;

import app.device.list.HomeDeviceListTest;
import standin.AccountRoutes;
import standin.DeviceRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Accounts.id;

/**
 * A device shared with an account: the invitation shows when it signs in, and once accepted the
 * device is on its home list; pushed while signed in, its notification opens the invitations.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceptSharingTest {
    @Rule(order = 0)
    public CloudRule cloud = new CloudRule();
    /** Inside the cloud rule: what a test leaves running ends while the cloud still answers. */
    @Rule(order = 1)
    public FreshProcess fresh = new FreshProcess();

    @Test
    public void guestAcceptsTheInvitationAtSignIn() {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        AccountRoutes.Account guest = Accounts.create(cloud.server);
        cloud.server.devices.add(owner.uid, 4, "WLOCK001", "Back door", "W200");
        DeviceRoutes.Share share = cloud.server.devices.share("WLOCK001", guest.username, "email", "Bob");

        Activity main = Accounts.signIn(guest.username, Accounts.PASSWORD);
        Accounts.run(5000, a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id("txt_sharing_device_sn")) != null);
        TextView device = ShadowDialog.getLatestDialog().findViewById(id("txt_sharing_device_sn"));
        assertEquals("WLOCK001", device.getText().toString());
        assertTrue(Accounts.tapInDialog("btn_alert_dialog_confirm"));
        Accounts.run(3000, a -> share.state == DeviceRoutes.RECEIVED);
        assertEquals(DeviceRoutes.RECEIVED, share.state);

        // the pull waits for the start-up's list refresh to end, as one during it fetches nothing new
        Accounts.run(5000, a -> ((MainActivity) main).noticeReady);
        pullToRefresh(main.findViewById(id("view_device_refresh")));
        RecyclerView list = main.findViewById(id("view_device_list"));
        Accounts.run(5000, a -> list.getAdapter().getItemCount() > 1);
        List<String> rows = HomeDeviceListTest.rows(list);
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("Back door")));
    }

    @Test
    public void aPushedInvitationOpensTheOfferAndADoorbellPushRings() {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        AccountRoutes.Account guest = Accounts.create(cloud.server);
        cloud.server.devices.add(owner.uid, 4, "WLOCK005", "Side door", "W200");
        Accounts.signIn(guest.username, Accounts.PASSWORD);
        cloud.server.devices.share("WLOCK005", guest.username, "email", "Bob");

        // the cloud pushes once the app has given it the phone's push token
        Map<String, String> invitation = Map.of("emType", "notice_incoming_invitation", "did", "WLOCK005");
        Accounts.run(10000, a -> cloud.server.devices.push(guest.uid, "Invitation", "A device is shared with you", invitation) > 0);
        runPushService();
        tapNotification();
        Activity offer = Accounts.run(5000, a -> a instanceof InvitationsActivity
                && a.findViewById(id("txt_dev_host_account")) != null);
        String sharer = ((TextView) offer.findViewById(id("txt_dev_host_account"))).getText().toString();
        assertTrue(sharer, sharer.startsWith("Shared by " + owner.username.substring(0, 2)) && sharer.endsWith("@example.com"));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertTrue(((TextView) offer.findViewById(id("txt_dev_create_time"))).getText().toString().startsWith(today));

        cloud.server.devices.push(guest.uid, "Doorbell", "Someone is at the door", Map.of("emType", "6010", "did", "CAM00009"));
        runPushService();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VisitorCallService.class.getName(), call.getComponent().getClassName());
    }

    /** Taps the notification the push showed; the push service hears of it. */
    public static void tapNotification() {
        try {
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().get(0).contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        runPushService();
    }

    /** Runs the push service the system was asked to start (a notice came, or its notification was tapped), as Android does. */
    public static void runPushService() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(MyMessageService.class.getName())) {
                Robolectric.buildService(MyMessageService.class, intent).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("no push reached the app");
    }

    /**
     * Pulls the list down to refresh. The spinner tells its listener when its settle animation
     * ends, which Robolectric does not draw, so the listener is told here.
     */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
