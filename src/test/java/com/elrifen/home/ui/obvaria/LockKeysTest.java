/*
 * A lock's key lists (PIN codes, fingerprints, cards, faces): each list shows the lock's keys of
 * its kind, as the cloud holds them, and a key's owner can be renamed there. A new PIN key's code
 * must follow the lock's rule.
 */
package com.elrifen.home.ui.obvaria;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import testsupport.CloudRule;
import testsupport.FreshProcess;

import static com.elrifen.home.ui.obvaria.LockScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LockKeysTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void pinKeysListedOwnerRenamedAndNewPinRule() {
        signedInWithLock(cloud.server, BLE_LOCK, extend(key(0, 0, "Mum"), key(4, 1, "Dad")));
        ObvaRiaPinKeysActivity list = open(ObvaRiaPinKeysActivity.class);
        View screen = list.getWindow().getDecorView();
        List<String> shown = texts(screen);
        // the PIN list shows the PIN key and not the fingerprint
        assertTrue(shown.toString(), shown.contains("Mum"));
        assertFalse(shown.toString(), shown.contains("Dad"));

        // the row's menu offers renaming its owner, which opens the name editor
        screen.findViewById(id("img_lock_key_menu")).performClick();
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
        idle(300);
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

    JsonObject cloudKey(int type, int index) {
        for (JsonElement key : cloud.server.locks.locks.get(DEVICE_ID).getAsJsonObject("extend").getAsJsonArray("keys")) {
            JsonObject k = key.getAsJsonObject();
            if (k.get("type").getAsInt() == type && k.get("index").getAsInt() == index) {
                return k;
            }
        }
        throw new AssertionError("no key " + type + "/" + index);
    }
}
