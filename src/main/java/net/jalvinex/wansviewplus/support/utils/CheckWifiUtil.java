package net.jalvinex.wansviewplus.support.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The phone's Wi-Fi during pairing: which network it is on, the networks around it, and joining
 * or leaving a camera's open access point.
 */
public class CheckWifiUtil {
    private final Context context;
    private final WifiManager wifiManager;

    public CheckWifiUtil(Context context) {
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /** Whether the phone's location service is on (scan results need it). */
    public static boolean isLocationServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return false;
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public boolean isOpenWifi() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Name of the network the phone is on, without quotes; empty when none. */
    public String getWifiName() {
        if (wifiManager == null) return "";
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null) return "";
        String ssid = info.getSSID();
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return "<unknown ssid>".equals(ssid) ? "" : ssid;
    }

    public boolean isWifiName(String name) {
        return name != null && !name.isEmpty() && isWifiConnected() && name.equals(getWifiName());
    }

    public void startScan() {
        if (wifiManager != null) wifiManager.startScan();
    }

    public List<ScanResult> getWifiList() {
        if (wifiManager == null) return new ArrayList<>();
        List<ScanResult> list = wifiManager.getScanResults();
        return list == null ? new ArrayList<>() : list;
    }

    /** The gateway address the phone got by DHCP (the camera when on its access point). */
    public String getDhcpIp() {
        if (wifiManager == null) return "";
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        if (dhcp == null) return "";
        int ip = dhcp.gateway;
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
    }

    /** Joins the open network ssid; false when the system refuses. */
    @SuppressWarnings("deprecation")
    public boolean addNetWork(String ssid) {
        if (wifiManager == null) return false;
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int id = wifiManager.addNetwork(config);
        if (id < 0) return false;
        return wifiManager.enableNetwork(id, true);
    }

    /** Leaves and forgets the network ssid. */
    @SuppressWarnings("deprecation")
    public void disconnectWifi(String ssid) {
        if (wifiManager == null) return;
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null) return;
        for (WifiConfiguration c : configs) {
            if (("\"" + ssid + "\"").equals(c.SSID)) {
                wifiManager.disableNetwork(c.networkId);
                wifiManager.removeNetwork(c.networkId);
            }
        }
        wifiManager.disconnect();
    }
}
