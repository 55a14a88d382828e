/*
 * Adding an airer rack: the power page, the pairing-mode page whose Next asks the cloud for a
 * bind token, then the page that joins the rack's hotspot; tapping connect asks Android for the
 * rack's Wi-Fi network (the radio is Robolectric's ConnectivityManager). Going back from the
 * hotspot page starts the flow over.
 */
package com.elrifen.home.ui.add.airer;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elrifen.home.ui.add.Picker;
import com.philips.home.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.airer.AirerPreparePairFragment;
import app.binding.airer.AirerPreparePowerFragment;
import app.binding.airer.BindGatewayStepFragment;
import standin.AccountRoutes;
import standin.PairingRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddAirerTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    AddAirerActivity add;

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

    void toHotspotPage(AccountRoutes.Account account) {
        Activity main = Accounts.signIn(account.username, Accounts.PASSWORD);
        add = (AddAirerActivity) Picker.open(main, R.string.add_device_airer);
        assertTrue(Picker.until(2000, () -> current(add) instanceof AirerPreparePowerFragment));
        add.findViewById(R.id.btn_next_confirm).performClick();
        assertTrue(Picker.until(2000, () -> current(add) instanceof AirerPreparePairFragment));
        add.findViewById(R.id.btn_next_confirm).performClick();
        assertTrue("the flow reaches the hotspot page", Picker.until(5000, () -> current(add) instanceof BindGatewayStepFragment));
    }

    static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.lyt_binding_main);
    }
}
