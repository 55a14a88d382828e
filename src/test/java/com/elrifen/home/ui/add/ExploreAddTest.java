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

    @Test
    public void gateway() throws Exception {
        if (System.getProperty("gw") == null) return;
        standin.AccountRoutes.Account acc = Accounts.create(cloud.server);
        cloud.server.devices.add(acc.uid, 2, "PL8A20005678", "Front door", "DDL702");
        cloud.server.locks.addLock("didPL8A20005678", "PL8A20005678", "C4:7F:0E:00:00:01", 2, "DDL702", null);
        com.google.gson.JsonObject rep = com.google.gson.JsonParser.parseString("{\"fwVersion\":\"1.0.2\",\"networkConfig\":{\"ssid\":\"Home\",\"signal\":-48,\"ip\":\"10.0.0.7\",\"mac\":\"C4:7F:0E:AB:CD:01\"}}").getAsJsonObject();
        cloud.server.pairing.bound(acc.uid, Integer.parseInt(System.getProperty("gw")), "GW0123456789ABCD", "C4:7F:0E:AB:CD:01", "GW01", rep);
        cloud.server.pairing.releaseFirmware("GW01", "1.1.0", "http://localhost/note", 1);
        cloud.server.devices.attach("GW0123456789ABCD", "PL8A20005678");
        Activity main = Accounts.signIn(acc.username, Accounts.PASSWORD);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Picker.until(3000, () -> com.elrifen.home.business.housekeeper.DelegatingDeviceManager.getInstance().getGateway("GW0123456789ABCD") != null);
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.event.DeviceInfoEvent("GW0123456789ABCD", com.elrifen.home.model.DeviceType.valueFrom(Integer.parseInt(System.getProperty("gw")))));
        Picker.until(4000, () -> { com.elrifen.home.model.Gateway x = com.elrifen.home.business.housekeeper.DelegatingDeviceManager.getInstance().getGateway("GW0123456789ABCD"); return x != null && x.getDetailFlag() == 2; });
        Picker.until(12000, () -> { com.elrifen.home.model.Gateway x = com.elrifen.home.business.housekeeper.DelegatingDeviceManager.getInstance().getGateway("GW0123456789ABCD"); return x != null && x.isOnline(); });
        com.elrifen.home.model.Gateway g = com.elrifen.home.business.housekeeper.DelegatingDeviceManager.getInstance().getGateway("GW0123456789ABCD");
        System.out.println("GATEWAY " + g + " flag=" + (g == null ? null : g.getDetailFlag()) + " online=" + (g == null ? null : g.isOnline() + " fw=" + g.getFirmwareVer()));
        FragmentActivity a = (FragmentActivity) Accounts.open(new android.content.Intent(main, com.elrifen.home.ui.gateway.GatewayBasicSettingsActivity.class).putExtra("MasterID", "GW0123456789ABCD").putExtra("SlaveID", "PL8A20005678"));
        Picker.until(1500, () -> false);
        show(a, "start");
        String[] clicks = System.getProperty("clicks", "").split(",");
        for (String c : clicks) { if (c.isEmpty()) continue; click(a, c); show(a, "after " + c); }
        Picker.until(1500, () -> false);
        System.out.println("SCREEN " + Accounts.screen);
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
