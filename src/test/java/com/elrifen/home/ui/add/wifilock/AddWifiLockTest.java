/*
 * Adding a Wi-Fi lock: the start page asks the cloud for a bind token (kept for the lock), the
 * flow goes to the page that joins the lock's hotspot, and tapping connect asks Android for the
 * lock's Wi-Fi network (the radio is Robolectric's ConnectivityManager). When Android finds no
 * such network the countdown stops and the network error dialog names the problem. A new lock (the
 * device stand-in HotspotDevice, with its factory admin code) is paired to the end: the admin code
 * is changed, the lock lists the networks it sees, takes the home network, reports in to the cloud
 * with the app's bind token, and is listed at home once named.
 */
package com.elrifen.home.ui.add.wifilock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elrifen.home.ui.add.Picker;
import com.philips.home.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.binding.wifilock.BindingSuccessFragment;
import app.binding.wifilock.GatewayBindingFragment;
import app.binding.wifilock.MasterCodeDialog;
import app.binding.wifilock.NoCancelStepFragment;
import app.binding.wifilock.WifiLockCheckAdminFragment;
import app.binding.wifilock.WifiLockStartFragment;
import com.elrifen.home.ui.obvaria.ObvaRiaMainActivity;
import com.google.gson.JsonObject;
import standin.AccountRoutes;
import standin.HotspotDevice;
import standin.PairingRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test builds its own account through toConnectPage, which is the only place that sets the
 * add, account and main fields the tests and connectivity() read. Those fields stay null until it
 * runs.
 */
