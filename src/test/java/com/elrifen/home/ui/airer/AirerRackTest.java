/*
 * The airer rack's control screen: up sends the motor command to the rack through its cloud
 * server, and the screen shows the rack going up; pause stops it. A rack that is offline takes no
 * command: its buttons are disabled. Drying asks for the wind level: the choice dialog shows both
 * levels, and the strong one starts drying at level 255. From the home list, the rack's Messages
 * list the events it reported, newest first under their days, in the rack's time zone. A firmware
 * check the cloud fails is told as failed, not as the newest version. Removing
 * the rack from its basic settings takes it off the account and back to the main page.
 */
package com.elrifen.home.ui.airer;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.Airer;
import com.elrifen.home.ui.add.Owned;
import com.elrifen.home.ui.add.Picker;
import com.google.gson.JsonObject;
import com.philips.home.R;

import net.jalvinex.wansviewplus.main.device.CameraScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.CloudServer;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each test signs in with one rack through signedInWithRack, then drives either a screen opened
 * directly by Owned.open or the path from the home list.
 */
@RunWith(RobolectricTestRunner.class)
public class AirerRackTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    static final String RACK_ID = "AR0001";

    @Test
    public void upAndPauseGoToTheRack() {
        Airer rack = signedInWithRack();
        AirerRackActivity screen = Owned.open(AirerRackActivity.class, RACK_ID);
        // The polls below re-read this one object, so the test relies on it reflecting the rack's
        // latest reported state.
        JsonObject state = cloud.server.pairing.status(RACK_ID);

        screen.findViewById(R.id.btn_airer_control_up).performClick();
        // Up shows as motor 1, and pause shows as motor 0.
        assertTrue("the rack goes up", Picker.until(3000, () -> state.has("motor") && state.get("motor").getAsInt() == 1));
        // the screen follows once the cloud's answer is in
        Picker.until(3000, () -> screen.device.isRunningUp() && screen.rackAnimation.getVisibility() == View.VISIBLE);
        assertTrue(screen.device.isRunningUp());
        assertEquals(View.VISIBLE, screen.rackAnimation.getVisibility());

        screen.findViewById(R.id.btn_airer_control_pause).performClick();
        assertTrue("the rack stops", Picker.until(3000, () -> state.get("motor").getAsInt() == 0));
        Picker.until(3000, () -> !screen.device.isRunning() && screen.rackAnimation.getVisibility() == View.GONE);
        assertFalse(screen.device.isRunning());
        assertEquals(View.GONE, screen.rackAnimation.getVisibility());
    }

    @Test
    public void dryingTakesTheChosenWindLevel() {
        signedInWithRack();
        AirerRackActivity screen = Owned.open(AirerRackActivity.class, RACK_ID);
        JsonObject state = cloud.server.pairing.status(RACK_ID);
        RecyclerView functions = screen.findViewById(R.id.view_airer_rack_functions);
        // Only laid-out children are visited. Any child whose texts include the drying label gets
        // its function button clicked.
        for (int i = 0; i < functions.getChildCount(); i++) {
            View item = functions.getChildAt(i);
            if (Accounts.texts(item).contains(screen.getString(R.string.home_airer_drying))) {
                item.findViewById(R.id.btn_airer_rack_function).performClick();
            }
        }
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        // The dialog must list exactly these two labels, standard before strong.
        assertEquals(java.util.List.of(screen.getString(R.string.airer_drying_wind_standard), screen.getString(R.string.airer_drying_wind_strong)),
                Accounts.texts(choice.getWindow().getDecorView()));

        choice.findViewById(R.id.lyt_choice_strong).performClick();
        assertTrue("the rack dries with strong wind", Picker.until(3000, () -> state.has("drying") && state.get("drying").getAsInt() == 1));
        // Choosing strong shows in the rack's state as drying 1 with dryingTime 255.
        assertEquals(255, state.get("dryingTime").getAsInt());
    }

    @Test
    public void offlineRackDisablesTheControls() {
        signedInWithRack();
        // The rack is set offline before the screen opens, so the screen's first state fetch
        // already finds it offline.
        cloud.server.pairing.setOnline(RACK_ID, false);
        AirerRackActivity screen = Owned.open(AirerRackActivity.class, RACK_ID);
        assertTrue("the screen learns the rack is offline", Picker.until(5000, () -> !screen.device.isOnline()));
        // the state poll's thread posts the redraw after it has the rack offline
        Picker.until(5000, () -> !screen.findViewById(R.id.btn_airer_control_up).isEnabled()
                && screen.getString(R.string.home_airer_info_offline).equals(screen.statusText.getText().toString()));
        assertFalse(screen.findViewById(R.id.btn_airer_control_up).isEnabled());
        assertEquals(screen.getString(R.string.home_airer_info_offline), screen.statusText.getText().toString());
    }

    @Test
    public void messagesListTheRackEventsUnderTheirDays() {
        signedInWithRack();
        // With the UTC zone from signedInWithRack, 1700000000 is Nov 14, 2023 22:13:20 and
        // 1700003600 is 23:13:20. 1700050000 is 50000 s (13 h 53 min 20 s) after the first, which
        // makes it Nov 15 at 12:06:40.
        cloud.server.pairing.report(RACK_ID, 1700000000L, 1);
        cloud.server.pairing.report(RACK_ID, 1700003600L, 2);
        cloud.server.pairing.report(RACK_ID, 1700050000L, 3);
        // The home row is found by the model name PAR100, not by the rack id.
        assertTrue("the home list shows the rack", Picker.until(20000, () -> CameraScreens.row(Owned.main, "PAR100") != null));
        Accounts.tap(CameraScreens.row(Owned.main, "PAR100"));
        Activity rack = Accounts.run(5000, a -> a instanceof AirerRackActivity);
        Accounts.tap(rack.findViewById(R.id.menu_message));
        // The wait includes the end marker, so the whole message list has loaded before the texts
        // are read.
        Activity messages = Accounts.run(5000, a -> a instanceof AirerRackMessageActivity
                && Accounts.texts(a.getWindow().getDecorView()).contains("No more records"));
        List<String> shown = Accounts.texts(messages.getWindow().getDecorView());
        // The sublist starts at the newest day header, which drops the screen's texts above the
        // list. Within each day the newest event comes first.
        assertEquals(List.of("Nov 15, 2023", "Device event 3", "12:06", "Nov 14, 2023", "Device event 2", "23:13", "Device event 1", "22:13", "No more records"),
                shown.subList(shown.indexOf("Nov 15, 2023"), shown.size()));
    }

    @Test
    public void failedFirmwareCheckIsToldAsFailed() {
        signedInWithRack();
        // The firmware query now answers with a 500 error. The test expects the snackbar to show
        // the cloud's message as is.
        cloud.server.route("/v1/query-fw", call -> CloudServer.fail(500, "Firmware query failed"));
        AirerRackActivity rack = Owned.open(AirerRackActivity.class, RACK_ID);
        // The test waits until the rack screen has the rack online before opening the settings.
        assertTrue("the screen learns the rack is online", Picker.until(5000, () -> rack.device.isOnline()));
        AirerRackBasicSettingsActivity settings = Owned.open(AirerRackBasicSettingsActivity.class, RACK_ID);
        Accounts.tap(settings.findViewById(R.id.view_dev_setting_update));
        // snackbar_text is the Material Snackbar's text view, looked up by name.
        assertTrue("a message shows", Picker.until(5000, () -> settings.findViewById(Accounts.id("snackbar_text")) != null));
        assertEquals("Firmware query failed", ((TextView) settings.findViewById(Accounts.id("snackbar_text"))).getText().toString());
    }

    @Test
    public void removingTheRackTakesItOffTheAccount() {
        signedInWithRack();
        assertTrue("the home list shows the rack", Picker.until(20000, () -> CameraScreens.row(Owned.main, "PAR100") != null));
        Accounts.tap(CameraScreens.row(Owned.main, "PAR100"));
        Activity rack = Accounts.run(5000, a -> a instanceof AirerRackActivity);
        Accounts.tap(rack.findViewById(R.id.menu_settings));
        Activity settings = Accounts.run(5000, a -> a instanceof AirerRackSettingsActivity);
        settings.findViewById(R.id.lyt_dev_setting_basic).performClick();
        Activity basic = Accounts.run(5000, a -> a instanceof AirerRackBasicSettingsActivity);
        Accounts.tap(basic.findViewById(R.id.btn_dev_setting_remove));
        // The basic settings screen finishing is taken as the return to the main page.
        assertTrue("the app is back on its main page", Picker.until(10000, basic::isFinishing));
        assertTrue("the rack is gone from the app", Picker.until(10000, () -> Owned.listed(RACK_ID) == null));
        assertNull("the cloud no longer holds it", cloud.server.devices.find(RACK_ID));
    }

    /**
     * The timezone UTC here fixes the times the message test expects. The ability list offers
     * illumination and drying, which the drying test relies on.
     */
    Airer signedInWithRack() {
        JsonObject extend = new JsonObject();
        extend.addProperty("ability", "illumination,drying");
        extend.addProperty("fwVersion", "V1.0.0");
        extend.addProperty("timezone", "UTC");
        return Owned.signedInWith(cloud.server, 9, RACK_ID, "PAR100", extend);
    }
}
