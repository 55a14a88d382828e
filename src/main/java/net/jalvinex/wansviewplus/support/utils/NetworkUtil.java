/*
 * Reads the active network from ConnectivityManager and returns its type, or NONE when the service
 * is missing or nothing is connected.
 */
package net.jalvinex.wansviewplus.support.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The phone's current connection: ConnectivityManager.TYPE_WIFI (1), TYPE_MOBILE (0), or -1
 * when not connected.
 */
public class NetworkUtil {
    public static final int NONE = -1;

    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return NONE;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected also gives NONE.
        if (info == null || !info.isConnected()) return NONE;
        return info.getType();
    }
}
