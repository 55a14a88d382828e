package inbox;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.elrifen.home.ui.share.InvitationsActivity;

import standin.AccountRoutes;
import standin.DeviceRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertTrue;
import static testsupport.Accounts.id;

/** The Inbox tab: an invitation put off at sign-in waits there, and the guest declines it. */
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
}
