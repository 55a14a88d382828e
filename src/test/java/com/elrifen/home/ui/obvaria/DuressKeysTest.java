/*
 * Duress keys: a lock key marked to raise a duress alarm, with the contact the alarm goes to. The
 * user adds one from the duress list (pick the key, the contact, the way to reach them), and the
 * cloud keeps it; removing it deletes it there.
 */
package com.elrifen.home.ui.obvaria;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import testsupport.CloudRule;
import testsupport.FreshProcess;

import static com.elrifen.home.ui.obvaria.LockScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DuressKeysTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void addDuressKeyWithMailContact() {
        signedInWithLock(cloud.server, BLE_LOCK, extend(key(0, 0, "Mum"), key(0, 1, "Dad")));
        ObvaRiaDuressKeyListActivity list = open(ObvaRiaDuressKeyListActivity.class);

        // the PIN group's add button opens the duress key settings for PIN keys
        View add = list.findViewById(id("img_duress_key_add"));
        assertEquals((byte) 0, add.getTag());
        add.performClick();
        Activity settings = next();
        assertTrue(settings instanceof ObvaRiaDuressKeySettingsActivity);
        idle(300);

        // step 1: pick PIN key 1 (Dad's), then next
        View dadsCard = null;
        for (View card : views(settings.getWindow().getDecorView(), id("card_duress_key"))) {
            if (texts(card).contains("Dad")) {
                dadsCard = card;
            }
        }
        dadsCard.performClick();
        settings.findViewById(id("btn_duress_assign_key_next")).performClick();
        idle(300);

        // step 2: who gets the alarm, then "save" asks how to reach them: by mail
        contactIsAnn(settings, "lyt_choice_mail");

        // step 3: the mail address, then next sends the new duress key
        ((TextView) settings.findViewById(id("input_sign_up_username"))).setText("ann@example.com");
        settings.findViewById(id("btn_duress_key_contact_next")).performClick();
        await(settings::isFinishing);

        List<JsonObject> stored = cloud.server.lockScreens.duressKeys(DEVICE_ID);
        assertEquals(1, stored.size());
        JsonObject key = stored.get(0);
        assertEquals(0, key.get("type").getAsInt());
        assertEquals(1, key.get("index").getAsInt());
        assertEquals(2, key.get("mode").getAsInt()); // MAILBOX
        assertEquals("ann@example.com", key.get("account").getAsString());
        assertEquals("Ann", key.get("name").getAsString());
        assertEquals("12 High Street", key.get("address").getAsString());
        assertFalse(key.get("hid").getAsString().isEmpty());
    }

    /** The same, reached by mobile: the number typed goes to the cloud as the account, and the address stays. */
    @Test
    public void addDuressKeyWithMobileContact() {
        signedInWithLock(cloud.server, BLE_LOCK, extend(key(0, 0, "Mum")));
        ObvaRiaDuressKeyListActivity list = open(ObvaRiaDuressKeyListActivity.class);
        list.findViewById(id("img_duress_key_add")).performClick();
        Activity settings = next();
        idle(300);
        views(settings.getWindow().getDecorView(), id("card_duress_key")).get(0).performClick();
        settings.findViewById(id("btn_duress_assign_key_next")).performClick();
        idle(300);
        contactIsAnn(settings, "lyt_choice_mobile");

        ((TextView) settings.findViewById(id("input_phone_number"))).setText("5551234");
        settings.findViewById(id("btn_duress_key_contact_next")).performClick();
        await(settings::isFinishing);

        JsonObject key = cloud.server.lockScreens.duressKeys(DEVICE_ID).get(0);
        assertEquals(1, key.get("mode").getAsInt()); // MOBILE
        assertEquals("5551234", key.get("account").getAsString());
        assertEquals("Ann", key.get("name").getAsString());
        assertEquals("12 High Street", key.get("address").getAsString());
    }

    /**
     * A lock has at most five duress keys: with five, adding a sixth only says so; removing one
     * (the key's menu, "remove", the snackbar's OK) deletes it in the cloud and from the list.
     */
    @Test
    public void fullListRefusesSixthAndRemoveDeletes() {
        for (int i = 0; i < 5; i++) {
            cloud.server.lockScreens.addDuressKey(DEVICE_ID, 0, i, 2, "p" + i + "@example.com", "P" + i, "");
        }
        signedInWithLock(cloud.server, BLE_LOCK, extend(key(0, 0, "A"), key(0, 1, "B"), key(0, 2, "C"), key(0, 3, "D"), key(0, 4, "E"), key(0, 5, "F")));
        ObvaRiaDuressKeyListActivity list = open(ObvaRiaDuressKeyListActivity.class);
        // the list fills once the duress keys are fetched from the cloud
        await(() -> texts(list.getWindow().getDecorView()).contains("p0@example.com"));
        List<String> shown = texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("p0@example.com"));

        list.findViewById(id("img_duress_key_add")).performClick();
        idle(200);
        assertEquals(null, next());
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertTrue(texts(message.getWindow().getDecorView()).toString(), texts(message.getWindow().getDecorView()).toString().contains("5"));
        message.dismiss();

        // the first row's menu (key 0's), "remove", then the snackbar's OK
        testsupport.Accounts.tap(list.findViewById(id("img_duress_key_menu")));
        idle(200);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string("home_lock_setting_lock_duressalert_remove"));
        clickText(list.getWindow().getDecorView(), string("ok"));
        await(() -> cloud.server.lockScreens.duressKeys(DEVICE_ID).size() == 4);
        for (JsonObject key : cloud.server.lockScreens.duressKeys(DEVICE_ID)) {
            assertFalse(key.toString(), "p0@example.com".equals(key.get("account").getAsString()));
        }
        // the list is redrawn once the cloud's answer is in
        await(() -> !texts(list.getWindow().getDecorView()).contains("p0@example.com"));
        shown = texts(list.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("p0@example.com"));
        assertTrue(shown.toString(), shown.contains("p1@example.com"));
    }

    /** Step 2: Ann at 12 High Street gets the alarm; "save" asks how to reach her, answered by tapping {@code choice}. */
    static void contactIsAnn(Activity settings, String choice) {
        ((TextView) settings.findViewById(id("input_duress_person"))).setText("Ann");
        ((TextView) settings.findViewById(id("input_duress_address"))).setText("12 High Street");
        settings.findViewById(id("btn_duress_key_contact_save")).performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(id(choice)).performClick();
        idle(300);
    }

    static String string(String name) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    static List<View> views(View root, int id) {
        List<View> out = new java.util.ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((android.view.ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }
}
