/*
 * A Bluetooth gateway's basic settings (opened from its lock's gateway settings): tapping the
 * firmware row asks the gateway's cloud server for the newest firmware of its model; a newer one
 * opens the update dialog, none newer says the firmware is up to date, a check the cloud fails is
 * told as failed. The info row shows what the gateway reports of its network. The lock's gateway
 * time zone row lists the app's zones, search narrows them, and the picked one is saved on the
 * gateway's cloud, with its offset, and shown. A lock on no gateway is assigned to it from its
 * gateway settings and then shows it there.
 */
package com.elrifen.home.ui.gateway;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.add.Owned;
import com.elrifen.home.ui.add.Picker;
import com.elrifen.home.ui.obvaria.LockScreens;
import com.elrifen.home.ui.obvaria.ObvaRiaMainActivity;
import com.elrifen.home.ui.obvaria.ObvaRiaSettingsActivity;
import com.google.gson.JsonObject;
import com.philips.home.R;

import net.jalvinex.wansviewplus.main.device.CameraScreens;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatteryCameraSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.alfred.ui.FirmwareUpdateDialog;
import standin.AccountRoutes;
import standin.CloudServer;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GatewayFirmwareTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    static final String GATEWAY_ID = "GW0001";
    static final String LOCK_ID = "LK0001";
    static final String FREE_LOCK_ID = "LK0002";
    static final String GATEWAY_MAC = "C4:7F:0E:00:00:05";
    static final String RING_GATEWAY_ID = "GW0008";

    /** The firmware the gateway runs, and the newer one the cloud's details of it name (none). */
    String firmware = "V1.0.0", offered;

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

    @Test
    public void failedFirmwareCheckIsToldAsFailed() {
        GatewayBasicSettingsActivity settings = openSettings();
        cloud.server.route("/v1/query-fw", call -> CloudServer.fail(500, "Firmware query failed"));
        settings.findViewById(R.id.view_dev_setting_update).performClick();
        assertTrue("a message shows", Picker.until(3000, () -> settings.findViewById(Accounts.id("snackbar_text")) != null));
        assertEquals("Firmware query failed", ((TextView) settings.findViewById(Accounts.id("snackbar_text"))).getText().toString());
    }

    // a gateway on V1.9.0 offered V1.10.0: its firmware row shows a new version, and a tap opens the update dialog
    @Test
    public void firmwareRowOffersATwoDigitNewerFirmware() {
        firmware = "V1.9.0";
        offered = "V1.10.0";
        GatewayBasicSettingsActivity settings = openSettings();
        assertEquals("the row shows a new version", View.VISIBLE, settings.updateLabel.newFlag.getVisibility());

        cloud.server.pairing.releaseFirmware("PGW100", "V1.10.0", "http://localhost/notes", 1);
        Accounts.tap(settings.findViewById(R.id.view_dev_setting_update));
        assertTrue("the update dialog opens", Picker.until(3000, () -> ShadowDialog.getLatestDialog() instanceof FirmwareUpdateDialog.UpdateProgressView
                && ShadowDialog.getLatestDialog().isShowing()));
    }

    // Gateway settings opened from a door ring gateway's own settings (no sub-device) show only the rows that apply: no maintenance, no ring sound
    @Test
    public void gatewaySettingsFromTheRingGatewaysSettingsShowTheirRows() {
        AccountRoutes.Account account = Accounts.create(cloud.server);
        cloud.server.pairing.bound(account.uid, 8, RING_GATEWAY_ID, "C4:7F:0E:00:00:08", "PGW800", new JsonObject());
        Owned.signIn(account, RING_GATEWAY_ID);
        Activity home = Accounts.run(20000, a -> CameraScreens.row(a, "Door ring") != null);
        Accounts.tap(CameraScreens.row(home, "Door ring").findViewById(Accounts.id("iv_setting")));
        Activity ringSettings = Accounts.run(5000, a -> a instanceof BatteryCameraSettingActivity);
        Accounts.tap(CameraScreens.button(ringSettings, "Gateway settings"));
        GatewayBasicSettingsActivity settings = (GatewayBasicSettingsActivity) Accounts.run(5000, a -> a instanceof GatewayBasicSettingsActivity);
        assertEquals(RING_GATEWAY_ID, settings.gateway.getDeviceID());
        assertFalse("no maintenance row: no door ring under it", settings.maintenanceLabel.isShown());
        assertFalse("no ring sound row", settings.ringSoundSwitch.isShown());
        assertTrue("the assign row", settings.assignLabel.isShown());
    }

    @Test
    public void timeZonePickedFromTheListIsSavedAndShown() {
        signInWithGateway(false);
        ObvaRiaSettingsActivity lockSettings = lockSettings("Front door");
        lockSettings.gatewayFragment.timezoneLabel.performClick();
        GatewayTimezoneActivity zones = (GatewayTimezoneActivity) Accounts.run(10000,
                a -> a instanceof GatewayTimezoneActivity && !((GatewayTimezoneActivity) a).adapter.isLoading);
        assertTrue("the list fills from the app's zones", zones.filterList.size() > 300);

        zones.searchInput.setText("Tokyo");
        assertTrue("the search narrows it", Picker.until(10000, () -> zones.filterList.size() == 1
                && LockScreens.texts(zones.timezoneList).contains("Tokyo")));
        LockScreens.clickText(zones.timezoneList, "Tokyo");
        assertTrue(Accounts.tapInDialog("btn_set_timezone_confirm"));
        assertTrue("the stand-in keeps it", Picker.until(10000, () -> cloud.server.pairing.details.get(GATEWAY_ID).has("timeConfig")));
        JsonObject stored = cloud.server.pairing.details.get(GATEWAY_ID).getAsJsonObject("timeConfig");
        assertEquals("Asia/Tokyo", stored.get("tzName").getAsString());
        assertEquals(9, stored.get("tzValue").getAsInt());
        // back once the screen has the answer, as its progress closes: the picked zone is its own
        assertTrue("the screen takes the answer", Picker.until(10000, () -> !Objects.equals(zones.currentTimezone, zones.originalTimezone)));
        zones.onBackPressed();
        // the zone shows once the gateway's details have been fetched again
        Accounts.run(15000, a -> a == lockSettings && LockScreens.texts(lockSettings.gatewayFragment.getView()).contains("Asia/Tokyo"));
        List<String> shown = LockScreens.texts(lockSettings.gatewayFragment.getView());
        assertTrue(shown.toString(), shown.contains("Asia/Tokyo"));
    }

    @Test
    public void lockAssignedToTheGatewayShowsUnderIt() {
        signInWithGateway(true);
        ObvaRiaSettingsActivity lockSettings = lockSettings("Back door");
        lockSettings.gatewayFragment.assignGatewayLabel.performClick();
        Activity assign = Accounts.run(10000, a -> a instanceof SubdeviceOwnershipActivity);
        Picker.until(5000, () -> LockScreens.texts(assign.getWindow().getDecorView()).contains("Assign"));
        LockScreens.clickText(assign.getWindow().getDecorView(), "Assign");
        assertTrue("the assign ends", Picker.until(10000,
                () -> LockScreens.texts(assign.getWindow().getDecorView()).contains("The device is assigned to the gateway")));
        assertEquals("the stand-in keeps it", GATEWAY_ID, cloud.server.devices.find(FREE_LOCK_ID).master);
        // a lookup made while the app rebuilds its device list finds nothing
        assertTrue("the app's list has it", Picker.until(10000, () -> {
            ObvaRia lock = Owned.listed(FREE_LOCK_ID);
            return lock != null && GATEWAY_ID.equals(lock.getMasterID());
        }));
        assign.findViewById(R.id.btn_subdevice_assign_done).performClick();
        Accounts.run(15000, a -> a == lockSettings);
        assertEquals(View.VISIBLE, lockSettings.gatewayFragment.settingLabel.getVisibility());
        assertEquals(View.GONE, lockSettings.gatewayFragment.assignGatewayLabel.getVisibility());
    }

    @Test
    public void lockTheGatewayCannotHearIsNotAssigned() {
        signInWithGateway(true);
        // the gateway hears only the lock it has
        cloud.server.pairing.hears.put(GATEWAY_ID, Set.of(LOCK_ID));
        ObvaRiaSettingsActivity lockSettings = lockSettings("Back door");
        Accounts.tap(lockSettings.gatewayFragment.assignGatewayLabel);
        Activity assign = Accounts.run(10000, a -> a instanceof SubdeviceOwnershipActivity);
        assertTrue(Picker.until(5000, () -> assign.findViewById(R.id.btn_subdevice_gateway_action) != null));
        Accounts.tap(assign.findViewById(R.id.btn_subdevice_gateway_action));
        assertTrue("the failure page", Picker.until(10000,
                () -> LockScreens.texts(assign.getWindow().getDecorView()).contains("The gateway cannot reach the device")));
        assertEquals("not assigned", "", cloud.server.devices.find(FREE_LOCK_ID).master);
    }

    @Test
    public void infoRowShowsTheGatewaysNetwork() {
        GatewayBasicSettingsActivity settings = openSettings();
        settings.findViewById(R.id.view_dev_setting_base_info).performClick();
        Activity info = LockScreens.next();
        Picker.until(300, () -> false);
        assertFalse("the info screen stays open", info.isFinishing());
        assertTrue(LockScreens.texts(info.getWindow().getDecorView()).containsAll(List.of("192.168.1.20", GATEWAY_MAC, "-55 dBm")));
    }

    ObvaRiaSettingsActivity lockSettings(String lock) {
        LockScreens.clickText(Owned.main.getWindow().getDecorView(), lock);
        Activity lockScreen = Accounts.run(10000, a -> a instanceof ObvaRiaMainActivity);
        // the lock screen's buttons take no tap within 2 s of its last operation
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        lockScreen.findViewById(R.id.btn_dev_setting).performClick();
        return (ObvaRiaSettingsActivity) Accounts.run(10000, a -> a instanceof ObvaRiaSettingsActivity);
    }

    GatewayBasicSettingsActivity openSettings() {
        signInWithGateway(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatewayBasicSettingsActivity.class)
                .putExtra("MasterID", GATEWAY_ID).putExtra("SlaveID", LOCK_ID);
        GatewayBasicSettingsActivity settings = (GatewayBasicSettingsActivity) Accounts.open(intent);
        Picker.until(300, () -> false);
        return settings;
    }

    /** With a free lock too: "Back door", on no gateway. */
    void signInWithGateway(boolean freeLock) {
        AccountRoutes.Account account = Accounts.create(cloud.server);
        JsonObject lock = new JsonObject();
        lock.addProperty("name", "Front door");
        cloud.server.pairing.bound(account.uid, 2, LOCK_ID, "C4:7F:0E:00:00:02", "DDL603", lock);
        JsonObject extend = new JsonObject();
        extend.addProperty("fwVersion", firmware);
        // the cloud's details of it name the newer firmware it offers
        if (offered != null) {
            JsonObject next = new JsonObject();
            next.addProperty("version", offered);
            extend.add("newFwversion", next);
        }
        // what the gateway reports of its network
        JsonObject network = new JsonObject();
        network.addProperty("ssid", "HomeNet");
        network.addProperty("signal", -55);
        network.addProperty("ip", "192.168.1.20");
        network.addProperty("mac", GATEWAY_MAC);
        extend.add("networkConfig", network);
        // it takes Bluetooth locks
        extend.addProperty("support", "2");
        cloud.server.pairing.bound(account.uid, 5, GATEWAY_ID, GATEWAY_MAC, "PGW100", extend);
        cloud.server.devices.attach(GATEWAY_ID, LOCK_ID);
        if (freeLock) {
            lock.addProperty("name", "Back door");
            cloud.server.pairing.bound(account.uid, 2, FREE_LOCK_ID, "C4:7F:0E:00:00:03", "DDL603", lock);
        }
        Owned.signIn(account, GATEWAY_ID, LOCK_ID, freeLock ? FREE_LOCK_ID : LOCK_ID);
        // the home page's periodic device state query finds it online
        assertTrue("the gateway is online", Picker.until(20000, () -> DelegatingDeviceManager.getInstance().getGateway(GATEWAY_ID).isOnline()));
    }
}