@RunWith(RobolectricTestRunner.class)
public class AddWifiLockTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    static final String LOCK_ID = "WL0000000001";

    AddWifiLockActivity add;
    AccountRoutes.Account account;
    Activity main;

    @Test
    public void startGetsBindTokenAndConnectJoinsTheLockHotspot() {
        // toConnectPage has just created a fresh account, so the last token issued for account.uid
        // can only be the one the start page asked for.
        GatewayBindingFragment connect = toConnectPage();
        PairingRoutes.BindToken token = cloud.server.pairing.lastToken(account.uid);
        assertNotNull("the cloud gave the account a bind token", token);
        assertEquals(token.token, add.getBindToken());

        add.findViewById(R.id.btn_connect_manually).performClick();
        // The condition never holds, so this spends the full 1000 ms and serves as a plain pause
        // after the click.
        Picker.until(1000, () -> false);
        // The bind tests pass this same hotspot name to Picker.joinHotspot.
        assertEquals("the app asks for the lock's hotspot", "Philips_WiFiLock", add.apSsid);
        assertTrue(shadowOf(connectivity()).getNetworkCallbacks().contains(add.networkCallback));
        // While Android searches, connect is disabled and the countdown shows text. The error test
        // checks that both are reset after a failure.
        assertFalse("connect waits", add.findViewById(R.id.btn_connect_manually).isEnabled());
        assertTrue(((TextView) add.findViewById(R.id.txt_wait_connecting_countdown)).getText().length() > 0);
    }

    @Test
    public void noSuchNetworkStopsAndShowsTheNetworkError() {
        toConnectPage();
        add.findViewById(R.id.btn_connect_manually).performClick();
        Picker.until(1000, () -> false);

        // The test calls the app's own callback the way Android does when no matching network is
        // found.
        add.networkCallback.onUnavailable();
        assertTrue(Picker.until(2000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.txt_alert_dialog_content));
        assertTrue("connect can be tapped again", add.findViewById(R.id.btn_connect_manually).isEnabled());
        assertEquals("", ((TextView) add.findViewById(R.id.txt_wait_connecting_countdown)).getText().toString());
        // After the failure the callback is no longer registered, so tapping connect again starts
        // a new request.
        assertFalse(shadowOf(connectivity()).getNetworkCallbacks().contains(add.networkCallback));
    }

    @Test
    public void newLockIsBoundAndListedAtHome() throws Exception {
        cloud.server.pairing.manufacture(4, LOCK_ID, "C4:7F:0E:00:00:04", "WL100", new JsonObject());
        try (HotspotDevice lock = HotspotDevice.start(cloud.server, 4, LOCK_ID, "WL100")) {
            // The lock will report a network named Home, which Picker.pickNetwork chooses after
            // the admin code step.
            lock.sees("Home", false, -40, 6);
            toConnectPage();
            add.findViewById(R.id.btn_connect_manually).performClick();
            Picker.joinHotspot("Philips_WiFiLock", add.networkCallback);

            // The page alone is not enough. The test also waits for its master-code dialog to
            // show, because the code is typed into that dialog.
            assertTrue("the factory admin code must be changed", Picker.until(20000, () -> current(add) instanceof WifiLockCheckAdminFragment
                    && ((WifiLockCheckAdminFragment) current(add)).dialog.isShowing()));
            // The code set here is checked on the device side by lock.adminCode below.
            MasterCodeDialog dialog = ((WifiLockCheckAdminFragment) current(add)).dialog;
            dialog.codeInput.setText("24681357");
            dialog.setButton.performClick();
            Picker.pickNetwork(add, "Home");
            assertTrue(Picker.until(5000, () -> current(add) instanceof NoCancelStepFragment));
            Picker.enterPassword((NoCancelStepFragment) current(add), "Home", "home-pass-1");

            // The !isFinishing check keeps the success page's alias field and finish button
            // reachable for the naming step.
            assertTrue("the lock is paired", Picker.until(60000, () -> current(add) instanceof BindingSuccessFragment)
                    && !add.isFinishing());
            // Three sides are checked: the cloud gives the lock to the account, the lock joined
            // Home, and the lock holds the new admin code.
            assertEquals(account.uid, cloud.server.devices.find(LOCK_ID).owner);
            assertEquals("Home", lock.joined);
            assertEquals("24681357", lock.adminCode);
            ((TextView) add.findViewById(R.id.input_binding_dev_alias)).setText("Back door");
            add.findViewById(R.id.btn_binding_dev_finish).performClick();
            // Finishing the naming step returns to the main activity, where the lock is expected
            // under the name just typed.
            assertTrue(Accounts.run(20000, a -> a instanceof ObvaRiaMainActivity) instanceof ObvaRiaMainActivity);
            assertTrue(Picker.listedAtHome(main, "Back door"));
        }
    }

    // The lock restarts while the app asks for a new admin code; the user types the factory code, sets a new one, and pairing goes on
    @Test
    public void factoryCodeTypedByHandIsChangedAndPairingGoesOn() throws Exception {
        cloud.server.pairing.manufacture(4, LOCK_ID, "C4:7F:0E:00:00:04", "WL100", new JsonObject());
        try (HotspotDevice first = HotspotDevice.start(cloud.server, 4, LOCK_ID, "WL100")) {
            toConnectPage();
            add.findViewById(R.id.btn_connect_manually).performClick();
            Picker.joinHotspot("Philips_WiFiLock", add.networkCallback);
            assertTrue(Picker.until(20000, () -> current(add) instanceof WifiLockCheckAdminFragment
                    && ((WifiLockCheckAdminFragment) current(add)).dialog.isShowing()));
            // The page is kept because the rest of the test works on this same fragment instance
            // after the lock restarts.
            WifiLockCheckAdminFragment page = (WifiLockCheckAdminFragment) current(add);
            first.close();
            assertTrue("the app loses the lock", Picker.until(10000, () -> !page.dialog.isShowing()));
            try (HotspotDevice lock = HotspotDevice.start(cloud.server, 4, LOCK_ID, "WL100")) {
                lock.sees("Home", false, -40, 6);
                // This confirms the notice that shows once the lock is lost.
                assertTrue(Accounts.tapInDialog("btn_notify_dialog_confirm"));
                // The test's own comment calls 12345678 the factory code. Checking it makes the
                // page open the master-code dialog again, so a new code must be set.
                page.adminCodeInput.setText("12345678");
                page.checkButton.performClick();
                assertTrue("the factory code must be changed", Picker.until(10000, page.dialog::isShowing));
                page.dialog.codeInput.setText("13572468");
                page.dialog.setButton.performClick();
                assertTrue("the lock takes the new code", Picker.until(10000, () -> "13572468".equals(lock.adminCode)));
                // The test ends once Home is picked. It does not wait for the bind to finish.
                Picker.pickNetwork(add, "Home");
            }
        }
    }

    /**
     * Signs in a new account, opens the Wi-Fi lock flow from the add-device entry, passes the
     * start page (which asks for the bind token), and returns the hotspot page.
     */
    GatewayBindingFragment toConnectPage() {
        account = Accounts.create(cloud.server);
        main = Accounts.signIn(account.username, Accounts.PASSWORD);
        add = (AddWifiLockActivity) Picker.open(main, R.string.add_device_wifiLock);
        assertTrue(Picker.until(2000, () -> current(add) instanceof WifiLockStartFragment));
        add.findViewById(R.id.btn_next_confirm).performClick();
        assertTrue("the flow reaches the hotspot page", Picker.until(5000, () -> current(add) instanceof GatewayBindingFragment));
        return (GatewayBindingFragment) current(add);
    }

    ConnectivityManager connectivity() {
        return (ConnectivityManager) add.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Returns whatever fragment sits in the binding container, or null when there is none, so the
     * instanceof polls simply wait.
     */
    static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.lyt_binding_main);
    }
}
