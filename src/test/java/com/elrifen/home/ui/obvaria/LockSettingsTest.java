/*
 * A lock's settings: the main screen's settings button opens them, and from there each row leads
 * to its screen (the key lists, the duress alarm, the lock's basic settings and, from those, the
 * lock's name). Renaming the lock there: the new name goes to the lock's cloud record and to the
 * account's device list, and the app shows it.
 */
package com.elrifen.home.ui.obvaria;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.elrifen.home.model.ObvaRia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testsupport.CloudRule;
import testsupport.FreshProcess;

import static com.elrifen.home.ui.obvaria.LockScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void settingsRowsOpenTheirScreensAndLockIsRenamed() {
        ObvaRia lock = signedInWithLock(cloud.server, BLE_LOCK, extend(key(0, 0, "Mum")), ability("duressKey", "fingerprint"));
        ObvaRiaMainActivity main = open(ObvaRiaMainActivity.class);
        System.out.println("TDBG s1 at " + System.currentTimeMillis() % 1000000);
        // the buttons take no tap within 2 s of the lock's last operation (the first counts from the phone's start)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("TDBG s2 at " + System.currentTimeMillis() % 1000000);
        main.findViewById(id("btn_dev_setting")).performClick();
        System.out.println("TDBG s3 at " + System.currentTimeMillis() % 1000000);
        Activity next = next();
        System.out.println("TDBG s4 at " + System.currentTimeMillis() % 1000000);
        assertTrue(String.valueOf(next), next instanceof ObvaRiaSettingsActivity);
        System.out.println("TDBG s5 at " + System.currentTimeMillis() % 1000000);
        ObvaRiaSettingsActivity settings = (ObvaRiaSettingsActivity) next;
        System.out.println("TDBG s6 at " + System.currentTimeMillis() % 1000000);
        idle(300);
        System.out.println("TDBG s7 at " + System.currentTimeMillis() % 1000000);

        settings.findViewById(id("view_dev_setting_pin_keys")).performClick();
        System.out.println("TDBG s8 at " + System.currentTimeMillis() % 1000000);
        assertTrue(next() instanceof ObvaRiaPinKeysActivity);
        System.out.println("TDBG s9 at " + System.currentTimeMillis() % 1000000);
        settings.findViewById(id("view_dev_setting_fingerprints")).performClick();
        System.out.println("TDBG s10 at " + System.currentTimeMillis() % 1000000);
        assertTrue(next() instanceof ObvaRiaTouchKeysActivity);
        System.out.println("TDBG s11 at " + System.currentTimeMillis() % 1000000);
        settings.findViewById(id("view_dev_setting_duress")).performClick();
        System.out.println("TDBG s12 at " + System.currentTimeMillis() % 1000000);
        assertTrue(next() instanceof ObvaRiaDuressKeyListActivity);
        System.out.println("TDBG s13 at " + System.currentTimeMillis() % 1000000);
        settings.basicFragment.getView().findViewById(id("lyt_dev_setting_basic")).performClick();
        System.out.println("TDBG s14 at " + System.currentTimeMillis() % 1000000);
        next = next();
        System.out.println("TDBG s15 at " + System.currentTimeMillis() % 1000000);
        assertTrue(String.valueOf(next), next instanceof ObvaRiaBasicSettingsActivity);
        System.out.println("TDBG s16 at " + System.currentTimeMillis() % 1000000);
        idle(300);
        System.out.println("TDBG s17 at " + System.currentTimeMillis() % 1000000);
        next.findViewById(id("view_dev_setting_rename")).performClick();
        System.out.println("TDBG s18 at " + System.currentTimeMillis() % 1000000);
        next = next();
        System.out.println("TDBG s19 at " + System.currentTimeMillis() % 1000000);
        assertTrue(String.valueOf(next), next instanceof ObvaRiaRenameActivity);
        System.out.println("TDBG s20 at " + System.currentTimeMillis() % 1000000);

        TextView input = next.findViewById(id("edit_name_input"));
        System.out.println("TDBG s21 at " + System.currentTimeMillis() % 1000000);
        assertEquals("Front door", input.getText().toString());
        System.out.println("TDBG s22 at " + System.currentTimeMillis() % 1000000);
        input.setText("Back door");
        System.out.println("TDBG s23 at " + System.currentTimeMillis() % 1000000);
        next.findViewById(id("btn_edit_name_confirm")).performClick();
        System.out.println("TDBG s24 at " + System.currentTimeMillis() % 1000000);
        await(next::isFinishing);
        System.out.println("TDBG s25 at " + System.currentTimeMillis() % 1000000);
        assertEquals("Back door", cloud.server.locks.locks.get(DEVICE_ID).getAsJsonObject("extend").get("name").getAsString());
        System.out.println("TDBG s26 at " + System.currentTimeMillis() % 1000000);
        assertEquals("Back door", cloud.server.devices.find(DEVICE_ID).alias);
        System.out.println("TDBG s27 at " + System.currentTimeMillis() % 1000000);
        assertEquals("Back door", lock.getAlias());
        System.out.println("TDBG s28 at " + System.currentTimeMillis() % 1000000);
        System.out.println("TDBG body end at " + System.currentTimeMillis() % 1000000);
    }
}
