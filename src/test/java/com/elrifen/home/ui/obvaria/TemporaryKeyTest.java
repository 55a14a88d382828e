/*
 * A Wi-Fi lock's temporary key: from the lock's main screen the share button opens the temporary
 * key screen, which gets a one-time key from the cloud, shows it and copies it for a visitor.
 */
package com.elrifen.home.ui.obvaria;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.CloudRule;
import testsupport.FreshProcess;

import static com.elrifen.home.ui.obvaria.LockScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TemporaryKeyTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void temporaryKeyFromWifiLockScreen() {
        signedInWithLock(cloud.server, WIFI_LOCK, extend());
        ObvaRiaMainActivity main = open(ObvaRiaMainActivity.class);
        main.findViewById(id("btn_dev_share")).performClick();
        Activity screen = next();
        assertTrue(String.valueOf(screen), screen instanceof ObvaRiaTemporaryKeyActivity);
        await(() -> cloud.server.locks.temporaryKeys.containsKey(DEVICE_ID));

        String key = cloud.server.locks.temporaryKeys.get(DEVICE_ID);
        TextView shown = screen.findViewById(id("txt_lyt_temporary_key_value"));
        // the key shows once the cloud's answer is in
        await(() -> key.equals(shown.getText().toString()));
        assertEquals(key, shown.getText().toString());

        testsupport.Accounts.tap(screen.findViewById(id("img_temporary_key_copy")));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull(clipboard.getPrimaryClip());
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(key));
    }
}
