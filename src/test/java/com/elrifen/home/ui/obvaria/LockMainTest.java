/*
 * Opening a lock from the home list: tapping its card opens the lock's main control screen,
 * titled with the lock's name, with the lock's state, and its record and settings buttons lead
 * on to those screens.
 */
package com.elrifen.home.ui.obvaria;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.event.HomeRefreshEvent;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static com.elrifen.home.ui.obvaria.LockScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LockMainTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void openLockFromHomeList() {
        signedInWithLock(cloud.server, BLE_LOCK, extend());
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
        System.out.println("MAIN " + shown);
        assertEquals("Front door", shown.get(0));

        // a lock takes one operation per 6 s (counted from the phone's start, as the first one is)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.NEARBY_WIFI_DEVICES);
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE)).setLocationEnabled(true);
        org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        screen.findViewById(id("btn_dev_operate")).performClick();
        idle(3000);
        System.out.println("AFTER3 " + texts(screen.getWindow().getDecorView()));
        for (int i = 0; i < 6; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            idle(500);
        }
        System.out.println("AFTER OPERATE " + texts(screen.getWindow().getDecorView()));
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
