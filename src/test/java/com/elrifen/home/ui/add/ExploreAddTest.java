package com.elrifen.home.ui.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elrifen.home.ui.add.lock.AddLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreAddTest {
    static void dump(View v, String ind) {
        if (!v.isShown()) return;
        String s = ind + v.getClass().getSimpleName() + (v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "");
        if (v instanceof TextView) s += " '" + ((TextView) v).getText() + "'";
        System.out.println(s);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    public void bridge() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(com.elrifen.home.ui.add.bridge.AddBridgeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) { System.out.println("FRAG " + f); for (Fragment g : f.getChildFragmentManager().getFragments()) System.out.println("  CHILD " + g);}
        dump(a.getWindow().getDecorView(), "");
    }

    @Test
    public void lock() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(AddLockActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f);
        dump(a.getWindow().getDecorView(), "");
        org.robolectric.shadows.ShadowLog.stream = System.out;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.NEARBY_WIFI_DEVICES, android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((android.location.LocationManager) a.getSystemService(android.content.Context.LOCATION_SERVICE)).setLocationEnabled(true);
        a.findViewById(com.philips.home.R.id.btn_next_confirm).performClick();
        for (int i = 0; i < 20; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); System.out.println("i=" + i + " scanning=" + com.elrifen.home.core.ble.BleManager.isScanning() + " cbs=" + shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().size() + " clock=" + android.os.SystemClock.uptimeMillis()); }
        for (Fragment f : a.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f);
        dump(a.getWindow().getDecorView(), "");
        android.bluetooth.le.BluetoothLeScanner sc = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        System.out.println("SCANS " + shadowOf(sc).getScanCallbacks());
        Object frag = a.getSupportFragmentManager().getFragments().get(0);
        Object checker = org.robolectric.util.ReflectionHelpers.getField(frag, "checker");
        System.out.println("CHECKER step=" + org.robolectric.util.ReflectionHelpers.getField(checker, "stepIndex") + " results=" + org.robolectric.util.ReflectionHelpers.getField(checker, "permissionResults")+ " pend=" + org.robolectric.util.ReflectionHelpers.getField(checker, "pendingPermissions") + " job=" + org.robolectric.util.ReflectionHelpers.getField(checker, "stepJob"));
        try { System.out.println("BM start=" + com.elrifen.home.core.ble.BleManager.startScan(java.util.Collections.emptyList(), new android.bluetooth.le.ScanSettings.Builder().build(), null)); } catch (Throwable t) { t.printStackTrace(System.out); }
        try { sc.startScan(java.util.Collections.emptyList(), new android.bluetooth.le.ScanSettings.Builder().build(), new android.bluetooth.le.ScanCallback() {}); System.out.println("direct ok"); } catch (Throwable t) { t.printStackTrace(System.out); }
        System.out.println("disc=" + ((app.binding.BindingLockScanFragment) frag).disconnected + " scanning=" + com.elrifen.home.core.ble.BleManager.isScanning());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null) dump(d.getWindow().getDecorView(), "DLG ");
    }
}
