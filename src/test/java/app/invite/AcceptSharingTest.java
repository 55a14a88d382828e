package app.invite;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.device.list.HomeDeviceListTest;
import standin.AccountRoutes;
import standin.DeviceRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Accounts.id;

/** A device shared with an account: the invitation shows when it signs in, and once accepted the device is on its home list. */
@RunWith(RobolectricTestRunner.class)
public class AcceptSharingTest {
    @Rule
    public CloudRule cloud = new CloudRule();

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

        org.robolectric.shadows.ShadowLog.stream = System.out;
        pullToRefresh(main.findViewById(id("view_device_refresh")));
        RecyclerView list = main.findViewById(id("view_device_list"));
        Accounts.run(300, a -> false);
        System.out.println("REFRESHING " + ((SwipeRefreshLayout) main.findViewById(id("view_device_refresh"))).isRefreshing() + " " + Accounts.screen + " w=" + main.findViewById(id("view_device_refresh")).getWidth());
        Accounts.run(5000, a -> list.getAdapter().getItemCount() > 1);
        List<String> rows = HomeDeviceListTest.rows(list);
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("Back door")));
    }

    /** Drags the list down from its top, as a user pulls to refresh. */
    static void pullToRefresh(SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 900; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 900, 0));
    }
}
