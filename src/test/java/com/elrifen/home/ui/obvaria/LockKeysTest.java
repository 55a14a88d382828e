/*
 * A lock's key lists (PIN codes, fingerprints, cards, faces): each list shows the lock's keys of
 * its kind, as the cloud holds them, and a key's owner can be renamed there. A new PIN key's code
 * must follow the lock's rule. Add on the PIN list reads the lock's keys over Bluetooth (the tests'
 * LockPeer answering as the lock) and opens the create screen; the key made there goes to the cloud.
 */
package com.elrifen.home.ui.obvaria;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.elrifen.home.business.smartlock.BleLockManager;
import com.elrifen.home.business.smartlock.LockPeer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import testsupport.CloudRule;
import testsupport.FreshProcess;

import static com.elrifen.home.ui.obvaria.LockScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockKeysTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void pinKeysListedOwnerRenamedAndNewPinRule() {
        signedInWithLock(cloud.server, BLE_LOCK, extend(key(0, 0, "Mum"), key(4, 1, "Dad")));
        ObvaRiaPinKeysActivity list = open(ObvaRiaPinKeysActivity.class);
        while (shadowOf(list).getNextStartedActivityForResult() != null) {
            // the screens the sign-in started are not this test's
        }
        View screen = list.getWindow().getDecorView();
        List<String> shown = texts(screen);
        // the PIN list shows the PIN key and not the fingerprint
        assertTrue(shown.toString(), shown.contains("Mum"));
        assertFalse(shown.toString(), shown.contains("Dad"));

        // the row's menu, tapped with a finger, offers renaming its owner, which opens the name editor
        testsupport.Accounts.tap(screen.findViewById(id("img_lock_key_menu")));
        idle(200);
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(
                RuntimeEnvironment.getApplication().getResources().getIdentifier("home_lock_setting_key_rename_title", "string",
                        RuntimeEnvironment.getApplication().getPackageName())));
        Activity edit = nextForResult(list);
        assertTrue(edit instanceof ObvaRiaKeyEditAliasActivity);
        ((TextView) edit.findViewById(id("input_alias_name"))).setText("Mother");
        edit.findViewById(id("btn_input_alias_confirm")).performClick();
        returnResult(list, edit);

        await(() -> "Mother".equals(cloudKey(0, 0).get("name").getAsString()));
        // the row is redrawn once the cloud's answer is in
        await(() -> texts(list.getWindow().getDecorView()).contains("Mother"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("Mother"));

        // a new PIN key's code (the create screen as the list's add opens it for the next free
        // slot): six or more characters, no run of four ascending digits, no digit four times in
        // a row; confirm stays off and the field shows the rule until then
        ObvaRiaPinKeyCreateActivity create = open(ObvaRiaPinKeyCreateActivity.class, "KeyAddIndex", 1, "CreateViaWifi", true);
        TextView pin = create.findViewById(id("input_pin_key_codes"));
        View confirm = create.findViewById(id("btn_pin_key_create_confirm"));
        com.google.android.material.textfield.TextInputLayout field = create.findViewById(id("lyt_pin_key_codes"));
        String[][] cases = {
                {"13579", "false"},   // too short
                {"901234", "false"},  // 1234 ascending
                {"105555", "false"},  // 5555
                {"789012", "true"},   // 9 to 0 is no step
                {"112233", "true"},
                {"135790", "true"},
        };
        for (String[] c : cases) {
            pin.setText(c[0]);
            assertEquals(c[0], Boolean.parseBoolean(c[1]), confirm.isEnabled());
            assertEquals(c[0], Boolean.parseBoolean(c[1]), field.getError() == null);
        }
    }

    @Test
    public void faceKeyListed() {
        signedInWithLock(cloud.server, BLE_LOCK, extend(key(7, 3, "Face A")), ability("faceID"));
        settings().findViewById(id("view_dev_setting_face_ids")).performClick();
        Activity faces = next();
        idle(300);
        assertTrue(texts(faces.getWindow().getDecorView()).contains("Face A"));
    }

    @Test
    public void pinKeyAddedFromTheList() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.POST_NOTIFICATIONS);
        signedInWithLock(cloud.server, BLE_LOCK, extend(key(0, 0, "Mum"), key(0, 1, "Dad")));
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ObvaRiaPinKeysActivity list = open(ObvaRiaPinKeysActivity.class);
        while (shadowOf(list).getNextStartedActivityForResult() != null) {
            // the screens the sign-in started are not this test's
        }

        // Add: the lock is not connected, the app asks to connect; the lock (slots 0 and 1 of 10
        // taken, each with a weekly schedule) is read, the list shows both schedules, and the
        // create screen opens for slot 2
        shadowOf(list).clickMenuItem(id("menu_item_add"));
        idle(200);
        ShadowDialog.getLatestDialog().findViewById(id("btn_alert_dialog_confirm")).performClick();
        await(() -> BleLockManager.instance.connection.getGatt() != null);
        LockPeer lock = LockPeer.accept();
        lock.schedules.put(0, new byte[]{0, 0, 1, 0x02, 8, 0, 12, 0});
        lock.schedules.put(1, new byte[]{1, 1, 1, 0x04, 13, 30, 18, 0});
        lock.serve(10, new byte[]{(byte) 0xC0}, () -> shadowOf(list).peekNextStartedActivityForResult() != null);
        idle(300);
        List<String> shown = texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Mon, 08:00 - 12:00") && shown.contains("Tue, 13:30 - 18:00"));
        Activity create = nextForResult(list);
        assertTrue(String.valueOf(create), create instanceof ObvaRiaPinKeyCreateActivity);
        ((TextView) create.findViewById(id("input_pin_key_codes"))).setText("135790");
        create.findViewById(id("btn_pin_key_create_confirm")).performClick();
        lock.serve(10, new byte[]{(byte) 0xC0}, create::isFinishing);
        await(() -> cloudKey(0, 2) != null);
    }

    /** The lock's settings, from its main screen. */
    static Activity settings() {
        ObvaRiaMainActivity main = open(ObvaRiaMainActivity.class);
        // the buttons take no tap within 2 s of the lock's last operation (the first counts from the phone's start)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        idle(100);
        main.findViewById(id("btn_dev_setting")).performClick();
        Activity settings = next();
        idle(300);
        return settings;
    }

    /** Ends the Bluetooth connection a test started (the connection object is the process's). */
    @After
    public void release() {
        if (BleLockManager.instance != null) {
            BleLockManager.instance.disconnect();
        }
    }

    JsonObject cloudKey(int type, int index) {
        for (JsonElement key : cloud.server.locks.locks.get(DEVICE_ID).getAsJsonObject("extend").getAsJsonArray("keys")) {
            JsonObject k = key.getAsJsonObject();
            if (k.get("type").getAsInt() == type && k.get("index").getAsInt() == index) {
                return k;
            }
        }
        return null;
    }
}
