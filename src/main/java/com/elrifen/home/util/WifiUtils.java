/*
 * Static helpers for Wi-Fi work on the device, all reaching the system services through
 * ActivityTrackingApplication.instance's application context. connectWifi is the main path: it
 * always calls removeWifiNetwork first so each attempt starts fresh. It then branches on API
 * level. From Android Q it adds an SSID-only network suggestion. Below Q it looks up or builds a
 * WifiConfiguration through findConfiguredNetwork and createWifiConfiguration, then enables it.
 * Every method swallows exceptions and reports failure as false or null, so callers see no thrown
 * errors. getCurrentSsid reads the active connection separately and normalises its quoting.
 */
package com.elrifen.home.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.text.TextUtils;

import com.elrifen.home.base.ActivityTrackingApplication;

import java.util.Collections;
import java.util.List;

@SuppressLint({"MissingPermission"})
public final class WifiUtils {

    // Cached lazily by getConnectivityManager and shared by every caller; it stays null until that
    // getter first runs.
    public static ConnectivityManager connectivityManager;

    public WifiUtils() { super(); }

    // The first call fetches the service and stores it in the static field, and later calls reuse
    // it. The lookup needs ActivityTrackingApplication.instance to be set.
    public static ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = ((ConnectivityManager)ActivityTrackingApplication.instance.getApplicationContext().getSystemService("connectivity"));
        }

        return connectivityManager;
    }

    // Clears every bitset first so only the flags chosen below are set. The SSID is wrapped in
    // literal quotes, so "Home" becomes "\"Home\"". WEP allows open and shared auth with key index
    // 0, WPA uses PSK with both TKIP and CCMP, and NOPASS only sets key management NONE.
    // WIFICIPHER_INVALID falls to default and yields null. A null cipherType throws at the switch,
    // which is caught, and the config built so far is returned.
    public static WifiConfiguration createWifiConfiguration(String ssid, WifiCipherType cipherType) {
        WifiConfiguration configuration = null;
        try {
            configuration = new WifiConfiguration();
            configuration.allowedAuthAlgorithms.clear();
            configuration.allowedGroupCiphers.clear();
            configuration.allowedKeyManagement.clear();
            configuration.allowedPairwiseCiphers.clear();
            configuration.allowedProtocols.clear();
            configuration.SSID = MiscUtils.formatWithLocale("\"%s\"", ssid);
            switch (cipherType) {
                case WIFICIPHER_WEP:
                    configuration.wepKeys[0] = "\"null\"";
                    configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                    configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                    configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    configuration.wepTxKeyIndex = 0;
                    break;
                case WIFICIPHER_WPA:
                    configuration.preSharedKey = "\"null\"";
                    configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                    configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                    configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                    configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                    configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                    configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                    configuration.status = WifiConfiguration.Status.ENABLED;
                    break;
                case WIFICIPHER_NOPASS:
                    configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    break;
                default:
                    return null;
            }

        } catch (Exception e) {
        }

        return configuration;
    }

    // Returns true only when the suggestion status is 0 on Q and later, or when enableNetwork
    // succeeds below Q. Any exception gives false.
    public static boolean connectWifi(String ssid, WifiCipherType cipherType) {
        String password = null;
        MiscUtils.formatWithLocale("Try to enable wifi network \"%s\" with password " + "\"%s\" ...", ssid, password);
        try {
            WifiManager wifiManager = getWifiManager();
            if (wifiManager == null) return false;
            // Runs before either branch, so a stale entry or suggestion for this SSID is dropped
            // before a new one is added.
            removeWifiNetwork(ssid);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The suggestion carries only the SSID, so cipherType is not used on this branch;
                // a status of 0 is the platform's success code.
                int addNetworkStatus = wifiManager.addNetworkSuggestions(Collections.singletonList(new WifiNetworkSuggestion.Builder().setSsid(ssid).build()));
                MiscUtils.formatWithLocale("AddNetworkSuggestions \"%s\" return %d", ssid, addNetworkStatus);
                return addNetworkStatus == 0;
            }

            // Because the removal above has already run, this lookup only finds a config if that
            // removal left it in place; otherwise a new one is built and added.
            WifiConfiguration config = findConfiguredNetwork(ssid);
            int networkID;
            if (config == null) {
                MiscUtils.formatWithLocale("Missing network \"%s\"! Try to create an new one ...", ssid);
                config = createWifiConfiguration(ssid, cipherType);
                if (config == null) {
                    MiscUtils.formatWithLocale("CreateWifiConfiguration \"%s\" failed!", ssid);
                    return false;
                }
                networkID = wifiManager.addNetwork(config);
            } else {
                networkID = config.networkId;
            }
            // addNetwork reports failure as -1, so this stops before enableNetwork is called with
            // an invalid id.
            if (networkID == -1) {
                MiscUtils.formatWithLocale("Illegal networkID of \"%s\"!", ssid);
                return false;
            }
            // Passing true asks the platform to connect to this network, in preference to others.
            boolean ret = wifiManager.enableNetwork(networkID, true);
            MiscUtils.formatWithLocale("EnableNetwork %s%s", config.SSID, ret ? " success" : " failed!");
            return ret;

        } catch (Exception e) {
        }
        return false;
    }

    // Matches against the quoted form, so "Home" matches a stored SSID of "\"Home\""; the first
    // match wins. If getConfiguredNetworks returns null, the loop throws, the exception is caught,
    // and the method returns null.
    public static WifiConfiguration findConfiguredNetwork(String ssid) {
        try {
            WifiManager wifiManager = getWifiManager();
            if (wifiManager == null) return null;
            List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
            for (WifiConfiguration wifiConfiguration : configs) {
                MiscUtils.formatWithLocale("| %s", wifiConfiguration.SSID);
                if (TextUtils.equals(wifiConfiguration.SSID, MiscUtils.formatWithLocale("\"%s\"", ssid))) {
                    return wifiConfiguration;
                }
            }

        } catch (Exception e) {
        }

        return null;
    }

    // Strips one pair of surrounding quotes, so "\"Home\"" becomes Home, and leaves unquoted
    // values as they are. The platform's "<unknown ssid>" placeholder maps to null. A null SSID
    // makes both inner checks throw, those exceptions are caught, and null is returned.
    public static String getCurrentSsid() {
        try {
            WifiManager wifiManager = getWifiManager();
            if (wifiManager == null) return null;

            String ssid = wifiManager.getConnectionInfo().getSSID();

            try {
                if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
            } catch (Exception e) {
            }

            try {
                if (ssid.equals("<unknown ssid>")) {
                    return null;
                }
            } catch (Exception e) {
            }
            return ssid;

        } catch (Exception e) {
        }

        return null;
    }

    // Treats an absent network as success, returning true below Q when nothing is found. On Q and
    // later it removes the matching SSID-only suggestion and succeeds only on status 0.
    public static boolean removeWifiNetwork(String ssid) {
        MiscUtils.formatWithLocale("Try to remove wifi network \"%s\" ...", ssid);
        boolean ret;
        try {
            WifiManager wifiManager = getWifiManager();
            if (wifiManager == null) return false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                int removeNetworkStatus = wifiManager.removeNetworkSuggestions(Collections.singletonList(new WifiNetworkSuggestion.Builder().setSsid(ssid).build()));
                MiscUtils.formatWithLocale("RemoveNetworkSuggestions \"%s\" return %d", ssid, removeNetworkStatus);
                return removeNetworkStatus == 0;
            }

            WifiConfiguration configuration = findConfiguredNetwork(ssid);
            if (configuration == null) {
                MiscUtils.formatWithLocale("Missing network \"%s\"!", ssid);
                return true;
            }
            // The disable result is only logged; the method's result comes solely from
            // removeNetwork below.
            ret = wifiManager.disableNetwork(configuration.networkId);
            MiscUtils.formatWithLocale("DisableNetwork %s%s", configuration.SSID, ret ? " success" : " failed!");

            ret = wifiManager.removeNetwork(configuration.networkId);
            MiscUtils.formatWithLocale("RemoveNetwork %s%s", configuration.SSID, ret ? " success" : " failed!");

            return ret;
        } catch (Exception e) {
        }
        return false;
    }

    // Unlike the connectivity manager, this is fetched again on every call rather than cached.
    public static WifiManager getWifiManager() {
        return ((WifiManager) ActivityTrackingApplication.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
    }

    // WIFICIPHER_INVALID has no case in createWifiConfiguration, so passing it there always yields
    // null.
    public static enum WifiCipherType {

        WIFICIPHER_NOPASS,
        WIFICIPHER_WEP,
        WIFICIPHER_WPA,
        WIFICIPHER_INVALID;
    }
}
