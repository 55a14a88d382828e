/*
 * Drives the device-sharing screens under Robolectric against the cloud held by CloudRule. Each
 * test seeds accounts, devices and shares in cloud.server, opens InvitedSharingMembersActivity for
 * one device, taps through the screens, and then checks both the cloud's records and the views.
 * Every step is followed by Accounts.run, which waits until some activity matches a predicate,
 * because the network work behind each tap finishes later. The member row's menu sheet is reached
 * through shared helpers: its first item edits the schedule and its last deletes the member. The
 * schedule tests seed a lock share with lockShareOfBob first, then open the editor with
 * editScheduleOfBob, so the editor starts from the seeded fields.
 */
package com.elrifen.home.ui.share;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.ui.obvaria.LockScreens;
import com.elrifen.home.widget.GrandeLabelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import net.jalvinex.wansviewplus.main.device.CameraScreens;

import standin.AccountRoutes;
import standin.DeviceRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Accounts.id;

/**
 * The owner shares a device: invites an account by email with a member name (it joins the member
 * list), then ends the sharing; a lock's member gets a weekly schedule, which the cloud keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDeviceTest {
    /**
     * Order 0 makes the cloud rule the outermost, so the cloud is up before each test body and
     * every other rule runs; tests seed and inspect its state through cloud.server.
     */
    @Rule(order = 0)
    public CloudRule cloud = new CloudRule();
    /** Inside the cloud rule: what a test leaves running ends while the cloud still answers. */
    @Rule(order = 1)
    public FreshProcess fresh = new FreshProcess();

    @Test
    public void ownerInvitesByEmailThenEndsTheSharing() {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        AccountRoutes.Account guest = Accounts.create(cloud.server);
        // The device is registered under the owner, and the test later watches this same object's
        // shares map for the guest's uid.
        DeviceRoutes.Device device = cloud.server.devices.add(owner.uid, 4, "WLOCK003", "Front door", "W200");
        Accounts.signIn(owner.username, Accounts.PASSWORD);

        // as the lock's settings open it
        InvitedSharingMembersActivity.start(ActivityTrackingApplication.instance, DeviceType.WIFI_LOCK, "WLOCK003");
        // Waiting until the adapter's shares is non-null means the member list has loaded, so the
        // add menu is clicked on a filled screen.
        InvitedSharingMembersActivity members = (InvitedSharingMembersActivity) Accounts.run(5000,
                a -> a instanceof InvitedSharingMembersActivity && ((InvitedSharingMembersActivity) a).membersAdapter.shares != null);
        shadowOf(members).clickMenuItem(id("menu_item_add"));
        Activity invite = Accounts.run(5000, a -> a.findViewById(id("layout_invite_member_email")) != null);
        invite.findViewById(id("layout_invite_member_email")).performClick();
        // The mailbox field only appears after the email option is tapped, so the test waits for
        // it before typing.
        Accounts.run(3000, a -> a.findViewById(id("input_invite_member_mailbox")) != null);
        ((TextView) invite.findViewById(id("input_invite_member_mailbox"))).setText(guest.username);
        invite.findViewById(id("btn_invite_account_confirm")).performClick();
        // The alias field shows only once the email step is confirmed, so the test waits for it
        // first.
        Accounts.run(5000, a -> a.findViewById(id("input_invite_member_alias")) != null);
        ((TextView) invite.findViewById(id("input_invite_member_alias"))).setText("Bob");
        invite.findViewById(id("btn_invite_member_confirm")).performClick();
        // The invitation is written to the cloud asynchronously, so the test waits on the cloud's
        // own share map rather than on a view.
        Accounts.run(5000, a -> device.shares.containsKey(guest.uid));

        DeviceRoutes.Share share = device.shares.get(guest.uid);
        assertNotNull("the cloud holds the invitation", share);
        assertEquals("Bob", share.member);
        // A fresh invitation stays in WAITING until the guest answers it.
        assertEquals(DeviceRoutes.WAITING, share.state);
        // A confirmation dialog follows the invite, and it is closed before the member list is
        // checked.
        Accounts.run(3000, a -> Accounts.tapInDialog("btn_alert_dialog_confirm"));
        RecyclerView list = members.findViewById(id("view_sharing_members_list"));
        // The a == members condition means the invite screens have closed and the members screen
        // is current again; the row text is then read from it.
        Accounts.run(5000, a -> a == members && list.findViewById(id("txt_device_sharing_member_name")) != null);
        assertEquals("Bob", ((TextView) list.findViewById(id("txt_device_sharing_member_name"))).getText().toString());

        // the owner ends the sharing: row menu -> Delete (the sheet's last item) -> confirm
        deleteTheMember(members);
        // The deletion is sent asynchronously, so the test waits until the cloud's share map is
        // empty before asserting.
        Accounts.run(5000, a -> device.shares.isEmpty());
        assertTrue("the cloud ended the sharing", device.shares.isEmpty());
    }

    @Test
    public void endingADoorRingSharingWithdrawsItFromTheMember() {
        AccountRoutes.Account guest = Accounts.create(cloud.server);
        CameraScreens.signInWithCamera(cloud.server, "RING001", 6, "Porch", true, "{}");
        // The share is marked RECEIVED, so the guest counts as having accepted, and the screen
        // lists the guest as a member.
        cloud.server.devices.share("RING001", guest.username, "email", "Bob").state = DeviceRoutes.RECEIVED;
        cloud.server.cameras.camera("RING001").guests.add(guest.uid);

        // as the door ring's settings open it: the member's row menu -> Delete (the sheet's last item) -> confirm
        InvitedSharingMembersActivity.start(ActivityTrackingApplication.instance, DeviceType.DOOR_RING, "RING001");
        InvitedSharingMembersActivity members = (InvitedSharingMembersActivity) Accounts.run(5000,
                a -> a instanceof InvitedSharingMembersActivity && a.findViewById(id("img_device_sharing_member_menu")) != null);
        deleteTheMember(members);
        Accounts.run(5000, a -> !cloud.server.cameras.camera("RING001").guests.contains(guest.uid));
        assertFalse("the door ring's EMC server withdrew it from the member",
                cloud.server.cameras.camera("RING001").guests.contains(guest.uid));
    }

    @Test
    public void ownerGivesAMemberAWeeklySchedule() {
        JsonObject lockShare = lockShareOfBob();

        // the member's row menu -> Edit (the sheet's first item) -> weekly, Sunday, 09:00-15:00 as offered -> confirm
        InvitedSharingMembersActivity.start(ActivityTrackingApplication.instance, DeviceType.BLE_LOCK, LockScreens.DEVICE_ID);
        InvitedSharingMembersActivity members = (InvitedSharingMembersActivity) Accounts.run(5000,
                a -> a instanceof InvitedSharingMembersActivity && a.findViewById(id("img_device_sharing_member_menu")) != null);
        memberMenu(members).getChildAt(0).performClick();
        Activity edit = Accounts.run(5000, a -> a instanceof EditScheduleActivity && a.findViewById(id("lyt_shared_key_schedule_weekdays")) != null);
        // Tapping the weekly header switches the editor to the weekly schedule before a weekday is
        // picked.
        edit.findViewById(id("lyt_shared_key_schedule_weekly_header")).performClick();
        RecyclerView days = edit.findViewById(id("lyt_shared_key_schedule_weekdays"));
        // The weekday rows are bound after layout, so the test waits for at least one child before
        // tapping it.
        Accounts.run(1000, a -> days.getChildCount() > 0);
        // The first weekday row is Sunday, so tapping it yields the week array with a 1 only at
        // index 0, as asserted below.
        days.getChildAt(0).findViewById(id("lyt_weekday")).performClick();
        edit.findViewById(id("btn_member_schedule_confirm")).performClick();
        Accounts.run(5000, a -> a == members);
        // lockShare is the same object the cloud's lock map holds, so this reads what the save
        // wrote into it.
        assertEquals("[1,0,0,0,0,0,0]", lockShare.get("week").toString());

        // read back from the cloud
        members.loadShares();
        Accounts.run(5000, a -> members.membersAdapter.shares != null && members.findViewById(id("txt_device_sharing_member_schedule")) != null);
        assertEquals("Sun, 09:00 - 15:00", ((TextView) members.findViewById(id("txt_device_sharing_member_schedule"))).getText().toString());
    }

    @Test
    public void weeklyEndPickerKeepsAnEndInTheStartHour() {
        JsonObject lockShare = lockShareOfBob();
        lockShare.addProperty("type", 2);
        JsonArray week = new JsonArray();
        // This is the same Sunday-only week array the previous test produces.
        for (int day : new int[]{1, 0, 0, 0, 0, 0, 0}) {
            week.add(day);
        }
        lockShare.add("week", week);
        // Start and end fall in the same hour, 15 minutes apart; confirming the end picker
        // unchanged must not move the end away from 08:45.
        lockShare.addProperty("start", "08:30");
        lockShare.addProperty("end", "08:45");

        // the member's weekly 08:30-08:45: open the end picker, confirm unchanged -> the end still reads 08:45
        Activity edit = editScheduleOfBob();
        edit.findViewById(id("lyt_shared_key_schedule_weekly_end")).performClick();
        Accounts.run(1000, a -> Accounts.tapInDialog("txt_pickerview_confirm"));
        assertEquals("08:45", ((GrandeLabelView) edit.findViewById(id("lyt_shared_key_schedule_weekly_end"))).getDescription().getText().toString());
    }

    @Test
    public void periodStartPickerKeepsTheStartWhenThePhoneIsInAnotherZone() {
        // The default zone is saved here and restored in the finally block, so later tests in the
        // same JVM keep their zone.
        TimeZone phone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Bogota"));
        try {
            lockShareOfBob();

            // the lock keeps UTC, the phone UTC-5: period -> open the start picker, confirm unchanged -> the start stays
            Activity edit = editScheduleOfBob();
            edit.findViewById(id("lyt_shared_key_schedule_period_header")).performClick();
            GrandeLabelView start = edit.findViewById(id("lyt_shared_key_schedule_period_start"));
            // The start text is captured before the picker opens, so the check needs no knowledge
            // of how the zone shift formats it.
            String before = start.getDescription().getText().toString();
            start.performClick();
            Accounts.run(1000, a -> Accounts.tapInDialog("txt_pickerview_confirm"));
            assertEquals(before, start.getDescription().getText().toString());
        } finally {
            TimeZone.setDefault(phone);
        }
    }

    /** Taps the member row's menu and gives the sheet it opens: Edit first, Delete last. */
    private static RecyclerView memberMenu(Activity members) {
        Accounts.tap(members.findViewById(id("img_device_sharing_member_menu")));
        // The sheet opens as a dialog, so the latest dialog is polled until it holds the bottom
        // menu list.
        Accounts.run(1000, a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id("view_bottom_menu_list")) != null);
        return ShadowDialog.getLatestDialog().findViewById(id("view_bottom_menu_list"));
    }

    /** The member row's menu -> Delete -> the snackbar's confirm. */
    private static void deleteTheMember(Activity members) {
        RecyclerView sheet = memberMenu(members);
        // Delete is the sheet's last child, so its index is childCount - 1.
        sheet.getChildAt(sheet.getChildCount() - 1).performClick();
        Accounts.run(1000, a -> a.findViewById(id("snackbar_action")) != null);
        // The snackbar belongs to the members activity, so its action is looked up there and not
        // in the sheet dialog.
        members.findViewById(id("snackbar_action")).performClick();
    }

    /** The owner of a BLE lock (zone UTC) shares it with Bob; returns Bob's share as the lock's cloud keeps it. */
    private JsonObject lockShareOfBob() {
        // Signs in as the owner of a BLE lock whose settings LockScreens.extend() supplies.
        LockScreens.signedInWithLock(cloud.server, LockScreens.BLE_LOCK, LockScreens.extend());
        AccountRoutes.Account guest = Accounts.create(cloud.server);
        cloud.server.devices.share(LockScreens.DEVICE_ID, guest.username, "email", "Bob").state = DeviceRoutes.RECEIVED;
        // Only userid and enable are seeded; callers add schedule fields to the returned object
        // before opening the editor.
        JsonObject lockShare = new JsonObject();
        lockShare.addProperty("userid", guest.uid);
        lockShare.addProperty("enable", 1);
        // Map.of is immutable, so it is copied into a ConcurrentHashMap that the cloud can change.
        cloud.server.locks.shares.put(LockScreens.DEVICE_ID, new ConcurrentHashMap<>(Map.of(guest.uid, lockShare)));
        return lockShare;
    }

    /** The member's row menu -> Edit (the sheet's first item); returns the schedule screen. */
    private static Activity editScheduleOfBob() {
        // Call this only after lockShareOfBob; the editor loads the member's share from the cloud
        // as seeded, including any fields added afterwards.
        InvitedSharingMembersActivity.start(ActivityTrackingApplication.instance, DeviceType.BLE_LOCK, LockScreens.DEVICE_ID);
        InvitedSharingMembersActivity members = (InvitedSharingMembersActivity) Accounts.run(5000,
                a -> a instanceof InvitedSharingMembersActivity && a.findViewById(id("img_device_sharing_member_menu")) != null);
        memberMenu(members).getChildAt(0).performClick();
        return Accounts.run(5000, a -> a instanceof EditScheduleActivity && a.findViewById(id("lyt_shared_key_schedule_weekdays")) != null);
    }
}
