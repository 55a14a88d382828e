/*
 * A safe box on the home page: an account that has one sees it listed under the name stored in
 * the cloud, and a tap opens the safe box's screen with that name and its last alarm.
 */
package com.elrifen.home.ui.safebox;

import android.app.Activity;
import android.view.View;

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
        SafeBox safeBox = Owned.signedInWith(cloud.server, 7, "SB0001", "PSB100", extend);
        assertEquals("Study safe", safeBox.getAlias());

        View home = Owned.main.getWindow().getDecorView();
        assertTrue("the home list shows the safe box", Picker.until(5000, () -> LockScreens.texts(home).contains("Study safe")));
        LockScreens.clickText(home, "Study safe");
        Activity screen = LockScreens.next();
        assertTrue(screen instanceof SafeBoxActivity);
        SafeBoxActivity safeBoxScreen = (SafeBoxActivity) screen;
        Picker.until(300, () -> false);
        assertEquals("Study safe", safeBoxScreen.titleView.getText().toString());
        assertEquals(screen.getString(R.string.safebox_no_alarm), safeBoxScreen.messageText.getText().toString());
    }
}
