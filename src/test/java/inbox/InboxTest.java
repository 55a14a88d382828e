/*
 * Drives the Inbox and the message screens under Robolectric against the cloud held by CloudRule.
 * Each test seeds accounts, cameras, locks, alarms, messages, invitations or orders in
 * cloud.server, signs in, and waits with Accounts.run for the screens that the app's asynchronous
 * loads fill. The test then compares the cloud's state or the listed rows with what was seeded.
 * Rows are read as strings through HomeDeviceListTest.rows, and listed() reduces a message screen
 * to its sorted message texts. One test steps the main looper by hand and wraps a cloud route to
 * catch the start-up between its steps; cloudPage opens the cloud page for other tests too.
 */
package inbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.ui.homepage.MainActivity;
import com.elrifen.home.ui.inbox.InboxDetailsActivity;
import com.elrifen.home.ui.obvaria.LockScreens;
import com.elrifen.home.ui.share.InvitationsActivity;

import net.jalvinex.wansviewplus.main.cloud.BaseCloudActivity;

import app.device.list.DevicesFragment;
import app.device.list.HomeDeviceListTest;
import app.invite.AcceptSharingTest;

import standin.AccountRoutes;
import standin.CloudServer;
import standin.DeviceRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Accounts.id;

/**
 * The Inbox: an invitation put off at sign-in waits in its tab, and the guest declines it; the
 * newest alarm of each of the account's cameras and locks is listed there right after sign-in
 * beside the invitations, a lock's card listing its messages, and the toolbar's cloud page
 * lists the account's active order, with the portals the app's start-up config names; a lock's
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
        // The share's state is left as created, so the guest is offered the invitation at sign-in.
        cloud.server.devices.share("WLOCK002", guest.username, "email", "Bob");

        Activity main = Accounts.signIn(guest.username, Accounts.PASSWORD);
        Accounts.run(5000, a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id("txt_sharing_device_sn")) != null);
        assertTrue("offered at sign-in, put off", Accounts.tapInDialog("txt_alert_dialog_cancel"));
        TabLayout tabs = main.findViewById(id("lyt_tabs_main"));
        // Tab index 1 is the Inbox.
        tabs.getTabAt(1).select();
        Accounts.run(5000, a -> main.findViewById(id("card_device_event")) != null);
        // The first event card in this account's Inbox is the invitations card, which opens
        // InvitationsActivity.
        main.findViewById(id("card_device_event")).performClick();

        Activity invitations = Accounts.run(5000, a -> a instanceof InvitationsActivity);
        RecyclerView rows = invitations.findViewById(id("view_invitations_list"));
        Accounts.run(3000, a -> rows.findViewById(id("btn_dev_remove")) != null);
        rows.findViewById(id("btn_dev_remove")).performClick();
        // The decline reaches the cloud asynchronously, so the test waits on the device's share
        // map emptying.
        Accounts.run(5000, a -> device.shares.isEmpty());
        assertTrue("the cloud dropped the invitation", device.shares.isEmpty());
    }

    @Test
    public void invitationsAlarmsAndALockCardRightAfterSignInThenTheActiveOrder() {
        // One day in milliseconds: 24 * 3600 * 1000 = 86,400,000.
        long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        AccountRoutes.Account other = Accounts.create(cloud.server);
        cloud.server.cameras.addCamera(owner.uid, "CAMINB01", 1, "Porch", "K3", true);
        cloud.server.cameras.addCamera(owner.uid, "CAMINB02", 1, "Yard", "K3", true);
        // This camera belongs to the other account, so its alarm must not reach the owner's Inbox;
        // that is why four rows are expected.
        cloud.server.cameras.addCamera(other.uid, "CAMINB03", 1, "Not mine", "K3", true);
        cloud.server.cameraMore.addAlarm("CAMINB01", "20240101081500", "alert", "1");
        cloud.server.cameraMore.addAlarm("CAMINB02", "20240102093000", "alert", "1");
        cloud.server.cameraMore.addAlarm("CAMINB03", "20240103101010", "alert", "1");
        cloud.server.devices.add(owner.uid, LockScreens.WIFI_LOCK, LockScreens.DEVICE_ID, "Front door", "DDL603").mac = LockScreens.MAC;
        cloud.server.locks.addLock(LockScreens.DID, LockScreens.DEVICE_ID, LockScreens.MAC, LockScreens.WIFI_LOCK, "DDL603", LockScreens.extend());
        cloud.server.devices.addMessage(LockScreens.DEVICE_ID, "Door opened with a PIN key");
        cloud.server.devices.addMessage(LockScreens.DEVICE_ID, "Low battery");
        // Two locks of the other account are shared with the owner, so sign-in offers two
        // invitations, and the loop below puts off both.
        for (String lock : new String[]{"WLOCKIN1", "WLOCKIN2"}) {
            cloud.server.devices.add(other.uid, 4, lock, "Shed", "W200");
            cloud.server.devices.share(lock, owner.username, "email", "Ann");
        }
        // The yearly order started a day ago and ends in 300 days, while the monthly one ended 30
        // days ago, so only one order is active.
        cloud.server.cameraMore.addOrder(owner.uid, "plan-16-2", "yearly", "1", now - day, now + 300 * day);
        cloud.server.cameraMore.addOrder(owner.uid, "plan-16-1", "monthly", "3", now - 60 * day, now - 30 * day);

        Activity main = Accounts.signIn(owner.username, Accounts.PASSWORD);
        // Each offer is a new dialog, so every pass waits for a showing dialog with a serial
        // number before cancelling it.
        for (int offered = 0; offered < 2; offered++) {
            Accounts.run(5000, a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(id("txt_sharing_device_sn")) != null);
            assertTrue("offered at sign-in, put off", Accounts.tapInDialog("txt_alert_dialog_cancel"));
        }
        // the home list has the lock with its addresses and details in
        LockScreens.await(() -> LockScreens.listed() != null && LockScreens.listed().getDetailFlag() == 2);
        TabLayout tabs = main.findViewById(id("lyt_tabs_main"));
        tabs.getTabAt(1).select();
        // a second refresh (the config's and the invitations' notices) may still be sorting what it loaded
        Accounts.run(10000, a -> {
            RecyclerView list = main.findViewById(id("view_message_list"));
            List<String> shown = list == null ? List.of() : HomeDeviceListTest.rows(list);
            return shown.size() == 4 && shown.get(3).contains("Front door");
        });
        RecyclerView inbox = main.findViewById(id("view_message_list"));
        List<String> rows = HomeDeviceListTest.rows(inbox);
        assertEquals(rows.toString(), 4, rows.size());
        // Yard's alarm is later than Porch's, so Yard sorts above Porch, and the lock card comes
        // last.
        assertTrue(rows.toString(), rows.get(1).contains("Yard") && rows.get(2).contains("Porch") && rows.get(3).contains("Front door"));
        // Position 3 is the lock's card; tapping it opens the lock's messages, which listed()
        // reads.
        inbox.findViewHolderForAdapterPosition(3).itemView.findViewById(id("card_device_event")).performClick();
        assertEquals(List.of("Door opened with a PIN key", "Low battery"), listed());
        // Accounts.screen is the screen now on top; finishing it returns to main.
        Accounts.screen.finish();
        Accounts.run(5000, a -> a == main);

        Activity cloudPage = cloudPage(main);
        RecyclerView orders = cloudPage.findViewById(id("rv_message_list"));
        // The expected text is taken from the app's own string resource, so the check holds in any
        // locale the test runs under.
        String extended = cloudPage.getString(net.jalvinex.wansviewplus.R.string.cloud_plan_extended);
        Accounts.run(10000, a -> Accounts.texts(orders).contains(extended));
        assertTrue(Accounts.texts(orders).toString(), Accounts.texts(orders).contains(extended));
        // Only one order is active, so the list has its head and its foot: 2 items.
        assertEquals("the active order's head and foot", 2, orders.getAdapter().getItemCount());
    }

    @Test
    public void theInboxOpenedBeforeTheHomeListFillsWhenTheListArrives() {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        cloud.server.cameras.addCamera(owner.uid, "CAMINB04", 1, "Porch", "K3", true);
        cloud.server.cameraMore.addAlarm("CAMINB04", "20240101081500", "alert", "1");
        cloud.server.devices.add(owner.uid, LockScreens.WIFI_LOCK, LockScreens.DEVICE_ID, "Front door", "DDL603").mac = LockScreens.MAC;
        cloud.server.locks.addLock(LockScreens.DID, LockScreens.DEVICE_ID, LockScreens.MAC, LockScreens.WIFI_LOCK, "DDL603", LockScreens.extend());
        cloud.server.devices.addMessage(LockScreens.DEVICE_ID, "Low battery");

        Activity main = Accounts.signIn(owner.username, Accounts.PASSWORD);
        // Inbox at once, before the home list has arrived
        assertTrue("the home list has not arrived", LockScreens.listed() == null);
        ((TabLayout) main.findViewById(id("lyt_tabs_main"))).getTabAt(1).select();
        // The wait is longer here, because the Inbox must refill once the home list arrives after
        // it was opened.
        Accounts.run(15000, a -> {
            RecyclerView list = main.findViewById(id("view_message_list"));
            String shown = list == null ? "" : HomeDeviceListTest.rows(list).toString();
            return shown.contains("Porch") && shown.contains("Front door");
        });
        String rows = HomeDeviceListTest.rows(main.findViewById(id("view_message_list"))).toString();
        assertTrue(rows, rows.contains("Porch") && rows.contains("Front door"));
    }

    @Test
    public void aLocksMessagesAndTheAccountMessagesAreListed() {
        LockScreens.signedInWithLock(cloud.server, LockScreens.WIFI_LOCK, LockScreens.extend());
        // The owner's uid is taken from the seeded device; messages added under it are the
        // account's messages, not the lock's.
        String uid = cloud.server.devices.find(LockScreens.DEVICE_ID).owner;
        cloud.server.devices.addMessage(LockScreens.DEVICE_ID, "Door opened with a PIN key");
        cloud.server.devices.addMessage(LockScreens.DEVICE_ID, "Low battery");
        cloud.server.devices.addMessage(uid, "Bob joined your sharing");
        cloud.server.devices.addMessage(uid, "Bob quit your sharing");

        // a tapped door notice opens the lock's messages
        Map<String, String> notice = Map.of("emType", "notice_door_opened_pinkey", "did", LockScreens.DEVICE_ID);
        // The push is retried until the cloud's push call returns a positive count, so a notice
        // exists before the push service runs.
        Accounts.run(10000, a -> cloud.server.devices.push(uid, "Front door", "Door opened", notice) > 0);
        AcceptSharingTest.runPushService();
        AcceptSharingTest.tapNotification();
        assertEquals(List.of("Door opened with a PIN key", "Low battery"), listed());

        // back, then Me -> Account messages
        Accounts.screen.finish();
        // The screen is matched by its simple class name.
        Activity main = Accounts.run(5000, a -> a.getClass().getSimpleName().equals("MainActivity"));
        ((TabLayout) main.findViewById(id("lyt_tabs_main"))).getTabAt(2).select();
        shadowOf(main).clickMenuItem(id("menu_account_message"));
        assertEquals(List.of("Bob joined your sharing", "Bob quit your sharing"), listed());
    }

    // A lock's messages, opened from its Inbox card, are all gone after a pull once the cloud has none left
    @Test
    public void aLocksMessagesRemovedInTheCloudLeaveTheListOnAPull() {
        // These messages are seeded before sign-in, so the lock's card already has them when the
        // Inbox loads.
        cloud.server.devices.addMessage(LockScreens.DEVICE_ID, "Door opened with a PIN key");
        cloud.server.devices.addMessage(LockScreens.DEVICE_ID, "Low battery");
        LockScreens.signedInWithLock(cloud.server, LockScreens.WIFI_LOCK, LockScreens.extend());
        Activity main = LockScreens.main;
        ((TabLayout) main.findViewById(id("lyt_tabs_main"))).getTabAt(1).select();
        Accounts.run(10000, a -> {
            RecyclerView list = main.findViewById(id("view_message_list"));
            return list != null && HomeDeviceListTest.rows(list).toString().contains("Front door");
        });
        RecyclerView inbox = main.findViewById(id("view_message_list"));
        List<String> cards = HomeDeviceListTest.rows(inbox);
        // Card order depends on the other cards, so the lock's card is found by its text and not
        // by a fixed position.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains("Front door")) {
                inbox.findViewHolderForAdapterPosition(i).itemView.findViewById(id("card_device_event")).performClick();
                break;
            }
        }
        assertEquals(List.of("Door opened with a PIN key", "Low battery"), listed());

        // Messages are removed only in the cloud; the open screen keeps its rows until the pull
        // below reloads them.
        cloud.server.devices.messages(LockScreens.DEVICE_ID).clear();
        Activity details = Accounts.screen;
        SwipeRefreshLayout refresh = details.findViewById(id("view_records_refresh"));
        AcceptSharingTest.pullToRefresh(refresh);
        // The refresh indicator stopping marks the reload as done, and only then are the rows
        // read.
        Accounts.run(10000, a -> !refresh.isRefreshing());
        List<String> rows = HomeDeviceListTest.rows(details.findViewById(id("view_records_list")));
        assertTrue(rows.toString(), rows.stream().noneMatch(row -> row.contains("Door opened") || row.contains("Low battery")));
    }

    @Test
    public void anUnknownDevicesMessagesCloseTheScreen() {
        Accounts.signIn(cloud.server);
        // The RequestID names no device the account has, so the details screen finishes itself at
        // once.
        Activity inbox = Accounts.open(new Intent(RuntimeEnvironment.getApplication(), InboxDetailsActivity.class).putExtra("RequestID", "NOSUCHDEVICE"));
        assertTrue(inbox.isFinishing());
    }

    /** The messages the inbox screen the app opens lists (rows of a text and its time), sorted. */
    private static List<String> listed() {
        // The adapter must hold more than two items before rows are read, so the rows for both
        // seeded messages are bound.
        InboxDetailsActivity inbox = (InboxDetailsActivity) Accounts.run(5000, a -> a instanceof InboxDetailsActivity
                && ((InboxDetailsActivity) a).adapter.getItemCount() > 2);
        // Only rows with " | " are messages: each is cut to the text before it, e.g. "Low battery
        // | <time>" becomes "Low battery", and sorting removes any dependence on arrival order.
        return HomeDeviceListTest.rows(inbox.findViewById(id("view_records_list"))).stream()
                .filter(row -> row.contains(" | ")).map(row -> row.substring(0, row.indexOf(" | "))).sorted().toList();
    }

    /**
     * The Inbox tab is clicked at once after sign-in: the Devices page is hidden (its pause drops
     * its own tasks) while a start-up step waits in the main queue; the start-up goes on and the
     * home list loads.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void devicesPageHiddenWhileAStartUpStepWaitsStillLoadsTheHomeList() throws Exception {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        cloud.server.devices.add(owner.uid, 4, "WLOCK009", "Porch", "W200");
        AtomicBoolean listAsked = new AtomicBoolean();
        // The cloud's routes map is private, so reflection fetches the existing device-list
        // handler, and the wrapper below can delegate to it.
        Field routes = CloudServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        CloudServer.Handler deviceList = ((Map<String, CloudServer.Handler>) routes.get(cloud.server)).get("/v3/device-list");
        // The wrapper only records that the home list was requested, then answers exactly as
        // before.
        cloud.server.route("/v3/device-list", call -> {
            listAsked.set(true);
            return deviceList.handle(call);
        });

        MainActivity main = (MainActivity) Accounts.signIn(owner.username, Accounts.PASSWORD);
        // the main queue runs one message at a time until a start-up step waits in it
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        while (!stepQueued(main) && System.currentTimeMillis() < end) {
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                Thread.sleep(5);
            }
        }
        assertTrue("a start-up step waits", stepQueued(main));
        // At this point the step waits in the queue before the home list is requested, which is
        // the state the test needs.
        assertFalse("the home list is not asked for yet", listAsked.get());

        // the Inbox tab: the pager hides the Devices page (as it does when a page leaves)
        TabLayout tabs = main.findViewById(id("lyt_tabs_main"));
        tabs.getTabAt(1).select();
        // Capping DevicesFragment at STARTED takes it out of RESUMED, so it receives its pause, as
        // it does when the pager hides it.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof DevicesFragment) {
                main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(page, Lifecycle.State.STARTED).commitNow();
            }
        }
        Accounts.run(10000, a -> listAsked.get());
        assertTrue("the start-up asked for the home list", listAsked.get());
        // Back on the Devices tab, the home list must show the seeded lock, which proves the
        // start-up carried on.
        tabs.getTabAt(0).select();
        Accounts.run(10000, a -> {
            RecyclerView list = main.findViewById(id("view_device_list"));
            return list != null && HomeDeviceListTest.rows(list).toString().contains("Porch");
        });
        RecyclerView list = main.findViewById(id("view_device_list"));
        assertTrue(HomeDeviceListTest.rows(list).toString(), HomeDeviceListTest.rows(list).toString().contains("Porch"));
    }

    /** Whether one of the start-up's steps is queued on the main thread. */
    private static boolean stepQueued(MainActivity main) {
        // Beyond the success and error steps, every entry of main.steps is checked, and each is
        // cast to Runnable for hasPostTask.
        if (BaseTaskObject.hasPostTask(main.onSuccessStep) || BaseTaskObject.hasPostTask(main.onErrorStep)) {
            return true;
        }
        for (Object step : main.steps) {
            if (BaseTaskObject.hasPostTask((Runnable) step)) {
                return true;
            }
        }
        return false;
    }

    /** The cloud page, opened by a finger on the home toolbar's cloud icon. */
    public static Activity cloudPage(Activity main) {
        Toolbar toolbar = main.findViewById(id("toolbar_main"));
        // The navigation icon is set only once the toolbar is ready, so the loop below would find
        // no button before that.
        Accounts.run(20000, a -> toolbar.getNavigationIcon() != null);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The navigation button is the ImageButton child that shows the toolbar's navigation
            // icon, so it is matched by drawable identity.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                Accounts.tap(child);
            }
        }
        return Accounts.run(5000, a -> a instanceof BaseCloudActivity);
    }
}
