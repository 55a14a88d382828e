/*
 * Adding an airer rack: the power page, the pairing-mode page whose Next asks the cloud for a
 * bind token, then the page that joins the rack's hotspot; tapping connect asks Android for the
 * rack's Wi-Fi network (the radio is Robolectric's ConnectivityManager). Going back from the
 * hotspot page starts the flow over. A new rack (the device stand-in HotspotDevice) is paired to
 * the end: it lists the networks it sees, takes the home network, reports in to the cloud with the
 * app's bind token, and is listed at home once named; a password no secured network can have is
 * refused and the rack stays unbound.
 */
package com.elrifen.home.ui.add.airer;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elrifen.home.ui.add.Picker;
import com.philips.home.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.airer.AirerAliasFragment;
import app.binding.airer.AirerPreparePairFragment;
import app.binding.airer.AirerPreparePowerFragment;
import app.binding.airer.BindAirerNoSkipFragment;
import app.binding.airer.BindGatewayStepFragment;
import app.binding.airer.WaitPairingFragment;
import com.elrifen.home.ui.airer.AirerRackActivity;
import com.google.gson.JsonObject;
import standin.AccountRoutes;
import standin.HotspotDevice;
import standin.PairingRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddAirerTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    static final String RACK_ID = "AR0000000002";

    AddAirerActivity add;
    AccountRoutes.Account account;
    Activity main;

    @Test
    public void pairModeGetsBindTokenAndConnectJoinsTheRackHotspot() {
        AccountRoutes.Account account = Accounts.create(cloud.server);
        toHotspotPage(account);
        PairingRoutes.BindToken token = cloud.server.pairing.lastToken(account.uid);
        assertNotNull("the cloud gave the account a bind token", token);
        assertEquals(token.token, add.getBindToken());

        add.findViewById(R.id.btn_connect_manually).performClick();
        Picker.until(1000, () -> false);
        assertEquals("the app asks for the rack's hotspot", "Philips_Rack", add.apSsid);
        ConnectivityManager connectivity = (ConnectivityManager) add.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().contains(add.networkCallback));
    }

    @Test
    public void backFromHotspotPageStartsOver() {
        toHotspotPage(Accounts.create(cloud.server));
        add.onBackPressed();
        assertTrue("back starts over at the power page", Picker.until(3000, () -> current(add) instanceof AirerPreparePowerFragment));
        assertEquals(1, add.step);
        assertEquals(null, add.getBindToken());
    }

    @Test
    public void newRackIsBoundAndListedAtHome() throws Exception {
        try (HotspotDevice rack = rackInPairingMode()) {
            toPasswordPage();
            Picker.enterPassword((BindAirerNoSkipFragment) current(add), "Home", "home-pass-1");

            assertTrue("the rack is paired", Picker.until(60000, () -> current(add) instanceof AirerAliasFragment)
                    && !add.isFinishing());
            assertEquals(account.uid, cloud.server.devices.find(RACK_ID).owner);
            assertEquals("Home", rack.joined);
            ((TextView) add.findViewById(R.id.input_binding_dev_alias)).setText("Balcony rack");
            add.findViewById(R.id.btn_binding_dev_finish).performClick();
            assertTrue(Accounts.run(20000, a -> a instanceof AirerRackActivity) instanceof AirerRackActivity);
            assertTrue(Picker.listedAtHome(main, "Balcony rack"));
            Accounts.screen.onBackPressed();
            assertTrue(Accounts.run(5000, a -> a == main) == main);
            assertTrue("the rack reads online at home", Picker.listedAtHome(main, "Balcony rack | " + main.getString(R.string.device_status_online)));
        }
    }

    @Test
    public void passwordOfAWrongLengthIsRefused() throws Exception {
        try (HotspotDevice rack = rackInPairingMode()) {
            toPasswordPage();
            Picker.enterPassword((BindAirerNoSkipFragment) current(add), "Home", "short");

            assertTrue("pairing fails", Picker.until(30000, () -> current(add) instanceof WaitPairingFragment
                    && ((WaitPairingFragment) current(add)).failedLayout.getVisibility() == View.VISIBLE));
            assertEquals(add.getString(R.string.binding_device_error_request, add.getString(R.string.device_type_airer_rack)),
                    ((TextView) add.findViewById(R.id.txt_binding_failed)).getText().toString());
            assertNull(rack.joined);
            assertNull(cloud.server.devices.find(RACK_ID));
        }
    }

    /** A new rack in pairing mode that sees the home network. */
    HotspotDevice rackInPairingMode() throws Exception {
        JsonObject extend = new JsonObject();
        extend.addProperty("ability", "illumination,drying");
        cloud.server.pairing.manufacture(9, RACK_ID, "C4:7F:0E:00:00:09", "PAR100", extend);
        HotspotDevice rack = HotspotDevice.start(cloud.server, 9, RACK_ID, "PAR100");
        rack.sees("Home", false, -40, 6);
        return rack;
    }

    /** From home to the password page for the home network the rack lists. */
    void toPasswordPage() {
        account = Accounts.create(cloud.server);
        toHotspotPage(account);
        add.findViewById(R.id.btn_connect_manually).performClick();
        Picker.joinHotspot("Philips_Rack", add.networkCallback);
        Picker.pickNetwork(add, "Home");
        assertTrue(Picker.until(5000, () -> current(add) instanceof BindAirerNoSkipFragment));
    }

    void toHotspotPage(AccountRoutes.Account account) {
        main = Accounts.signIn(account.username, Accounts.PASSWORD);
        add = (AddAirerActivity) Picker.open(main, R.string.add_device_airer);
        assertTrue(Picker.until(2000, () -> current(add) instanceof AirerPreparePowerFragment));
        add.findViewById(R.id.btn_next_confirm).performClick();
        assertTrue(Picker.until(2000, () -> current(add) instanceof AirerPreparePairFragment));
        // Next asks the cloud for a bind token, then the location permissions; the app is let run
        // as on a phone (Accounts.run answers what it asks) until it shows the hotspot page
        add.findViewById(R.id.btn_next_confirm).performClick();
        Accounts.run(20000, a -> current(add) instanceof BindGatewayStepFragment);
        assertTrue("the flow reaches the hotspot page (step " + add.step + ", bind token " + add.getBindToken() + ")",
                current(add) instanceof BindGatewayStepFragment);
    }

    static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.lyt_binding_main);
    }
}
