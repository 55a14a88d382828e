/*
 * Renaming a lock from its settings: the new name goes to the lock's cloud record and to the
 * account's device list, and the app shows it.
 */
package com.elrifen.home.ui.obvaria;

import android.widget.TextView;

import com.elrifen.home.model.ObvaRia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.CloudRule;
import testsupport.FreshProcess;

import static com.elrifen.home.ui.obvaria.LockScreens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LockRenameTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void renameLock() {
        ObvaRia lock = signedInWithLock(cloud.server, BLE_LOCK, extend());
        ObvaRiaRenameActivity rename = open(ObvaRiaRenameActivity.class);
        TextView input = rename.findViewById(id("edit_name_input"));
        assertEquals("Front door", input.getText().toString());

        input.setText("Back door");
        rename.findViewById(id("btn_edit_name_confirm")).performClick();
        await(rename::isFinishing);

        assertEquals("Back door", cloud.server.locks.locks.get(DEVICE_ID).getAsJsonObject("extend").get("name").getAsString());
        assertEquals("Back door", cloud.server.devices.find(DEVICE_ID).alias);
        assertEquals("Back door", lock.getAlias());
    }
}
