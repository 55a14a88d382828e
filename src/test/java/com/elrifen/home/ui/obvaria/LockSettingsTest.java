/*
 * A lock's settings: the main screen's settings button opens them, and from there each row leads
 * to its screen (the key lists, the duress alarm, the lock's basic settings and, from those, the
 * lock's name). Renaming the lock there: the new name goes to the lock's cloud record and to the
 * account's device list, and the app shows it. A Wi-Fi lock's firmware check the cloud fails is
 * told as failed.
 */
package com.elrifen.home.ui.obvaria;

import android.app.Activity;
import android.widget.TextView;

import com.elrifen.home.model.ObvaRia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import standin.CloudServer;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static com.elrifen.home.ui.obvaria.LockScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void settingsRowsOpenTheirScreensAndLockIsRenamed() {
        ObvaRia lock = signedInWithLock(cloud.server, BLE_LOCK, extend(key(0, 0, "Mum")), ability("duressKey", "fingerprint"));
        ObvaRiaMainActivity main = open(ObvaRiaMainActivity.class);
        // the buttons take no tap within 2 s of the lock's last operation (the first counts from the phone's start)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        idle(100);
        main.findViewById(id("btn_dev_setting")).performClick();
        Activity next = next();
        assertTrue(String.valueOf(next), next instanceof ObvaRiaSettingsActivity);
        ObvaRiaSettingsActivity settings = (ObvaRiaSettingsActivity) next;
        idle(300);

        settings.findViewById(id("view_dev_setting_pin_keys")).performClick();
        assertTrue(next() instanceof ObvaRiaPinKeysActivity);
        settings.findViewById(id("view_dev_setting_fingerprints")).performClick();
        assertTrue(next() instanceof ObvaRiaTouchKeysActivity);
        settings.findViewById(id("view_dev_setting_duress")).performClick();
        assertTrue(next() instanceof ObvaRiaDuressKeyListActivity);
        // a finger on the lock's picture opens the basic settings
        testsupport.Accounts.tap(settings.basicFragment.getView().findViewById(id("img_dev_lock")));
        next = next();
        assertTrue(String.valueOf(next), next instanceof ObvaRiaBasicSettingsActivity);
        idle(300);
        next.findViewById(id("view_dev_setting_rename")).performClick();
        next = next();
        assertTrue(String.valueOf(next), next instanceof ObvaRiaRenameActivity);

        TextView input = next.findViewById(id("edit_name_input"));
        assertEquals("Front door", input.getText().toString());
        input.setText("Back door");
        next.findViewById(id("btn_edit_name_confirm")).performClick();
        await(next::isFinishing);
        assertEquals("Back door", cloud.server.locks.locks.get(DEVICE_ID).getAsJsonObject("extend").get("name").getAsString());
        assertEquals("Back door", cloud.server.devices.find(DEVICE_ID).alias);
        assertEquals("Back door", lock.getAlias());
    }

    @Test
    public void failedFirmwareCheckIsToldAsFailed() {
        signedInWithLock(cloud.server, WIFI_LOCK, extend());
        cloud.server.route("/v1/query-fw", call -> CloudServer.fail(500, "Firmware query failed"));
        ObvaRiaBasicSettingsActivity settings = open(ObvaRiaBasicSettingsActivity.class);
        settings.findViewById(id("view_dev_setting_update")).performClick();
        await(() -> settings.findViewById(id("snackbar_text")) != null);
        assertEquals("Firmware query failed", ((TextView) settings.findViewById(id("snackbar_text"))).getText().toString());
    }
}
