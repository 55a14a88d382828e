/*
 * Setting up a gateway's network again, as a ring camera's adding flow starts it for the gateway
 * it picked (ICameraModule.startGatewayNetworkActivity): the prepare pages, the pairing page whose
 * Next asks the cloud for a bind token, then the page that joins the gateway's hotspot; tapping
 * connect asks Android for the gateway's Wi-Fi network (the radio is Robolectric's
 * ConnectivityManager). A new gateway, bound as the ring camera's adding flow starts it
 * (ICameraModule.startBindGateway, from the home page), is paired to the end: its serial number is
 * typed in, the gateway (the device stand-in HotspotDevice) lists the networks it sees, takes the
 * home network, reports in to the cloud with the app's bind token, and is listed at home.
 */
package com.elrifen.home.ui.add.gateway;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.ui.add.Owned;
import com.elrifen.home.ui.add.Picker;
import com.google.gson.JsonObject;
import com.philips.home.R;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apconfig.BindSuccessFragment;
import app.device.list.CameraListAdapter;
import apconfig.GatewayStepperPage;
import apconfig.GatewayWifiListFragment;
import apconfig.ManualSnInputFragment;
import apconfig.PrepareNetworkFragment;
import apconfig.PreparePairingFragment;
import apconfig.PreparePowerOnFragment;
import apconfig.QrScanFragment;
import standin.AccountRoutes;
import standin.HotspotDevice;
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

    @Test
    public void newGatewayIsBoundAndListedAtHome() throws Exception {
        String gatewayId = "GW00000000000003";
        JsonObject extend = new JsonObject();
        extend.addProperty("fwVersion", "V1.0.0");
        cloud.server.pairing.manufacture(8, gatewayId, "C4:7F:0E:00:00:08", "PGW200", extend);
        try (HotspotDevice gateway = HotspotDevice.start(cloud.server, 8, gatewayId, "PGW200")) {
            gateway.about.addProperty("sw", "V1.0.0");
            gateway.about.addProperty("support", "2,6");
            gateway.sees("Home", false, -40, 6);
            AccountRoutes.Account account = Accounts.create(cloud.server);
            Activity main = Accounts.signIn(account.username, Accounts.PASSWORD);
            Picker.phoneReady();
            // the phone is on silent: the code scanner plays no beep
            ((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
            MainApplication.getApplication().getICameraModule().startBindGateway(main, 6, true);
            AddGatewayActivity add = (AddGatewayActivity) Accounts.run(5000, a -> a instanceof AddGatewayActivity);
            assertTrue(Picker.until(3000, () -> current(add) instanceof QrScanFragment));
            add.findViewById(R.id.btn_binding_manual_input).performClick();
            assertTrue(Picker.until(3000, () -> current(add) instanceof ManualSnInputFragment));
            ((TextView) add.findViewById(R.id.input_sn)).setText(gatewayId);
            add.findViewById(R.id.btn_next_confirm).performClick();
            assertTrue(Picker.until(3000, () -> current(add) instanceof PreparePowerOnFragment));
            add.findViewById(R.id.btn_next_confirm).performClick();
            assertTrue("the flow reaches the hotspot page", Picker.until(5000, () -> current(add) instanceof GatewayWifiListFragment));
            add.findViewById(R.id.btn_connect_manually).performClick();
            Picker.joinHotspot(add.getStepName(), add.networkCallback);
            Picker.pickNetwork(add, "Home");
            assertTrue(Picker.until(5000, () -> current(add) instanceof GatewayStepperPage));
            Picker.enterPassword((GatewayStepperPage) current(add), "Home", "home-pass-1");

            assertTrue("the gateway is paired", Picker.until(90000, () -> current(add) instanceof BindSuccessFragment));
            assertEquals("Home", gateway.joined);
            assertEquals(account.uid, cloud.server.devices.find(gatewayId).owner);
            add.findViewById(R.id.btn_binding_dev_finish).performClick();
            assertTrue(Accounts.run(5000, a -> a == main) == main);
            // a gateway's home row is the camera list's gateway row
            RecyclerView list = main.findViewById(R.id.view_device_list);
            assertTrue("the home page lists the gateway", Picker.until(10000, () -> ((CameraListAdapter) list.getAdapter()).items.stream()
                    .anyMatch(item -> gatewayId.equals(((Camera) item).deviceId))));
        }
    }

    static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.lyt_binding_main);
    }
}
