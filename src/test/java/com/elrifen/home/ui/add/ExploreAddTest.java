package com.elrifen.home.ui.add;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.philips.home.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreAddTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    static void dump(View v, String ind) {
        if (!v.isShown()) return;
        String s = ind + v.getClass().getSimpleName() + (v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "");
        if (v instanceof TextView) s += " '" + ((TextView) v).getText() + "'" + (v.isEnabled() ? "" : " (disabled)");
        System.out.println(s);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static void show(FragmentActivity a, String title) {
        System.out.println("=== " + title);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f);
        View content = a.findViewById(android.R.id.content);
        dump(content, "");
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) dump(d.getWindow().getDecorView(), "DLG ");
    }

    static void click(FragmentActivity a, String id) {
        View v = a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
        System.out.println("CLICK " + id + " -> " + v);
        v.performClick();
        Picker.until(1500, () -> false);
    }

    @Test
    public void bridge() throws Exception {
        if (System.getProperty("sn") == null) return;
        Activity main = Accounts.signIn(cloud.server);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Picker.phoneReady();
        FragmentActivity a = (FragmentActivity) Accounts.open(new android.content.Intent(main, com.elrifen.home.ui.add.bridge.AddBridgeActivity.class));
        Picker.until(1500, () -> false);
        show(a, "start");
        click(a, "btn_binding_manual_input");
        show(a, "manual");
        ((TextView) a.findViewById(R.id.input_sn)).setText(System.getProperty("sn"));
        String[] clicks = System.getProperty("clicks", "").split(",");
        for (String c : clicks) { if (c.isEmpty()) continue; click(a, c); show(a, "after " + c); }
        System.out.println("TOKENS " + cloud.server.pairing.tokens.keySet());
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) a.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        System.out.println("NETCB " + shadowOf(cm).getNetworkCallbacks());
    }

    static int a0(String name) { android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication(); return app.getResources().getIdentifier(name, "string", app.getPackageName()); }

    @Test
    public void wifilock() throws Exception {
        if (System.getProperty("flow") == null) return;
        Activity main = Accounts.signIn(cloud.server);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        FragmentActivity a = (FragmentActivity) Picker.open(main, a0(System.getProperty("flow", "add_device_wifiLock")));
        Picker.until(1500, () -> false);
        show(a, "start");
        String[] clicks = System.getProperty("clicks", "").split(",");
        for (String c : clicks) { if (c.isEmpty()) continue; click(a, c); show(a, "after " + c); }
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) a.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        System.out.println("NETCB " + shadowOf(cm).getNetworkCallbacks());
        android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) a.getSystemService(android.content.Context.WIFI_SERVICE);
        System.out.println("WIFI enabled=" + wm.isWifiEnabled() + " configured=" + wm.getConfiguredNetworks());
        System.out.println("TOKENS " + cloud.server.pairing.tokens.keySet());
    }
}
