/*
 * Opens an adding flow the way a user does: the home page's add-device button, then the device
 * type in the picker (AddDeviceActivity). Also sets up the phone as the flows need it: Bluetooth
 * and location on, the runtime permissions they ask for granted. The hotspot flows' shared pages:
 * Android joining the device's hotspot as the app asks, the device's network list, the Wi-Fi
 * password page, and the home list the flow ends on.
 */
package com.elrifen.home.ui.add;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.home.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.device.list.HomeDeviceListTest;
import app.prisavio.AddDeviceAdapter;
import app.prisavio.AddDeviceItem;
import app.prisavio.HotspotInputFragment;
import testsupport.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public final class Picker {
    private Picker() {
    }

    /** From the home page main, opens the flow of the picker entry labelled descRes; returns its screen. */
    public static Activity open(Activity main, int descRes) {
        phoneReady();
        // the empty list's add-device button, or with devices listed the toolbar's
        View add = main.findViewById(R.id.btn_add_device);
        (add != null ? add : main.findViewById(R.id.menu_add_device)).performClick();
        Activity picker = Accounts.run(5000, a -> a instanceof AddDeviceActivity);
        RecyclerView grid = picker.findViewById(R.id.view_add_device_list);
        List<AddDeviceItem> items = ((AddDeviceAdapter) grid.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isTitle && items.get(i).descRes == descRes) {
                grid.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                // a finger on the device's name picks it
                Accounts.tap(grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_add_device_tips));
                return Accounts.run(5000, a -> a != picker);
            }
        }
        throw new AssertionError("No picker entry " + RuntimeEnvironment.getApplication().getString(descRes));
    }

    /** Bluetooth and location on, the flows' permissions granted. */
    public static void phoneReady() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    /** Lets the app run (main looper and its worker threads) until done holds, for up to ms. */
    public static boolean until(long ms, BooleanSupplier done) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return done.getAsBoolean();
    }

    /** A Bluetooth LE advertisement carrying deviceId in the maker's record (company 2074), as locks and bridges send it. */
    public static ScanRecord advertisement(String deviceId) {
        byte[] id = deviceId.getBytes(StandardCharsets.US_ASCII);
        byte[] record = new byte[id.length + 4];
        record[0] = (byte) (id.length + 3);
        record[1] = (byte) 0xFF;
        record[2] = 0x1A;
        record[3] = 0x08;
        System.arraycopy(id, 0, record, 4, id.length);
        return ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, record));
    }

    /** The phone joins the hotspot ssid: Android answers the app's request for that network. */
    public static void joinHotspot(String ssid, ConnectivityManager.NetworkCallback request) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue("the app asks for the hotspot", until(2000, () -> shadowOf(connectivity).getNetworkCallbacks().contains(request)));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        request.onAvailable(ShadowNetwork.newInstance(1));
    }

    /** Taps the network ssid once the device's network list (in view_hotspots_refresh) shows it. */
    public static void pickNetwork(Activity add, String ssid) {
        View[] row = {null};
        assertTrue("the device lists " + ssid, until(20000, () -> {
            ViewGroup refresh = add.findViewById(R.id.view_hotspots_refresh);
            ViewGroup list = refresh == null ? null : (ViewGroup) refresh.getChildAt(refresh.getChildCount() - 1);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.txt_hotspot_ssid);
                if (name != null && ssid.equals(name.getText().toString())) {
                    row[0] = list.getChildAt(i).findViewById(R.id.lyt_hotspot_label);
                }
            }
            return row[0] != null;
        }));
        row[0].performClick();
    }

    /** On the Wi-Fi password page, which shows the network picked and refuses an empty password: types password and confirms. */
    public static void enterPassword(HotspotInputFragment page, String ssid, String password) {
        assertEquals(ssid, page.ssidSelectInput.getText().toString());
        assertFalse("an empty password is refused", page.confirmButton.isEnabled());
        page.passwordInput.setText(password);
        page.confirmButton.performClick();
    }

    /** Whether the home page main lists a row that names name. */
    public static boolean listedAtHome(Activity main, String name) {
        RecyclerView list = main.findViewById(R.id.view_device_list);
        return until(10000, () -> HomeDeviceListTest.rows(list).stream().anyMatch(row -> row.contains(name)));
    }
}
