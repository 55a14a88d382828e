/*
 * A Bluetooth gateway's basic settings (opened from its lock's gateway settings): tapping the
 * firmware row asks the gateway's cloud server for the newest firmware of its model; a newer one
 * opens the update dialog, none newer says the firmware is up to date.
 */
package com.elrifen.home.ui.gateway;

import android.content.Intent;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.ui.add.Owned;
import com.elrifen.home.ui.add.Picker;
import com.google.gson.JsonObject;
import com.philips.home.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.alfred.ui.FirmwareUpdateDialog;
import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GatewayFirmwareTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    static final String GATEWAY_ID = "GW0001";
    static final String LOCK_ID = "LK0001";

    @Test
    public void firmwareRowOffersANewerFirmwareOnly() {
        GatewayBasicSettingsActivity settings = openSettings();
        settings.findViewById(R.id.view_dev_setting_update).performClick();
        assertTrue("the check ends", Picker.until(3000, () -> !settings.updateCheckPending));
        assertFalse("nothing newer: no update dialog", ShadowDialog.getLatestDialog() instanceof FirmwareUpdateDialog.UpdateProgressView);

        cloud.server.pairing.releaseFirmware("PGW100", "V1.1.0", "http://localhost/notes", 1);
        settings.findViewById(R.id.view_dev_setting_update).performClick();
        assertTrue("the update dialog opens", Picker.until(3000, () -> ShadowDialog.getLatestDialog() instanceof FirmwareUpdateDialog.UpdateProgressView
                && ShadowDialog.getLatestDialog().isShowing()));
    }

    GatewayBasicSettingsActivity openSettings() {
        AccountRoutes.Account account = Accounts.create(cloud.server);
        JsonObject lock = new JsonObject();
        lock.addProperty("name", "Front door");
        cloud.server.pairing.bound(account.uid, 2, LOCK_ID, "C4:7F:0E:00:00:02", "DDL603", lock);
        JsonObject extend = new JsonObject();
        extend.addProperty("fwVersion", "V1.0.0");
        cloud.server.pairing.bound(account.uid, 5, GATEWAY_ID, "C4:7F:0E:00:00:05", "PGW100", extend);
        cloud.server.devices.attach(GATEWAY_ID, LOCK_ID);
        Owned.signIn(account, GATEWAY_ID, LOCK_ID);
        // the home page's periodic device state query finds it online
        assertTrue("the gateway is online", Picker.until(10000, () -> DelegatingDeviceManager.getInstance().getGateway(GATEWAY_ID).isOnline()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatewayBasicSettingsActivity.class)
                .putExtra("MasterID", GATEWAY_ID).putExtra("SlaveID", LOCK_ID);
        GatewayBasicSettingsActivity settings = (GatewayBasicSettingsActivity) Accounts.open(intent);
        Picker.until(300, () -> false);
        return settings;
    }
}
