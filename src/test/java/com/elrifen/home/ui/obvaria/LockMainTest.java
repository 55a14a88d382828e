/*
 * Opening a lock from the home list: tapping its card opens the lock's main control screen,
 * titled with the lock's name, with the lock's state; its operate button starts the Bluetooth
 * connection to the lock.
 */
package com.elrifen.home.ui.obvaria;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.event.HomeRefreshEvent;
import com.elrifen.home.business.smartlock.BleLockManager;
import org.robolectric.RuntimeEnvironment;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static com.elrifen.home.ui.obvaria.LockScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockMainTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    /** Ends the Bluetooth connection the test started (the connection object is the process's). */
    @After
    public void release() {
        if (BleLockManager.instance != null) {
            BleLockManager.instance.disconnect();
        }
    }

    @Test
    public void openLockFromHomeList() {
        signedInWithLock(cloud.server, BLE_LOCK, extend());
        // the list redraws its rows (as after a device state change), now with the lock's details
        org.greenrobot.eventbus.EventBus.getDefault().post(new HomeRefreshEvent(false));
        idle(500);

        View card = null;
        for (View view : views(main.getWindow().getDecorView(), id("view_device_card"))) {
            if (texts(view).contains("Front door")) {
                card = view;
            }
        }
        assertNotNull("no card for the lock in " + texts(main.getWindow().getDecorView()), card);
        card.performClick();
        Activity screen = next();
        assertTrue(String.valueOf(screen), screen instanceof ObvaRiaMainActivity);
        idle(500);
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertEquals("Front door", shown.get(0));
        assertTrue(shown.toString(), shown.contains("Offline"));

        // unlocking a Bluetooth lock: the app checks Bluetooth, shows it is connecting and opens
        // a GATT connection to the lock (no lock answers here, so it stays connecting)
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // a lock takes one operation per 6 s, counted from the phone's start for the first one
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        idle(100);
        screen.findViewById(id("btn_dev_operate")).performClick();
        await(() -> BleLockManager.instance.connection.getGatt() != null);
        assertEquals(MAC, BleLockManager.instance.connection.getGatt().getDevice().getAddress());
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Connecting"));
    }

    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }
}
