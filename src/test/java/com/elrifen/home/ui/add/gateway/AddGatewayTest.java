/*
 * Setting up a gateway's network again, as a ring camera's adding flow starts it for the gateway
 * it picked (ICameraModule.startGatewayNetworkActivity): the prepare pages, the pairing page whose
 * Next asks the cloud for a bind token, then the page that joins the gateway's hotspot; tapping
 * connect asks Android for the gateway's Wi-Fi network (the radio is Robolectric's
 * ConnectivityManager).
 */
package com.elrifen.home.ui.add.gateway;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elrifen.home.ui.add.Owned;
import com.elrifen.home.ui.add.Picker;
import com.google.gson.JsonObject;
import com.philips.home.R;

import net.jalvinex.wansviewplus.main.application.MainApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apconfig.GatewayWifiListFragment;
import apconfig.PrepareNetworkFragment;
import apconfig.PreparePairingFragment;
import standin.PairingRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddGatewayTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    static final String GATEWAY_ID = "GW0002";

    @Test
    public void networkSetupGetsBindTokenAndConnectJoinsTheGatewayHotspot() {
        JsonObject extend = new JsonObject();
        extend.addProperty("fwVersion", "V1.0.0");
        Owned.signedInWith(cloud.server, 8, GATEWAY_ID, "PGW200", extend);
        Picker.phoneReady();
        MainApplication.getApplication().getICameraModule().startGatewayNetworkActivity(GATEWAY_ID, 6);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AddGatewayActivity add = (AddGatewayActivity) Accounts.open(started);
        assertTrue(Picker.until(2000, () -> current(add) instanceof PrepareNetworkFragment));

        add.findViewById(R.id.btn_next_confirm).performClick();
        assertTrue(Picker.until(2000, () -> current(add) instanceof PreparePairingFragment));
        add.findViewById(R.id.btn_next_confirm).performClick();
        assertTrue("the flow reaches the hotspot page", Picker.until(5000, () -> current(add) instanceof GatewayWifiListFragment));
        PairingRoutes.BindToken token = cloud.server.pairing.tokens.values().iterator().next();
        assertNotNull(token);
        assertEquals(token.token, add.getBindToken());

        add.findViewById(R.id.btn_connect_manually).performClick();
        Picker.until(1000, () -> false);
        assertEquals("the app asks for the gateway's hotspot", add.getStepName(), add.apSsid);
        ConnectivityManager connectivity = (ConnectivityManager) add.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().contains(add.networkCallback));
    }

    static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.lyt_binding_main);
    }
}
