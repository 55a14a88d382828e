package inbox;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import com.elrifen.home.ui.inbox.InboxDetailsActivity;
import com.elrifen.home.ui.obvaria.LockScreens;
import com.elrifen.home.ui.share.InvitationsActivity;

import app.device.list.HomeDeviceListTest;
import app.invite.AcceptSharingTest;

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
 * The Inbox: an invitation put off at sign-in waits in its tab, and the guest declines it; a lock's
 * messages (opened from its notice) and the account's messages (from Me) are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
    @Rule(order = 0)
    public CloudRule cloud = new CloudRule();
    /** Inside the cloud rule: what a test leaves running ends while the cloud still answers. */
    @Rule(order = 1)
    public FreshProcess fresh = new FreshProcess();

    @Test
    public void declineAnInvitationFromTheInbox() {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        AccountRoutes.Account guest = Accounts.create(cloud.server);
        DeviceRoutes.Device device = cloud.server.devices.add(owner.uid, 4, "WLOCK002", "Garage", "W200");
        cloud.server.devices.share("WLOCK002", guest.username, "email", "Bob");

        Activity main = Accounts.signIn(guest.username, Accounts.PASSWORD);
        Accounts.run(5000, a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id("txt_sharing_device_sn")) != null);
        assertTrue("offered at sign-in, put off", Accounts.tapInDialog("txt_alert_dialog_cancel"));
        TabLayout tabs = main.findViewById(id("lyt_tabs_main"));
        tabs.getTabAt(1).select();
        Accounts.run(5000, a -> main.findViewById(id("card_device_event")) != null);
        main.findViewById(id("card_device_event")).performClick();

        Activity invitations = Accounts.run(5000, a -> a instanceof InvitationsActivity);
        RecyclerView rows = invitations.findViewById(id("view_invitations_list"));
        Accounts.run(3000, a -> rows.findViewById(id("btn_dev_remove")) != null);
        rows.findViewById(id("btn_dev_remove")).performClick();
        Accounts.run(5000, a -> device.shares.isEmpty());
        assertTrue("the cloud dropped the invitation", device.shares.isEmpty());
    }

    @Test
    public void aLocksMessagesAndTheAccountMessagesAreListed() {
        LockScreens.signedInWithLock(cloud.server, LockScreens.WIFI_LOCK, LockScreens.extend());
        String uid = cloud.server.devices.find(LockScreens.DEVICE_ID).owner;
        cloud.server.devices.addMessage(LockScreens.DEVICE_ID, "Door opened with a PIN key");
        cloud.server.devices.addMessage(LockScreens.DEVICE_ID, "Low battery");
        cloud.server.devices.addMessage(uid, "Bob joined your sharing");
        cloud.server.devices.addMessage(uid, "Bob quit your sharing");

        // a tapped door notice opens the lock's messages
        Map<String, String> notice = Map.of("emType", "notice_door_opened_pinkey", "did", LockScreens.DEVICE_ID);
        Accounts.run(10000, a -> cloud.server.devices.push(uid, "Front door", "Door opened", notice) > 0);
        AcceptSharingTest.runPushService();
        AcceptSharingTest.tapNotification();
        assertEquals(List.of("Door opened with a PIN key", "Low battery"), listed());

        // back, then Me -> Account messages
        Accounts.screen.finish();
        Activity main = Accounts.run(5000, a -> a.getClass().getSimpleName().equals("MainActivity"));
        ((TabLayout) main.findViewById(id("lyt_tabs_main"))).getTabAt(2).select();
        shadowOf(main).clickMenuItem(id("menu_account_message"));
        assertEquals(List.of("Bob joined your sharing", "Bob quit your sharing"), listed());
    }

    @Test
    public void anUnknownDevicesMessagesCloseTheScreen() {
        Accounts.signIn(cloud.server);
        Activity inbox = Accounts.open(new Intent(RuntimeEnvironment.getApplication(), InboxDetailsActivity.class).putExtra("RequestID", "NOSUCHDEVICE"));
        assertTrue(inbox.isFinishing());
    }

    /** The messages the inbox screen the app opens lists (rows of a text and its time), sorted. */
    private static List<String> listed() {
        InboxDetailsActivity inbox = (InboxDetailsActivity) Accounts.run(5000, a -> a instanceof InboxDetailsActivity
                && ((InboxDetailsActivity) a).adapter.getItemCount() > 2);
        return HomeDeviceListTest.rows(inbox.findViewById(id("view_records_list"))).stream()
                .filter(row -> row.contains(" | ")).map(row -> row.substring(0, row.indexOf(" | "))).sorted().toList();
    }
}
