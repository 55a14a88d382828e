/*
 * Setting up auto-unlock for a lock: the first time the switch is turned on the app walks the
 * user through the tutorial (whose last pages pick home on the map and the active limit), then
 * keeps the geofence on the phone (Locksmith), tells the cloud, and starts the auto-unlock
 * service. The map SDK's native parts don't load under Robolectric, so the tutorial's map page
 * can't place home: the tutorial's result (home's position, radius and limit, as its OK button
 * returns them) is handed back to the settings screen as the system would.
 */
package com.elrifen.home.ui.autounlock;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.elrifen.home.business.housekeeper.Locksmith;
import com.elrifen.home.business.smartlock.AutoUnlockService;
import com.elrifen.home.model.AutoUnlockConfig;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import com.elrifen.home.ui.obvaria.LockScreens;

@RunWith(RobolectricTestRunner.class)
public class AutoUnlockSetupTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void firstSetupSavesGeofenceAndTellsCloud() {
        Application app = RuntimeEnvironment.getApplication();
        ObvaRia lock = LockScreens.signedInWithLock(cloud.server, LockScreens.BLE_LOCK, LockScreens.extend());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ObvaRiaAutoUnlockActivity screen = LockScreens.open(ObvaRiaAutoUnlockActivity.class);

        // location allowed: the switch can be used; turning it on starts the tutorial
        View toggle = screen.autoUnlockSwitch.tailSwitch;
        assertTrue(toggle.isEnabled());
        toggle.performClick();
        LockScreens.idle(200);
        Activity tutorial = LockScreens.nextForResult(screen);
        assertTrue(tutorial instanceof ObvaRiaAutoUnlockTutorialsActivity);

        // the tutorial's OK: home at 52.37 N 4.89 E, the fixed 200 m radius, 30 minutes
        Intent picked = new Intent()
                .putExtra("OutputLatitude", 52.37)
                .putExtra("OutputLongitude", 4.89)
                .putExtra("OutputRadius", 200)
                .putExtra("OutputTimeout", 30);
        tutorial.setResult(Activity.RESULT_OK, picked);
        tutorial.finish();
        LockScreens.returnResult(screen, tutorial);
        LockScreens.await(() -> cloud.server.locks.locks.get(LockScreens.DEVICE_ID).getAsJsonObject("extend").has("autounlockenable"));

        JsonObject extend = cloud.server.locks.locks.get(LockScreens.DEVICE_ID).getAsJsonObject("extend");
        assertEquals(1, extend.get("autounlockenable").getAsInt());
        assertEquals(200, extend.get("autounlockradius").getAsInt());
        assertEquals(30, extend.get("autounlocktimeout").getAsInt());
        assertEquals("52.37", MiscUtils.decryptText(extend.get("latitude").getAsString()));
        assertEquals("4.89", MiscUtils.decryptText(extend.get("longitude").getAsString()));

        AutoUnlockConfig config = Locksmith.getConfig(LockScreens.DEVICE_ID);
        assertNotNull(config);
        assertEquals(52.37, config.getLatitude(), 1e-9);
        assertEquals(200, config.getRadius());
        assertTrue(lock.isAutoUnlockEnable());
        boolean started = false;
        for (Intent service = shadowOf(app).getNextStartedService(); service != null; service = shadowOf(app).getNextStartedService()) {
            started |= new ComponentName(app, AutoUnlockService.class).equals(service.getComponent());
        }
        assertTrue("the auto-unlock service was not started", started);
        // the screen shows the settings now: switch on, the limit
        LockScreens.idle(300);
        assertTrue(screen.autoUnlockSwitch.tailSwitch.isChecked());
        assertEquals(View.VISIBLE, screen.configLayout.getVisibility());
    }
}
