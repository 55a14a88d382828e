/*
 * Signs accounts in against the cloud server and checks the home page's device list. After
 * sign-in, the rows match the account's device records, and the Wi-Fi lock's row shows the state
 * its periodic check reads. After signing out and into a second account, only that account's
 * devices are listed. Rows are read by scrolling the RecyclerView to each adapter position, laying
 * it out at 1080x1920, and joining the visible non-empty texts of the row's views with " | ".
 */
package app.device.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.ui.obvaria.LockScreens;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import com.elrifen.home.ui.auth.SignInActivity;
import com.elrifen.home.ui.auth.WelcomeSignInActivity;

import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Accounts.id;

/** After sign-in the home page lists the account's devices from the cloud, a Wi-Fi lock with the state it reports. */
@RunWith(RobolectricTestRunner.class)
public class HomeDeviceListTest {
    @Rule(order = 0)
    public CloudRule cloud = new CloudRule();
    /** Inside the cloud rule: what a test leaves running ends while the cloud still answers. */
    @Rule(order = 1)
    public FreshProcess fresh = new FreshProcess();

    @Test
    public void signedInHomeListsTheAccountsDevices() {
        AccountRoutes.Account account = Accounts.create(cloud.server);
        // Three device records for one account. Only LOCK0004 also gets a lock record below, and
        // that gives its row the Wi-Fi state the assertions look for.
        cloud.server.devices.add(account.uid, 2, "LOCK0001", "Front door", "S100");
        cloud.server.devices.add(account.uid, 1, "CAM00001", "Garden camera", "K3");
        cloud.server.devices.add(account.uid, 4, "LOCK0004", "Back door", "DDL603");
        // Starts from LockScreens' extend object and sets its name, so the lock record and the
        // device row both say "Back door".
        JsonObject backDoor = LockScreens.extend();
        backDoor.addProperty("name", "Back door");
        cloud.server.locks.addLock("did0004", "LOCK0004", "AA:BB:CC:DD:EE:04", 4, "DDL603", backDoor);
        Activity main = Accounts.signIn(account.username, Accounts.PASSWORD);
        RecyclerView list = main.findViewById(Accounts.id("view_device_list"));
        // the Wi-Fi lock's row shows the state the list's periodic state check reads
        Accounts.run(30000, a -> rows(list).toString().contains("Wi-Fi: Online"));

        // The rows are read again after the wait, so the assertions see the settled list. Exactly
        // three rows means no device is listed twice.
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.startsWith("Garden camera")));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("Front door")));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.startsWith("Back door") && r.contains("Wi-Fi: Online")));
        assertEquals(rows.toString(), 3, rows.size());
    }

    @Test
    public void signingOutAndIntoAnotherAccountListsThatAccountsDevices() {
        // Each account owns a single lock, so the final list tells apart whose devices are shown.
        AccountRoutes.Account first = Accounts.create(cloud.server);
        AccountRoutes.Account second = Accounts.create(cloud.server);
        cloud.server.devices.add(first.uid, 2, "LOCK0002", "Porch", "S100");
        cloud.server.devices.add(second.uid, 2, "LOCK0003", "Shed", "S100");
        Activity main = Accounts.signIn(first.username, Accounts.PASSWORD);
        RecyclerView list = main.findViewById(id("view_device_list"));
        Accounts.run(5000, a -> rows(list).toString().contains("Porch"));

        // Me -> Sign out -> confirm; the welcome screen's more -> Switch account
        ((TabLayout) main.findViewById(id("lyt_tabs_main"))).getTabAt(2).select();
        // The sign-out row exists only once the Me tab's content has been built.
        Accounts.run(3000, a -> main.findViewById(id("view_me_sign_out")) != null);
        main.findViewById(id("view_me_sign_out")).performClick();
        // Sign-out waits for confirmation through a snackbar action, which is tapped next.
        Accounts.run(1000, a -> a.findViewById(id("snackbar_action")) != null);
        main.findViewById(id("snackbar_action")).performClick();
        Activity welcome = Accounts.run(10000, a -> a instanceof WelcomeSignInActivity);
        welcome.findViewById(id("txt_sign_in_more")).performClick();
        // The more menu opens as a dialog whose list holds the Switch account entry at position 0.
        Accounts.run(1000, a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id("view_bottom_menu_list")) != null);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(id("view_bottom_menu_list"))).getChildAt(0).performClick();
        Activity signIn = Accounts.run(5000, a -> a instanceof SignInActivity);
        ((TextView) signIn.findViewById(id("input_account"))).setText(second.username);
        ((TextView) signIn.findViewById(id("input_sign_in_password"))).setText(Accounts.PASSWORD);
        // Ticks the terms box, then signs in with the second account's credentials.
        signIn.findViewById(id("checkbox_terms")).performClick();
        signIn.findViewById(id("btn_sign_in")).performClick();

        // Waits for a MainActivity other than the first account's, since the second account gets a
        // fresh home screen.
        Activity home = Accounts.run(20000, a -> a != main && a.getClass().getSimpleName().equals("MainActivity"));
        RecyclerView homeList = home.findViewById(id("view_device_list"));
        Accounts.run(10000, a -> rows(homeList).toString().contains("Shed"));
        List<String> rows = rows(homeList);
        // Exactly one row, and it is Shed: the first account's Porch must be gone.
        assertTrue(rows.toString(), rows.size() == 1 && rows.get(0).contains("Shed"));
    }

    /** The texts of each row of the list, one string a row, scrolling to each. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Counts by adapter items rather than child views, because RecyclerView only binds the
        // rows on screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling takes effect in the following measure and layout pass. Without that pass,
            // position i may not be bound and findViewHolderForAdapterPosition could return null.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            List<String> texts = new ArrayList<>();
            collect(holder.itemView, texts);
            // For example, a row showing "Back door" and "Wi-Fi: Online" becomes "Back door |
            // Wi-Fi: Online".
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    /**
     * Gives the same visible texts for any view, such as a screen or a dialog, one entry per text
     * view.
     */
    public static List<String> rowsOf(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    static void collect(View view, List<String> out) {
        // A view that is not VISIBLE cuts off its whole subtree, even children that are themselves
        // marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank labels add no empty parts to a joined row.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Recursion is depth-first with children in index order, which gives the texts in layout
        // order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
