package app.invite;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import app.device.list.HomeDeviceListTest;
import standin.AccountRoutes;
import standin.DeviceRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Accounts.id;

/** A device shared with an account: the invitation shows when it signs in, and once accepted the device is on its home list. */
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

        pullToRefresh(main.findViewById(id("view_device_refresh")));
        RecyclerView list = main.findViewById(id("view_device_list"));
        Accounts.run(5000, a -> list.getAdapter().getItemCount() > 1);
        List<String> rows = HomeDeviceListTest.rows(list);
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("Back door")));
    }

    /**
     * Pulls the list down to refresh. The spinner tells its listener when its settle animation
     * ends, which Robolectric does not draw, so the listener is told here.
     */
    static void pullToRefresh(SwipeRefreshLayout layout) {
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
