/*
 * A safe box on the home page: an account that has one sees it listed under the name stored in
 * the cloud, closed once the list has read its state, and a tap opens the safe box's screen with
 * that name, its state and its last alarm; its settings show it online and its information the
 * versions it reports. A firmware check the cloud fails is told as failed.
 */
package com.elrifen.home.ui.safebox;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.SafeBox;
import com.elrifen.home.ui.add.Owned;
import com.elrifen.home.ui.add.Picker;
import com.elrifen.home.ui.obvaria.LockScreens;
import com.google.gson.JsonObject;
import com.philips.home.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.CloudServer;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SafeBoxTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void homeRowOpensTheSafeBox() {
        JsonObject extend = new JsonObject();
        extend.addProperty("name", "Study safe");
        extend.addProperty("fwversion", "V2.1");
        extend.addProperty("wfwversion", "V1.4");
        extend.addProperty("hardversion", "H3");
        extend.addProperty("whardversion", "H5");
        SafeBox safeBox = Owned.signedInWith(cloud.server, 7, "SB0001", "PSB100", extend);
        assertEquals("Study safe", safeBox.getAlias());

        View home = Owned.main.getWindow().getDecorView();
        String closed = Owned.main.getString(R.string.lock_status_locked);
        assertTrue("the home list shows the safe box, closed", Picker.until(20000, () -> LockScreens.texts(home).containsAll(List.of("Study safe", closed))));
        LockScreens.clickText(home, "Study safe");
        Activity screen = LockScreens.next();
        assertTrue(screen instanceof SafeBoxActivity);
        SafeBoxActivity safeBoxScreen = (SafeBoxActivity) screen;
        // opened online, the screen has the safe box's details read again
        Picker.until(3000, () -> safeBox.getDetailFlag() != AbstractDevice.DETAIL_FETCHING);
        Picker.until(300, () -> false);
        assertEquals("Study safe", safeBoxScreen.titleView.getText().toString());
        assertEquals(closed, safeBoxScreen.statusText.getText().toString());
        assertEquals(screen.getString(R.string.safebox_no_alarm), safeBoxScreen.messageText.getText().toString());

        Accounts.tap(screen.findViewById(R.id.menu_settings));
        SafeboxSettingsActivity settings = (SafeboxSettingsActivity) LockScreens.next();
        assertEquals(screen.getString(R.string.device_status_online), settings.statusText.getText().toString());
        settings.findViewById(R.id.lyt_dev_setting_basic).performClick();
        LockScreens.next().findViewById(R.id.view_dev_setting_base_info).performClick();
        List<String> info = LockScreens.texts(LockScreens.next().getWindow().getDecorView());
        assertTrue(info.toString(), info.containsAll(List.of("V2.1 - V1.4", "H3 - H5")));
    }

    @Test
    public void failedFirmwareCheckIsToldAsFailed() {
        Owned.signedInWith(cloud.server, 7, "SB0001", "PSB100", new JsonObject());
        cloud.server.route("/v1/query-fw", call -> CloudServer.fail(500, "Firmware query failed"));
        SafeBoxActivity safeBox = Owned.open(SafeBoxActivity.class, "SB0001");
        assertTrue("the screen learns the safe box is online", Picker.until(5000, () -> safeBox.device.isOnline()));
        SafeboxBasicSettingsActivity settings = Owned.open(SafeboxBasicSettingsActivity.class, "SB0001");
        Accounts.tap(settings.findViewById(R.id.view_dev_setting_update));
        assertTrue("a message shows", Picker.until(5000, () -> settings.findViewById(Accounts.id("snackbar_text")) != null));
        assertEquals("Firmware query failed", ((TextView) settings.findViewById(Accounts.id("snackbar_text"))).getText().toString());
    }
}
