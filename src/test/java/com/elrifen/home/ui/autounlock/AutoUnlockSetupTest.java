/*
 * Setting up auto-unlock for a lock: the first time the switch is turned on the app walks the
 * user through the tutorial (whose last pages pick home on the map and the active limit), then
 * keeps the geofence on the phone (Locksmith), tells the cloud, and starts the auto-unlock
 * service. The map SDK's native parts don't load under Robolectric, so the tutorial's map page
 * can't place home: the tutorial's result (home's position, radius and limit, as its OK button
 * returns them) is handed back to the settings screen as the system would. Coming home (the
 * phone's location, Robolectric's location manager), the service scans for the lock, connects to
 * it when the scan finds it and sends the open command.
 */
package com.elrifen.home.ui.autounlock;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;

import com.elrifen.home.business.housekeeper.Locksmith;
import com.elrifen.home.business.smartlock.AutoUnlockService;
import com.elrifen.home.business.smartlock.BleLockManager;
import com.elrifen.home.business.smartlock.LockPeer;
import com.elrifen.home.model.AutoUnlockConfig;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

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
        ObvaRiaAutoUnlockActivity screen = setUpAtHome();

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
        assertTrue(LockScreens.listed().isAutoUnlockEnable());
        boolean started = false;
        for (Intent service = shadowOf(app).getNextStartedService(); service != null; service = shadowOf(app).getNextStartedService()) {
            started |= new ComponentName(app, AutoUnlockService.class).equals(service.getComponent());
        }
        assertTrue("the auto-unlock service was not started", started);
        // the screen shows the settings once the cloud's answer is in: switch on, the limit
        LockScreens.await(() -> screen.autoUnlockSwitch.tailSwitch.isChecked() && screen.configLayout.getVisibility() == View.VISIBLE);
        assertTrue(screen.autoUnlockSwitch.tailSwitch.isChecked());
        assertEquals(View.VISIBLE, screen.configLayout.getVisibility());
    }

    @Test
    public void serviceUnlocksOnComingHome() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        setUpAtHome();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the system runs the service the app started
        ServiceController<AutoUnlockService> service = Robolectric.buildService(AutoUnlockService.class,
                new Intent(app, AutoUnlockService.class)).create().startCommand(0, 1);

        // the phone is 2 km away, then (two minutes on) home: the service scans for the lock
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).simulateLocation(place(52.39, 4.89));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        shadowOf(location).simulateLocation(place(52.37, 4.89));
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        LockScreens.await(() -> !shadowOf(scanner).getScanCallbacks().isEmpty());
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                    new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(LockScreens.MAC), null, -50, 0));
        }

        // the service connects to the lock, authenticates, and sends the open command (2) as the app (mode 4)
        LockScreens.await(() -> BleLockManager.instance.connection.getGatt() != null);
        LockPeer lock = LockPeer.accept();
        byte[] auth = lock.nextRequest();
        assertEquals(1, auth[3]);
        lock.notifyApp(LockPeer.reply(auth[1], 1, new byte[16]));
        lock.notifyApp(LockPeer.reply((byte) 0x31, 8, LockPeer.TOKEN));
        lock.nextWrite();
        byte[] open = lock.nextRequest();
        assertEquals(2, open[3]);
        assertEquals(0, open[4]);
        assertEquals(4, open[5]);
        service.destroy();
    }

    static Location place(double latitude, double longitude) {
        Location place = new Location(LocationManager.GPS_PROVIDER);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        place.setTime(System.currentTimeMillis());
        place.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return place;
    }

    /**
     * A signed-in account's lock, auto-unlock turned on for the first time: the tutorial's OK
     * (home at 52.37 N 4.89 E, the fixed 200 m radius, 30 minutes) is handed back to the settings
     * screen, which is returned once the cloud has the setting.
     */
    ObvaRiaAutoUnlockActivity setUpAtHome() {
        Application app = RuntimeEnvironment.getApplication();
        LockScreens.signedInWithLock(cloud.server, LockScreens.BLE_LOCK, LockScreens.extend());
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
        return screen;
    }
}
